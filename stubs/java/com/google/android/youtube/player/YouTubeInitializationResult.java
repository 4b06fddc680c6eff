// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, written for this
// project (the real player needs the YouTube app on a device); this stand-in never fails.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class YouTubeInitializationResult {

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).create();
    }

    @Override
    public String toString() {
        return "YouTube player not available";
    }
}
