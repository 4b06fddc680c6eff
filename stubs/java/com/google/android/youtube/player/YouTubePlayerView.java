// Stand-in for the YouTube Android Player API's YouTubePlayerView, written for this project (the
// real player needs the YouTube app on a device): initialize succeeds and the view shows the cued video id.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            private PlayerStateChangeListener stateListener;

            @Override
            public void cueVideo(String videoId) {
                setText(videoId);
                if (stateListener != null) {
                    stateListener.onLoading();
                    stateListener.onLoaded(videoId);
                }
            }

            @Override
            public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
                stateListener = listener;
            }

            @Override
            public void setPlaybackEventListener(PlaybackEventListener listener) {
            }
        }, false);
    }
}
