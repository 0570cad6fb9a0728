/*
 * Builds and posts AudioService's playback notification. The constructor gets the
 * NotificationManager and, on Android O and later, creates the low-importance channel that update
 * posts to. update reads the current track and play state from the service on every call and
 * replaces the single notification under a fixed id, and hide removes it. Each button carries a
 * PendingIntent that starts the service with its action string.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import kr.seltelix.cm.data.AudioData;
import kr.seltelix.cm.service.AudioService;

/**
 * Playback notification of AudioService: the current track, with rewind, play/pause, forward and
 * close buttons that start the service with the actions its handleIntent reads.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "audio_service_channel";
    /**
     * One fixed id, so each update replaces the previous notification instead of adding one, and
     * hide cancels that same one.
     */
    private static final int NOTIFICATION_ID = 102;

    private final AudioService service;
    private final NotificationManager manager;

    public NotificationHelper(AudioService service) {
        this.service = service;
        this.manager = (NotificationManager) service.getSystemService(AudioService.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification must name an existing channel. Creating a
            // channel with an id that already exists does not add a second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Audio", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void update() {
        // With no current track, the title and text are empty strings.
        AudioData audio = service.getCurrentAudio();
        boolean playing = service.isPlaying();
        // setOngoing(playing) keeps the notification from being swiped away only while audio
        // plays; when paused, it can be dismissed.
        Notification notification = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(audio == null ? "" : audio.getTitle2())
                .setContentText(audio == null ? "" : audio.getBook_name())
                .setShowWhen(false)
                .setOngoing(playing)
                .addAction(android.R.drawable.ic_media_previous, "REWIND", action("REWIND"))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, "TOGGLE_PLAY", action("TOGGLE_PLAY"))
                .addAction(android.R.drawable.ic_media_next, "FORWARD", action("FORWARD"))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "CLOSE", action("CLOSE"))
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    public void hide() {
        manager.cancel(NOTIFICATION_ID);
    }

    private PendingIntent action(String action) {
        Intent intent = new Intent(service, AudioService.class).setAction(action);
        // Each action gets its own request code from its hash; the intents also differ by action,
        // so the four buttons never share a PendingIntent.
        return PendingIntent.getService(service, action.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
