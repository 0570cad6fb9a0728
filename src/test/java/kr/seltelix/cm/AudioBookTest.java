/*
 * Drives the audio-book feature end to end against the backend stub. The loading screen fills
 * MyApp.books; the cover grid opens a book or downloads its zip. AudioPlayActivity lists the
 * tracks and asks for MediaPlayerService, which decrypts or reads tracks and plays them while
 * study records are posted back. Robolectric plays the system's part: offerService and
 * startService do binding and starting, ShadowMediaPlayer makes every source last 1 s, and
 * reflection reads private state of the service and the file picker. The tests share MyApp's
 * static fields and the app's files and cache directories. saveZip reads MyApp.dataPath at call
 * time, so that path must already be set.
 */
package kr.seltelix.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.res.DrawableRes;
import app.player.core.AudioPreferences;
import kr.seltelix.cm.activity.AudioBookActivity;
import kr.seltelix.cm.activity.AudioBook_SiginActivity;
import kr.seltelix.cm.activity.AudioPlayActivity;
import kr.seltelix.cm.activity.OpenFilePicker;
import kr.seltelix.cm.activity.VerificationActivity;
import kr.seltelix.cm.activity.VerificationGuideActivity;
import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.AudioData;
import kr.seltelix.cm.service.AudioService;
import kr.seltelix.cm.service.MediaPlayerService;

/** Audio books against the backend stand-in. */
public class AudioBookTest extends AppTestBase {

