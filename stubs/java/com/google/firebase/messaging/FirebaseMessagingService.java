// Stand-in for Firebase's FirebaseMessagingService, written for this project (push messages come from
// Google's servers, which can't be reached here): a plain Service whose callbacks a host or test calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
