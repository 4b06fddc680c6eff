// Stand-in for the YouTube Android Player API's YouTubeBaseActivity, written for this project
// (the real player needs the YouTube app on a device): a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
