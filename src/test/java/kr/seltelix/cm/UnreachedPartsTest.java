/*
 * Starts, directly through Robolectric controllers, activities and the AudioService that no screen
 * opens, and checks they behave on the inputs given. The WebView screens are judged by the URL
 * their shadow last loaded. The audio tests first write a short mp3 and the AudioPreferences the
 * service is expected to read. They then drive it with start commands carrying TOGGLE_PLAY,
 * FORWARD or CLOSE, with broadcasts and with focus changes, idling the main looper after each step
 * that posts work. The ShadowMediaPlayer info provider gives every source a 60000 ms duration and
 * no preparation delay, so the shadow player has media info for any file it is given.
 */
package kr.seltelix.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.player.core.AppUtils;
import app.player.core.AudioPreferences;
import app.player.ui.HeaderBar;
import app.res.DrawableRes;
import app.res.ViewIds;
import kr.seltelix.cm.activity.LDFActivity;
import kr.seltelix.cm.activity.ReservationActivity;
import kr.seltelix.cm.data.AudioData;
import kr.seltelix.cm.service.AudioService;

/** The parts nothing in the app starts yet open and run when started. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedPartsTest {

    @Test
    public void reservationAndLdfPagesLoadTheirUrls() {
        String board = "https://portal.studyhost.example/smartstudy2/board.jsp";
        // The board URL goes in as the board_url extra and must come back unchanged as the URL the
        // WebView loaded.
        Activity reservation = Robolectric.buildActivity(ReservationActivity.class,
                new Intent().putExtra("board_url", board)).setup().get();
        assertEquals(board, shadowOf((WebView) reservation.findViewById(ViewIds.webView)).getLastLoadedUrl());

        // LDFActivity gets no extra, so only the path of the URL it builds is checked, not its
        // host or query.
        Activity ldf = Robolectric.buildActivity(LDFActivity.class).setup().get();
        assertTrue(shadowOf((WebView) ldf.findViewById(ViewIds.webView)).getLastLoadedUrl().contains("/smartstudy2/reservation/lc/assign.jsp"));
    }

    /** Player helpers on input no screen gives them: a header of icons only, a date that is not yyyyMMdd. */
    @Test
    public void headerOfIconsOnlyAndABadDate() {
        Activity ldf = Robolectric.buildActivity(LDFActivity.class).setup().get();
        new HeaderBar(ldf).setTexts(DrawableRes.backIcon, -99);
        assertEquals(View.VISIBLE, ldf.findViewById(ViewIds.stringV).getVisibility()); // the left icon instead of a title
        // An empty first date is not in yyyyMMdd form, and the helper must answer false for it.
        assertFalse(AppUtils.isDateNotAfter("", "20260101"));
    }

    @Test
    public void ldfBackWithNoPageHistoryCloses() {
        LDFActivity ldf = Robolectric.buildActivity(LDFActivity.class).setup().get();
        // The freshly loaded WebView has no earlier page, so back is expected to finish the
        // activity.
        ldf.onBackPressed();
        assertTrue(ldf.isFinishing());
    }

    @Test
    public void audioServicePlaysAnMp3AndTogglesFromItsNotification() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        File folder = RuntimeEnvironment.getApplication().getFilesDir();
        // The file is named after the track code t01 in the AudioData below, in the folder the
        // preferences point at.
        Files.write(new File(folder, "t01.mp3").toPath(), new byte[]{(byte) 0xFF, (byte) 0xFB, 0x10, 0});
        AudioPreferences preferences = new AudioPreferences(RuntimeEnvironment.getApplication());
        preferences.saveAudioList(new ArrayList<>(Arrays.asList(new AudioData("B02", "Book", "Unit 1", "Hello", "1", "t01", true, "0", ""))));
        // The list, index, extension flag and folder are all written before the service is built,
        // since it starts playing from them on its first command.
        preferences.setAudioIndex(0);
        preferences.setAudioFileExtension(false);
        preferences.setAudioFilePath(folder.getPath());

        // create runs onCreate, then startCommand delivers start id 1; idling the main looper
        // afterwards lets the work the service posts reach the playing state.
        ServiceController<AudioService> controller = Robolectric.buildService(AudioService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AudioService service = controller.get();
        assertTrue(service.isPlaying());
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        // The playback notification carries the track's title, Hello from the AudioData, as its
        // content title.
        assertEquals("Hello", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());

        // withIntent swaps the Intent the next startCommand delivers, so each action reaches
        // onStartCommand with its own start id.
        controller.withIntent(new Intent(service, AudioService.class).setAction("TOGGLE_PLAY")).startCommand(0, 2);
        assertFalse(service.isPlaying());
        controller.withIntent(new Intent(service, AudioService.class).setAction("CLOSE")).startCommand(0, 3);
        // CLOSE must leave no notification behind.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    /** AudioService after a call while paused, after another app took the focus for good (player released), with a bad index, destroyed. */
    @Test
    public void audioServiceOutlivesFocusLossCallsAndABadIndex() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        for (String t : new String[] {"t01", "t02"}) Files.write(new File(app.getFilesDir(), t + ".mp3").toPath(), new byte[]{(byte) 0xFF, (byte) 0xFB, 0x10, 0});
        AudioPreferences preferences = new AudioPreferences(app);
        preferences.saveAudioList(new ArrayList<>(Arrays.asList(new AudioData("B02", "Book", "Unit 1", "Hello", "1", "t01", true, "0", ""),
                new AudioData("B02", "Book", "Unit 1", "Bye", "2", "t02", false, "0", ""))));
        preferences.setAudioIndex(0);
        preferences.setAudioFileExtension(false);
        preferences.setAudioFilePath(app.getFilesDir().getPath());
        ServiceController<AudioService> controller = Robolectric.buildService(AudioService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AudioService service = controller.get();

        controller.withIntent(new Intent(service, AudioService.class).setAction("TOGGLE_PLAY")).startCommand(0, 2); // the user pauses
        // Setting the call state on the shadow notifies the phone-state listeners registered with
        // it. A ring then idle while paused must not resume playback.
        shadowOf(service.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(service.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(service.isPlaying());

        // A permanent focus loss followed by the becoming-noisy broadcast must still leave
        // TOGGLE_PLAY able to start playback again.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)); // headphones out
        shadowOf(Looper.getMainLooper()).idle();
        controller.withIntent(new Intent(service, AudioService.class).setAction("TOGGLE_PLAY")).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // FORWARD after another permanent loss must also end with a playing player.
        controller.withIntent(new Intent(service, AudioService.class).setAction("FORWARD")).startCommand(0, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // setPackage limits the broadcast to this app, so it reaches the service's receiver for
        // new audio.
        app.sendBroadcast(new Intent("kr.seltelix.audiobook.PlayNewAudio").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());

        // Index 5 is past the two-track list, so the next PlayNewAudio has no track to play and
        // the service must stop itself.
        preferences.setAudioIndex(5);
        app.sendBroadcast(new Intent("kr.seltelix.audiobook.PlayNewAudio").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy(); // its progress ticks end with it
        // progressHandler is private, so reflection reads it; after destroy no message with what 0
        // may be queued.
        Field ticks = AudioService.class.getDeclaredField("progressHandler");
        ticks.setAccessible(true);
        assertFalse(((Handler) ticks.get(service)).hasMessages(0));
    }

    @Test
    public void glideFindsTheAppModuleForStorageReferences() {
        // Glide.get builds the process-wide Glide with the app's module. A non-empty loader list
        // for a StorageReference shows a loader was registered for that model type.
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        assertFalse(glide.getRegistry().getModelLoaders(
                FirebaseStorage.getInstance().getReferenceFromUrl("gs://storage-bucket.example")).isEmpty());
    }
}
