/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification and logs each
 * refreshed registration token. onMessageReceived drops null messages and those without data, then
 * showNotification picks the title and text, builds the notification with a channel on Android 8.0
 * and later or without one before, and posts it under a fixed id.
 */
package kr.seltelix.cm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;


public class FirebaseInstanceIDService extends FirebaseMessagingService {

    /**
     * Used only on the pre-8.0 branch; newer devices get the app's own drawable instead.
     */
    private static int getNotificationIcon() {

        return android.R.drawable.stat_notify_chat;
    }

    // Data-only messages carry title and text in the payload, others in the notification part
    private void showNotification(RemoteMessage message) {
        String title;
        String body;
        if (message.getNotification() == null) {
            title = message.getData().get("title");
            body = message.getData().get("message");
        } else {
            title = message.getNotification().getTitle();
            body = message.getNotification().getBody();
        }

        NotificationCompat.Builder builder;

        // From Android 8.0 every notification must name a channel; registering the same channel id
        // again on each message does not reset settings the user changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            String id = "message";
            CharSequence name = "Message";
            String description = "Receive notification about new message.";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(false);
            // Alternating off and on durations in milliseconds: wait 100, vibrate 200, wait 100,
            // vibrate 200.
            mChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
            mNotificationManager.createNotificationChannel(mChannel);

            builder = new NotificationCompat.Builder(this, id)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setChannelId(id);
        } else {
            // Below Android 8.0 the channel id is not used, so no channel is created on this
            // branch.
            builder = new NotificationCompat.Builder(this, "")
                    .setSmallIcon(getNotificationIcon())
                    .setContentTitle(title)
                    .setContentText(body);
        }

        builder
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The fixed id 9999 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(9999, builder.build());
    }


    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Because of the size check below, a message with only a notification part shows nothing;
        // when both parts exist, showNotification uses the notification part's title and body.
        if (message != null) {
            // Messages with an empty data map are dropped without any notification.
            if (message.getData().size() > 0) {
                showNotification(message);
            }
        }
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is only written to the log at error level; nothing here stores or sends it.
        Log.e("Firebase", "FirebaseInstanceIDService : " + token);
    }
}
