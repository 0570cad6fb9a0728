package kr.seltelix.cm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import resources.Drawables;

public class FirebaseInstanceIDService extends FirebaseMessagingService {

    private static int getNotificationIcon() {

        return android.R.drawable.stat_notify_chat;
    }

    // Data-only messages carry title and text in the payload, others in the notification part
    private void showNotification(RemoteMessage message) {
        String title;
        String body;
        if (message.c() == null) {
            title = message.b().get("title");
            body = message.b().get("message");
        } else {
            title = message.c().c();
            body = message.c().a();
        }

        NotificationCompat.Builder builder;

        // Channels exist only from API 26, and a notification posted there with no created channel
        // is not shown.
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
            mChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
            // Recreating an existing channel updates only its name and description, so changes to
            // importance, lights or vibration here reach only fresh installs.
            mNotificationManager.createNotificationChannel(mChannel);

            builder = new NotificationCompat.Builder(this, id)
                    .x(Drawables.notificationIcon)
                    .m(title)
                    .l(body)
                    .g(id);
        } else {
            // Below API 26 the channel id is ignored, so an empty one is fine.
            builder = new NotificationCompat.Builder(this, "")
                    .x(getNotificationIcon())
                    .m(title)
                    .l(body);
        }

        builder
                .f(true)
                .n(3);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id is fixed at 9999, so each new message replaces the notification already shown
        // instead of adding another.
        notificationManager.notify(9999, builder.b());
    }


    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message != null) {
            // Messages with an empty b() are dropped without any notification.
            if (message.b().size() > 0) {
                showNotification(message);
            }
        }
    }


    @Override
    public void q(String s) {
        super.q(s);
        Log.e("Firebase", "FirebaseInstanceIDService : " + s);
    }
}
