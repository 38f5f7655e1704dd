/*
 * Receives Firebase Cloud Messaging callbacks: a new registration token is logged and passed to
 * sendRegistrationToServer, and each incoming message is logged, with handleNow run when it
 * carries a data payload.
 */
package com.misarix.sherifmahmoud.sleepwakup;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);

        sendRegistrationToServer(s);
    }
    /**
     * Called for data messages, and for notification messages only while the app is in the
     * foreground; both checks below can be true for the same message.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            handleNow();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
    private void sendRegistrationToServer(String refreshedToken) {
    }
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }
}