    /**
     * Robolectric's application. Its files and cache directories hold the zips, the mp3 folder and
     * the decrypted tracks that the assertions inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * MediaInfo(1000, 0) gives every source a 1000 ms duration and no preparation delay. That is
     * why tests advance the clock by 1100 ms to reach a track's end.
     */
    @Before
    public void tracksLastOneSecond() {
        // MediaPlayer is Robolectric's: every source "plays" for 1 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** List, download of a missing zip, track list, a track decrypted and played, its study record sent. */
    @Test
    public void downloadBookPlayTrackAndRecordStudy() throws Exception {
        AudioBookActivity books = openBookGrid();
        RecyclerView grid = books.findViewById(R.id.list_coverimages);
        File zip = new File(MyApp.dataPath + "B01.zip");
        // The zip must be absent at first, so that tapping the cover asks to download it.
        assertFalse(zip.exists());

        // Child 0 is B01 because the grid keeps the server's order, B01 to B04, with B04 hidden.
        grid.getChildAt(0).performClick(); // B01
        waitUntil(() -> dialogButton(DialogInterface.BUTTON_POSITIVE) != null); // missing: download it?
        assertEquals(app.getColor(R.color.dialog_button), ((TextView) dialogButton(DialogInterface.BUTTON_NEGATIVE)).getCurrentTextColor()); // Cancel's own colour
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(books).peekNextStartedActivity() != null);
        assertTrue(zip.exists());

        // Robolectric only records the start, so the recorded intent is used by hand to build the
        // player screen.
        AudioPlayActivity play = Robolectric.buildActivity(AudioPlayActivity.class, shadowOf(books).getNextStartedActivity()).setup().get();
        RecyclerView tracks = play.findViewById(R.id.recycler_view);
        // Three rows: the adapter binds the track list asynchronously, so the test polls for the
        // count.
        waitUntil(() -> tracks.getChildCount() == 3);
        assertEquals("Level 1 Stories", text(play.findViewById(R.id.book_name)));
        assertEquals(play.getString(R.string.audiolist_count, "2"), text(tracks.getChildAt(0).findViewById(R.id.audio_row_count)));
        // the first track of each unit carries the unit header
        assertEquals(View.VISIBLE, tracks.getChildAt(0).findViewById(R.id.audio_list_row_top).getVisibility());
        assertEquals(View.GONE, tracks.getChildAt(1).findViewById(R.id.audio_list_row_top).getVisibility());
        assertEquals(View.VISIBLE, tracks.getChildAt(2).findViewById(R.id.audio_list_row_top).getVisibility());

        // The service is created and offered for binding before the tap, because the tap makes the
        // screen bind it and ask to start it.
        ServiceController<MediaPlayerService> service = offerService();
        tap(tracks, 0);
        // startService then delivers the start intent the screen queued.
        MediaPlayerService player = startService(service);
        waitUntil(() -> isPlaying(player));
        byte[] mp3 = decryptedTrack();
        // 40 frames of 104 bytes each give 4160 bytes, which tells this decrypted file apart from
        // track 2's 50 frames (5200 bytes).
        assertEquals(40 * 104, mp3.length); // the stand-in's first track: 40 silent frames
        // 0xFF is the first byte of an MP3 frame sync, so the file was decrypted rather than
        // copied as stored.
        assertEquals((byte) 0xFF, mp3[0]);

        // 1100 ms of main-looper time passes the 1000 ms duration set in tracksLastOneSecond, so
        // the completion callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the track ends
        // The row's count goes from 2 to 3 once a finished track has been recorded.
        waitUntil(() -> text(tracks.getChildAt(0).findViewById(R.id.audio_row_count)).equals(play.getString(R.string.audiolist_count, "3")));
        assertFalse(isPlaying(player)); // mode 0 stops after the track
        // The log is read straight from the server by a POST, not through the app. Its first
        // record matches the row: B01_01 with cnt 3.
        JsonArray log = studyLog("B01");
        assertEquals("B01_01", log.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(3, log.get(0).getAsJsonObject().get("cnt").getAsInt());
    }

    /** An "out" book: its zip, then a folder of the user's mp3 files is picked, checked track by track and played. */
    @Test
    public void ownMp3FolderIsPickedCheckedAndPlayed() throws Exception {
        AudioBookActivity books = openBookGrid();
        // The folder is written before the tap, so it already exists when the picker lists the
        // disk.
        File folder = mp3Folder("B02_01", "B02_02");
        ((RecyclerView) books.findViewById(R.id.list_coverimages)).getChildAt(1).performClick(); // B02
        waitUntil(() -> dialogButton(DialogInterface.BUTTON_POSITIVE) != null); // its zip (the track list) is missing
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the zip to exist tells the second question, about the folder, apart from the
        // download question just answered.
        waitUntil(() -> new File(MyApp.dataPath + "B02.zip").exists() && dialogButton(DialogInterface.BUTTON_POSITIVE) != null);
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick(); // no folder saved yet: pick one
        waitUntil(() -> shadowOf(books).peekNextStartedActivity() != null);
        Intent pick = shadowOf(books).getNextStartedActivity();
        assertEquals(OpenFilePicker.class.getName(), pick.getComponent().getClassName());

        OpenFilePicker picker = Robolectric.buildActivity(OpenFilePicker.class, pick).setup().get();
        browse(picker, folder.getParent()); // the picker's root is /sdcard; on the JVM the folder lives elsewhere
        ListView files = picker.findViewById(R.id.fileList);
        // Under the folder's parent, music, the only entry is MyReader, so position 0 is that
        // folder.
        files.performItemClick(null, 0, 0); // into the folder
        assertEquals(2, files.getAdapter().getCount());
        picker.findViewById(R.id.importButton).performClick();
        Intent check = shadowOf(picker).getNextStartedActivity();
        // The picker hands the chosen folder to the check screen as a serializable extra.
        assertEquals(folder.getPath(), check.getSerializableExtra("custom_path"));

        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, check).setup().get();
        waitUntil(() -> verify.findViewById(R.id.stringBottomPanel).getVisibility() == View.VISIBLE);
        // 0: both B02 tracks are present in the folder.
        assertEquals("0", text(verify.findViewById(R.id.stringPassedCount))); // the counter of missing tracks
        verify.findViewById(R.id.stringActionButton).performClick(); // start
        waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        // Starting stores the folder path in the default shared preferences, keyed by the book
        // code.
        assertEquals(folder.getPath(), PreferenceManager.getDefaultSharedPreferences(app).getString("B02", null));

        AudioPlayActivity play = Robolectric.buildActivity(AudioPlayActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get();
        RecyclerView tracks = play.findViewById(R.id.recycler_view);
        waitUntil(() -> tracks.getChildCount() == 2);
        ServiceController<MediaPlayerService> service = offerService();
        // Row 1 is B02_02, so playback comes from the second file of the folder.
        tap(tracks, 1);
        MediaPlayerService player = startService(service);
        waitUntil(() -> isPlaying(player)); // the plain B02_02.mp3 from the folder
    }

    /** The folder check with a track missing offers only "close", and keeps no folder. */
    @Test
    public void folderMissingATrackIsNotKept() throws Exception {
        // The check screen is started directly, with the state the grid would leave: a signed-in
        // user, the book's zip on disk and MyApp.gsFileName set.
        signIn();
        saveZip("B02");
        MyApp.gsFileName = "B02";
        File folder = mp3Folder("B02_01");
        Intent check = new Intent(app, VerificationActivity.class).putExtra("custom_path", folder.getPath());
        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, check).setup().get();
        waitUntil(() -> verify.findViewById(R.id.stringBottomPanel).getVisibility() == View.VISIBLE);
        // 1: B02_02 is missing from the folder.
        assertEquals("1", text(verify.findViewById(R.id.stringPassedCount)));
        verify.findViewById(R.id.stringActionButton).performClick(); // close
        assertTrue(verify.isFinishing());
        // null means nothing was stored under the book's key.
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("B02", null));
    }

    /** The picker's guide button downloads the guide PDF and hands it to the PDF view. */
    @Test
    public void guidePdfIsDownloadedForTheViewer() {
        signIn();
        OpenFilePicker picker = Robolectric.buildActivity(OpenFilePicker.class).setup().get();
        picker.findViewById(R.id.stringLt0).performClick(); // the header's guide button
        Intent guide = shadowOf(picker).getNextStartedActivity();
        assertEquals(VerificationGuideActivity.class.getName(), guide.getComponent().getClassName());
        // Only setup is needed here. The download and the handoff to the PDF view run later and
        // show up in the log that pdfError reads.
        Robolectric.buildActivity(VerificationGuideActivity.class, guide).setup();
        // the PDF's bytes reach pdfium, whose native library the JVM lacks (a missing download fails earlier, with no bytes)
        waitUntil(() -> pdfError() != null);
        // The message shows which throwable was found when it is of another kind.
        assertTrue(String.valueOf(pdfError()), pdfError() instanceof UnsatisfiedLinkError);
    }

    /** The download mark deletes the zip of its own book, also when a hidden book comes first in the server's list. */
    @Test
    public void downloadedBookIsDeleted() throws Exception {
        signIn();
        File zip = saveZip("B01");
        Intent grid = loadBookList();
        // The hidden book first in the list checks that screen rows are not matched to list
        // entries by position alone.
        Collections.reverse(MyApp.books); // B04 (not shown), B03, B02, B01
        AudioBookActivity books = Robolectric.buildActivity(AudioBookActivity.class, grid).setup().get();
        RecyclerView covers = books.findViewById(R.id.list_coverimages);
        // The mark on row 2, B01, becomes visible once the grid has found the saved zip.
        waitUntil(() -> covers.getChildCount() == 3 && covers.getChildAt(2).findViewById(R.id.book_download_mark).getVisibility() == View.VISIBLE);

        covers.getChildAt(2).findViewById(R.id.book_download_mark).performClick(); // B01's mark
        waitUntil(() -> dialogButton(DialogInterface.BUTTON_POSITIVE) != null);
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is awaited because it may finish after the click returns.
        waitUntil(() -> !zip.exists());
    }

    /** A tap opens the tapped book when a hidden book comes first; a book without access only says so. */
    @Test
    public void tapOpensTheTappedBook() {
        signIn();
        Intent grid = loadBookList();
        Collections.reverse(MyApp.books); // B04 (not shown), B03, B02, B01
        AudioBookActivity books = Robolectric.buildActivity(AudioBookActivity.class, grid).setup().get();
        RecyclerView covers = books.findViewById(R.id.list_coverimages);
        waitUntil(() -> covers.getChildCount() == 3);

        covers.getChildAt(0).performClick(); // B03, status 0
        // A book with status 0 shows a toast with this text and starts nothing.
        assertEquals("권한이 없습니다.", ShadowToast.getTextOfLatestToast());
        covers.getChildAt(2).performClick(); // B01
        // The tapped row's book, not the one at the same list index, becomes the current book.
        assertEquals("B01", MyApp.gsFileName);
        assertEquals("Level 1 Stories", MyApp.bookName);
        waitUntil(() -> dialogButton(DialogInterface.BUTTON_POSITIVE) != null); // its zip is missing
    }

    /** A zip of the server's size opens the player at once; in "next" mode an accepted record moves on; pause; previous. */
    @Test
    public void downloadedBookPlaysOnInNextMode() throws Exception {
        signIn();
        saveZip("B01");
        // saveZip copies the server's own file, so its size matches the server's and no download
        // is offered.
        AudioBookActivity books = Robolectric.buildActivity(AudioBookActivity.class, loadBookList()).setup().get();
        RecyclerView covers = books.findViewById(R.id.list_coverimages);
        waitUntil(() -> covers.getChildCount() == 3);
        covers.getChildAt(0).performClick();
        waitUntil(() -> shadowOf(books).peekNextStartedActivity() != null);
        // null: no AlertDialog is showing.
        assertNull(dialogButton(DialogInterface.BUTTON_POSITIVE)); // nothing to download

        AudioPlayActivity play = Robolectric.buildActivity(AudioPlayActivity.class, shadowOf(books).getNextStartedActivity()).setup().get();
        RecyclerView tracks = play.findViewById(R.id.recycler_view);
        waitUntil(() -> tracks.getChildCount() == 3);
        // Two presses 600 ms apart step the play-type icon from its first mode to repeat, then to
        // next. The pause clears the 500 ms guard between presses.
        play.findViewById(R.id.ivbtnIcon01).performClick(); // repeat the track
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        play.findViewById(R.id.ivbtnIcon01).performClick(); // go on to the next
        ServiceController<MediaPlayerService> service = offerService();
        tap(tracks, 0);
        MediaPlayerService player = startService(service);
        waitUntil(() -> isPlaying(player));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // track 1 ends, its record is accepted
        // 5200 bytes identify track 2, which shows the accepted record moved playback on.
        waitUntil(() -> isPlaying(player) && decryptedTrack().length == 50 * 104); // track 2
        // The play icon moves to row 1; the view holder can be null until that row is bound.
        waitUntil(() -> tracks.findViewHolderForAdapterPosition(1) != null
                && tracks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.audio_row_playicon).getVisibility() == View.VISIBLE);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the icons take a press each 500 ms
        play.findViewById(R.id.ivbtnIcon03).performClick(); // pause
        assertFalse(isPlaying(player));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        play.findViewById(R.id.ivbtnIcon02).performClick(); // previous
        // The title holds the track number and the track's name, split by a line break.
        assertEquals("1 - \nB01_01", text(play.findViewById(R.id.track_title)));
        waitUntil(() -> isPlaying(player) && decryptedTrack().length == 40 * 104);
    }

    /** With no cover URL and no cover file on the device, each cover shows its book's name. */
    @Test
    public void coverWithoutImageShowsBookName() {
        signIn();
        // An empty host gives no cover URL, so the image load fails and the cover falls back to
        // the book's name.
        AudioBookActivity books = Robolectric.buildActivity(AudioBookActivity.class, loadBookList().putExtra("host", "")).setup().get();
        RecyclerView covers = books.findViewById(R.id.list_coverimages);
        waitUntil(() -> {
            // Advancing the clock inside the condition lets Picasso's failure callback run on each
            // poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // Picasso's error reaches the main thread
            return covers.getChildCount() == 3 && text(covers.getChildAt(2).findViewById(R.id.book_cover_title)).equals("Level 2 Stories");
        });
    }

    /** The player of a book whose zip is missing (no track list) closes without a crash. */
    @Test
    public void playerWithoutTrackListCloses() {
        signIn();
        MyApp.gsFileName = "B01";
        // "[]" is an empty track list.
        Intent intent = new Intent(app, AudioPlayActivity.class).putExtra("audioArrayList", "[]");
        ActivityController<AudioPlayActivity> play = Robolectric.buildActivity(AudioPlayActivity.class, intent).setup();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the track list task is done
        // The rest of the lifecycle is run; the test passes if none of these calls throws.
        play.pause().stop().destroy();
    }

    /** A press held past the long press turns the play-type icon once; a new screen (rotation) starts it at its first image. */
    @Test
    public void playTypeIconTurnsOncePerPressAndAfreshOnANewScreen() throws Exception {
        AudioBookActivity books = openBookGrid();
        saveZip("B01");
        ((RecyclerView) books.findViewById(R.id.list_coverimages)).getChildAt(0).performClick();
        waitUntil(() -> shadowOf(books).peekNextStartedActivity() != null);
        ActivityController<AudioPlayActivity> screen = Robolectric.buildActivity(AudioPlayActivity.class, shadowOf(books).getNextStartedActivity()).setup();
        ImageView icon = screen.get().findViewById(R.id.ivbtnIcon01);
        // Both events share down time t; the up event comes 1500 ms later, so the press counts as
        // long.
        long t = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // past the long press and the 500 ms guard
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // drawableU is the second of the icon's three images: the long press turned it once, not
        // repeatedly.
        assertEquals(DrawableRes.drawableU, shadowOf(icon.getDrawable()).getCreatedFromResId()); // the second of three

        // recreate builds a new activity instance. The single click then lands on drawableU again,
        // so the new screen began at the first image rather than keeping the turned state.
        screen.recreate();
        ImageView again = screen.get().findViewById(R.id.ivbtnIcon01);
        again.performClick();
        assertEquals(DrawableRes.drawableU, shadowOf(again.getDrawable()).getCreatedFromResId());
    }

    /** The player service with no track chosen stops; after a stop, and after another app took the focus for good, play, unplugging and next work. */
    @Test
    public void playerServiceOutlivesNoTrackAStopAndFocusLoss() throws Exception {
        // Nothing is saved in AudioPreferences yet, so there is no track and the service stops
        // itself.
        ServiceController<MediaPlayerService> none = Robolectric.buildService(MediaPlayerService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(none.get()).isStoppedBySelf());
        none.destroy();

        // EMULATE makes calls made in a wrong player state behave as they would on a device.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)); // as a device
        // These preferences set a list of two tracks, index 0, the extension flag false and a
        // folder path, so the service plays the plain mp3 files of that folder.
        AudioPreferences p = new AudioPreferences(app);
        p.saveAudioList(new ArrayList<>(Arrays.asList(track("B02_01"), track("B02_02"))));
        p.setAudioIndex(0);
        p.setAudioFileExtension(false);
        p.setAudioFilePath(mp3Folder("B02_01", "B02_02").getPath());
        MediaPlayerService player = Robolectric.buildService(MediaPlayerService.class).create().startCommand(0, 1).get();
        waitUntil(() -> isPlaying(player));
        player.resetPlayer(); // as the screen stops it
        player.resumeAndNotify(); // play
        waitUntil(() -> isPlaying(player));

        // Permanent focus loss followed by the unplug broadcast leaves the player paused.
        // skipToNext and a later resume must still get it playing again.
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)); // headphones out
        shadowOf(Looper.getMainLooper()).idle();
        player.skipToNext();
        waitUntil(() -> isPlaying(player));
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        player.resumeAndNotify();
        waitUntil(() -> isPlaying(player));
    }

    /** A track that does not decrypt stops either service; AudioService keeps only the decrypted track it plays. */
    @Test
    public void undecryptableTrackStopsAndDecryptedTracksDoNotPileUp() throws Exception {
        // No sign-in runs here, so the data path is pointed at the app's files directory before
        // any zip is written.
        MyApp.dataPath = app.getFilesDir().getPath() + "/";
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(MyApp.dataPath + "B09.zip"))) {
            zip.putNextEntry(new ZipEntry("B01_01.enc"));
            // Five bytes are shorter than one 16-byte AES block, so decrypting this entry fails.
            zip.write(new byte[5]); // no AES block
        }
        AudioPreferences p = new AudioPreferences(app);
        p.saveAudioList(new ArrayList<>(Arrays.asList(track("B01_01"), track("B01_02"))));
        p.setAudioIndex(0);
        p.setAudioFileExtension(true);
        p.setAudioFile("B09");
        // MediaPlayerService stops itself when the first track cannot be decrypted.
        assertTrue(shadowOf(Robolectric.buildService(MediaPlayerService.class).create().startCommand(0, 1).get()).isStoppedBySelf());

        saveZip("B01");
        p.setAudioFile("B01");
        ServiceController<AudioService> audio = Robolectric.buildService(AudioService.class).create().startCommand(0, 1);
        audio.withIntent(new Intent(app, AudioService.class).setAction("FORWARD")).startCommand(0, 2);
        // After FORWARD exactly one decrypted temp file, prefixed smartstudy, is in the cache,
        // though more than one track has been handled.
        assertEquals(1, app.getCacheDir().list((dir, name) -> name.startsWith("smartstudy")).length);
        p.setAudioFile("B09");
        // Switching the book to B09 makes the REWIND track undecryptable, so AudioService stops
        // itself.
        audio.withIntent(new Intent(app, AudioService.class).setAction("REWIND")).startCommand(0, 3);
        assertTrue(shadowOf(audio.get()).isStoppedBySelf());
        audio.destroy();
        // After destroy no decrypted temp file is left.
        assertEquals(0, app.getCacheDir().list((dir, name) -> name.startsWith("smartstudy")).length);
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in and goes the way Home's audio-book menu goes: the loading step, then the cover grid. */
    private AudioBookActivity openBookGrid() {
        signIn();
        AudioBookActivity books = Robolectric.buildActivity(AudioBookActivity.class, loadBookList()).setup().get();
        RecyclerView grid = books.findViewById(R.id.list_coverimages);
        // The grid binds asynchronously; three rows means it has been filled.
        waitUntil(() -> grid.getChildCount() == 3); // B04 is not shown (book_yn N)
        return books;
    }

    /** The loading step: fills MyApp.books and returns the intent of the cover grid. */
    private static Intent loadBookList() {
        // The loading screen fetches the list and then starts the grid. Its start intent is the
        // sign that MyApp.books is filled.
        AudioBook_SiginActivity loading = Robolectric.buildActivity(AudioBook_SiginActivity.class).setup().get();
        waitUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        return shadowOf(loading).getNextStartedActivity();
    }

    /** A book's zip as if downloaded earlier. */
    private static File saveZip(String code) throws Exception {
        // The path is built from MyApp.dataPath at the time of the call; mkdirs creates the
        // directory on a fresh run.
        File zip = new File(MyApp.dataPath + code + ".zip");
        zip.getParentFile().mkdirs();
        // The zip is downloaded from the stub's file host, so its bytes and size match what the
        // app would fetch.
        try (InputStream in = new URL("https://cdn.service.example/files/audio/" + code + ".zip").openStream()) {
            Files.write(zip.toPath(), in.readAllBytes());
        }
        return zip;
    }

    /** A folder "MyReader" of the user's own mp3 files. */
    private File mp3Folder(String... tracks) throws Exception {
        // The folder is under the app's files directory, reachable on the JVM. Each track gets the
        // same four bytes; Robolectric's MediaPlayer plays any source for 1 s.
        File folder = new File(app.getFilesDir(), "music/MyReader");
        folder.mkdirs();
        for (String t : tracks) Files.write(new File(folder, t + ".mp3").toPath(), new byte[] {(byte) 0xFF, (byte) 0xFB, 0x10, (byte) 0xC4});
        return folder;
    }

    /** Shows the picker's listing of a path, as the back arrow does. */
    private static void browse(OpenFilePicker picker, String path) throws Exception {
        // currentPath is set first, so the picker's later navigation starts from this path.
        Field current = OpenFilePicker.class.getDeclaredField("currentPath");
        current.setAccessible(true);
        current.set(picker, path);
        // showDirectory is private, so it is called through reflection with the same path.
        Method show = OpenFilePicker.class.getDeclaredMethod("showDirectory", String.class);
        show.setAccessible(true);
        show.invoke(picker, path);
    }

    /** A single tap on a row of the list, as a finger gives it. */
    private static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // getLeft and getTop are relative to the list, which makes this the row's centre in the
        // coordinates that dispatchTouchEvent on the list expects.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // 50 ms between down and up stays short of a long press, so the gesture counts as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Returns the first throwable logged under the PDFView tag, or null while none has been
     * logged.
     */
    private static Throwable pdfError() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PDFView")) if (item.throwable != null) return item.throwable;
        return null;
    }

    /** The system's part of bindService: the service exists and hands out its binder. */
    private ServiceController<MediaPlayerService> offerService() {
        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class).create();
        // The binder from onBind is registered for the service's component, so the screen's
        // bindService connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.get().onBind(null));
        return service;
    }

    /** The system's part of startService: the start command the screen asked for. */
    private MediaPlayerService startService(ServiceController<MediaPlayerService> service) {
        // The check on the component guards against taking a start request meant for another
        // service.
        waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MediaPlayerService.class.getName(), start.getComponent().getClassName());
        // startId 1 delivers the screen's intent, which begins playback.
        return service.withIntent(start).startCommand(0, 1).get();
    }

    /**
     * Reads the service's private mediaPlayer field. null, before the service has made a player,
     * counts as not playing.
     */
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
    private byte[] decryptedTrack() {
        File newest = null;
        for (File f : app.getCacheDir().listFiles()) {
            // The >= lets a later file in the listing win a tie in modification time.
            if (f.getName().startsWith("smartstudy") && (newest == null || f.lastModified() >= newest.lastModified())) newest = f;
        }
        assertNotNull(newest);
        try {
            return Files.readAllBytes(newest.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private JsonArray studyLog(String code) throws Exception {
        // MyApp.uid is the one signIn filled; the reply's studyList array holds the user's records
        // for that book.
        return JsonParser.parseString(post("https://api.example:8085/learningService/get_studyLog", "svcid=smartstudy&uid=" + MyApp.uid + "&code=" + code + "&pcode=audiobook"))
                .getAsJsonObject().getAsJsonArray("studyList");
    }

    private static AudioData track(String file) {
        // The first three characters are the book code, for example "B02_01" gives "B02".
        return new AudioData(file.substring(0, 3), "Book", "Unit 1", file, "1", file, true, "0", "");
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
