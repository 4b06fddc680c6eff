/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message's data payload is shown as a
 * long styled toast on the main thread, and each refreshed registration token is logged and passed
 * to sendRegistrationToServer. sendNotification builds an inbox-style notification that opens the
 * login screen when tapped.
 */
package com.eldato;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.Map;

public class YourFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Log tag used for the token refresh message.
     */
    private static final String TAG = "Constraints";


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only the data map is read; the fields of a notification payload are not consulted here.
        Map<String, String> data = remoteMessage.getData();
        // Map.get returns null for a missing key, and string concatenation then shows the literal
        // text "null" in the toast.
        String myChecks = data.get("body");
        String myCheck = data.get("title");

        // Shows both values joined after the "Msg.." prefix, with four spaces between body and
        // title, on the main thread: messages arrive on a thread without a Looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Uses the service itself as the Context for the toast.
                StyleableToast.makeText(YourFirebaseMessagingService.this, "Msg.."+myChecks +"    "+myCheck,
                        Toast.LENGTH_LONG,R.style.Dangertoast).show();
            }
        });
    }

    /**
     * Called when the FCM registration token is refreshed.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    /**
     * Builds and shows an inbox-style notification for the given message body.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        // With CLEAR_TOP, if Main_Login is already in the task, the activities above it are closed
        // instead of another copy being stacked on top.
        Intent intent = new Intent(this, Main_Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the PendingIntent fire only once; with request code 0, a later call
        // with an equal intent matches the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        // When expanded, the notification shows messageBody as its single line under "New
        // Message"; when collapsed, it shows "Title" and "0".
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle(notificationBuilder);
        inboxStyle.addLine(messageBody);
        inboxStyle.setBigContentTitle("New Message");
        inboxStyle.setSummaryText("1 Message Received");
        Notification notification = notificationBuilder.setContentTitle("Title")
                .setContentText("0")
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .build();

        // The notification id is fixed at 0, so each new notification replaces the previous one
        // instead of adding another.
        NotificationManagerCompat.from(getApplicationContext()).notify(0, notification);
    }

    private void handleNow() {
    }

    private void scheduleJob() {
    }

    private void sendRegistrationToServer(String token) {
    }
}
