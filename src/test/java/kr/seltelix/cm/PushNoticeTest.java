/*
 * Builds the messaging service with Robolectric and hands RemoteMessages straight to
 * onMessageReceived, then reads the result from the shadow NotificationManager under id 9999. A
 * data message shows its title and message entries on the message channel; a notification
 * payload's title wins over a data title; an empty message posts nothing.
 */
package kr.seltelix.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message handed to the messaging service becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own service and notification
     * manager.
     */
    private final FirebaseInstanceIDService service = Robolectric.setupService(FirebaseInstanceIDService.class);
    private final NotificationManager manager = service.getSystemService(NotificationManager.class);

    @Test
    public void dataMessageIsShownWithItsTitleAndText() {
        service.onMessageReceived(new RemoteMessage.Builder("app@push").addData("title", "공지").addData("message", "내일은 휴강입니다").build());

        Notification notification = shadowOf(manager).getNotification(9999);
        assertEquals("공지", shadowOf(notification).getContentTitle());
        assertEquals("내일은 휴강입니다", shadowOf(notification).getContentText());
        assertEquals("message", notification.getChannelId());
    }

    @Test
    public void notificationPayloadWinsOverDataAndEmptyDataIsDropped() {
        Bundle bundle = new Bundle();
        // The gcm.n entries make up the notification part of the message, next to a data title.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "알림 제목");
        bundle.putString("gcm.n.body", "알림 내용");
        bundle.putString("title", "data title");
        service.onMessageReceived(new RemoteMessage(bundle));
        assertEquals("알림 제목", shadowOf(shadowOf(manager).getNotification(9999)).getContentTitle());

        // Clearing first means the empty check sees only what the empty message posts.
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
