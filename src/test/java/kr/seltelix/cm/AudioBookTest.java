package kr.seltelix.cm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import kr.seltelix.cm.activity.AudioBookActivity;
import kr.seltelix.cm.activity.AudioBook_SiginActivity;
import kr.seltelix.cm.activity.AudioPlayActivity;
import kr.seltelix.cm.activity.OpenFilePicker;
import kr.seltelix.cm.activity.VerificationActivity;
import kr.seltelix.cm.activity.VerificationGuideActivity;
import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.service.MediaPlayerService;

/** Audio books (J10-J12) against the backend stand-in. */
public class AudioBookTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void tracksLastOneSecond() {
        // MediaPlayer is Robolectric's: every source "plays" for 1 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** J10: list, download of a missing zip, track list, a track decrypted and played, its study record sent. */
    @Test
    public void downloadBookPlayTrackAndRecordStudy() throws Exception {
        AudioBookActivity books = openBookGrid();
        RecyclerView grid = books.findViewById(R.id.list_coverimages);
        File zip = new File(MyApp.dataPath + "B01.zip");
        assertFalse(zip.exists());

        grid.getChildAt(0).performClick(); // B01
        waitUntil(() -> dialogButton(DialogInterface.BUTTON_POSITIVE) != null); // missing: download it?
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(books).peekNextStartedActivity() != null);
        assertTrue(zip.exists());

        AudioPlayActivity play = Robolectric.buildActivity(AudioPlayActivity.class, shadowOf(books).getNextStartedActivity()).setup().get();
        RecyclerView tracks = play.findViewById(R.id.recycler_view);
        waitUntil(() -> tracks.getChildCount() == 3);
        assertEquals("Level 1 Stories", text(play.findViewById(R.id.book_name)));
        assertEquals(play.getString(R.string.audiolist_count, "2"), text(tracks.getChildAt(0).findViewById(R.id.audio_row_count)));
        // the first track of each unit carries the unit header
        assertEquals(View.VISIBLE, tracks.getChildAt(0).findViewById(R.id.audio_list_row_top).getVisibility());
        assertEquals(View.GONE, tracks.getChildAt(1).findViewById(R.id.audio_list_row_top).getVisibility());
        assertEquals(View.VISIBLE, tracks.getChildAt(2).findViewById(R.id.audio_list_row_top).getVisibility());

        ServiceController<MediaPlayerService> service = offerService();
        play.findViewById(R.id.ivbtnIcon03).performClick(); // play
        MediaPlayerService player = startService(service);
        waitUntil(() -> isPlaying(player));
        byte[] mp3 = decryptedTrack();
        assertEquals(40 * 104, mp3.length); // the stand-in's first track: 40 silent frames
        assertEquals((byte) 0xFF, mp3[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the track ends
        waitUntil(() -> text(tracks.getChildAt(0).findViewById(R.id.audio_row_count)).equals(play.getString(R.string.audiolist_count, "3")));
        assertFalse(isPlaying(player)); // mode 0 stops after the track
        JsonArray log = studyLog("B01");
        assertEquals("B01_01", log.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(3, log.get(0).getAsJsonObject().get("cnt").getAsInt());
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in and goes the way Home's audio-book menu goes: the loading step, then the cover grid. */
    private AudioBookActivity openBookGrid() {
        signIn();
        AudioBook_SiginActivity loading = Robolectric.buildActivity(AudioBook_SiginActivity.class).setup().get();
        waitUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        AudioBookActivity books = Robolectric.buildActivity(AudioBookActivity.class, shadowOf(loading).getNextStartedActivity()).setup().get();
        RecyclerView grid = books.findViewById(R.id.list_coverimages);
        waitUntil(() -> grid.getChildCount() == 3); // B04 is not shown (book_yn N)
        return books;
    }

    /** The system's part of bindService: the service exists and hands out its binder. */
    private ServiceController<MediaPlayerService> offerService() {
        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.get().onBind(null));
        return service;
    }

    /** The system's part of startService: the start command the screen asked for. */
    private MediaPlayerService startService(ServiceController<MediaPlayerService> service) {
        waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MediaPlayerService.class.getName(), start.getComponent().getClassName());
        return service.withIntent(start).startCommand(0, 1).get();
    }

    private static boolean isPlaying(MediaPlayerService player) {
        try {
            Field f = MediaPlayerService.class.getDeclaredField("mediaPlayer");
            f.setAccessible(true);
            android.media.MediaPlayer mp = (android.media.MediaPlayer) f.get(player);
            return mp != null && mp.isPlaying();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The newest decrypted temp file the service handed to MediaPlayer. */
    private byte[] decryptedTrack() throws Exception {
        File newest = null;
        for (File f : app.getCacheDir().listFiles()) {
            if (f.getName().startsWith("smartstudy") && (newest == null || f.lastModified() >= newest.lastModified())) newest = f;
        }
        assertNotNull(newest);
        return Files.readAllBytes(newest.toPath());
    }

    private JsonArray studyLog(String code) throws Exception {
        return post("https://api.example:8085/learningService/get_studyLog", "uid=" + MyApp.emptyText + "&code=" + code + "&pcode=audiobook")
                .getAsJsonArray("studyList");
    }

    private static View dialogButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? ((AlertDialog) d).getButton(which) : null;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static JsonObject post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
