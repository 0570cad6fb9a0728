package kr.seltelix.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.player.core.AppUtils;
import app.res.StringRes;
import kr.seltelix.cm.activity.TedBookActivity;
import kr.seltelix.cm.activity.TedBookListActivity;
import kr.seltelix.cm.activity.TedDetailActivity;
import kr.seltelix.cm.activity.TedVodActivity;
import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.TedListItemData;
import subtitle.SrtParser;
import subtitle.SubtitleCue;
import subtitle.Subtitles;

public class TedTest extends AppTestBase {

    /** Book list, zip download, lessons from the zip, video with captions, study record on leaving. */
    @Test
    public void downloadBookWatchLessonWithCaptionsAndRecordStudy() throws Exception {
        signIn();
        TedBookActivity books = Robolectric.buildActivity(TedBookActivity.class).setup().get();
        RecyclerView grid = books.findViewById(R.id.recyclerview);
        waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        File zip = new File(MyApp.dataPath + "TED01.zip");
        assertFalse(zip.exists());

        grid.getChildAt(0).findViewById(StringRes.bookCoverImage).performClick();
        waitUntil(() -> dialogButton(DialogInterface.BUTTON_POSITIVE) != null); // the zip is missing: download?
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(books).peekNextStartedActivity() != null);
        assertTrue(zip.exists());

        TedBookListActivity lessons = Robolectric.buildActivity(TedBookListActivity.class, shadowOf(books).getNextStartedActivity()).setup().get();
        RecyclerView list = lessons.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("Small Habits, Big Days", text(list.getChildAt(0), StringRes.lessonNameText));
        assertTrue(new File(MyApp.imagePath + "TED01_1_thumb.jpg").exists());
        list.getChildAt(0).findViewById(StringRes.lessonInfoLayout).performClick();

        ActivityController<TedVodActivity> vodScreen = Robolectric.buildActivity(TedVodActivity.class, shadowOf(lessons).getNextStartedActivity()).setup();
        TedVodActivity vod = vodScreen.get();
        VideoView video = vod.findViewById(R.id.videoView);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        waitUntil(() -> vod.findViewById(R.id.playButton).getVisibility() == View.VISIBLE);
        assertEquals("How small daily routines change a year.", text(vod.getWindow().getDecorView(), StringRes.talkAboutText));
        assertTrue(text(vod.getWindow().getDecorView(), StringRes.scriptText).startsWith("Good morning. How are you?"));

        vod.findViewById(R.id.playButton).performClick();
        waitUntil(() -> dialogButton(DialogInterface.BUTTON_POSITIVE) != null); // asked before the first play
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long played = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isPlaying());

        vod.findViewById(R.id.mc_caption).performClick(); // captions on
        TextView caption = vod.findViewById(R.id.captionView);
        video.seekTo(4600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Today I want to talk about habits.", caption.getText().toString());
        assertEquals(View.VISIBLE, caption.getVisibility());
        video.seekTo(4300); // between the two cues
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.INVISIBLE, caption.getVisibility());
        long watched = System.currentTimeMillis() - played;
        vod.findViewById(R.id.mc_pause).performClick(); // pause, wait, then play again where it stopped
        Thread.sleep(300);
        vod.findViewById(R.id.mc_pause).performClick();
        assertTrue(video.isPlaying());
        assertEquals(4300, video.getCurrentPosition());

        // away from the app and back, play again: the study time counts each watched interval once
        vodScreen.pause();
        Thread.sleep(300);
        vodScreen.resume();
        vod.findViewById(R.id.playButton).performClick();
        Thread.sleep(50);
        vod.findViewById(R.id.mc_pause).performClick(); // paused time before leaving is not study either
        Thread.sleep(300);
        vod.findViewById(StringRes.stringZ).performClick(); // the header's back button
        waitUntil(vod::isFinishing);
        long studied = ReflectionHelpers.getField(vod, "totalTime");
        assertTrue(studied >= watched && studied <= System.currentTimeMillis() - played - 900);
        JsonObject log = JsonParser.parseString(post("https://api.example:8085/learningService/get_studyLog", "svcid=smartstudy&uid=" + MyApp.emptyText + "&code=TED01&pcode=ted")).getAsJsonObject();
        assertEquals(1, log.getAsJsonArray("studyList").size());
        assertEquals("1", log.getAsJsonArray("studyList").get(0).getAsJsonObject().get("name").getAsString());
    }

    /** The orphan two-column grid opens and lists the books. */
    @Test
    public void tedDetailOpensWithBookGrid() {
        signIn();
        TedDetailActivity detail = Robolectric.buildActivity(TedDetailActivity.class).setup().get();
        RecyclerView grid = detail.findViewById(R.id.recyclerview);
        waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
    }

    /** Times in ms from every field, HTML kept with lines joined by a break, BOM/CRLF/no final blank line, equal starts kept. */
    @Test
    public void srtParserReadsTimesAndHtmlText() throws Exception {
        String srt = "\uFEFF1\r\n01:02:03,004 --> 01:02:05,600\r\n<i>Two</i>\r\nlines\r\n\r\n"
                + "2\r\n00:00:00,000 --> 00:00:01,000\r\nfirst\r\n\r\n"
                + "3\r\n00:00:00,000 --> 00:00:02,000\r\nsame start";
        Subtitles subs = new SrtParser().parse("t.srt", new ByteArrayInputStream(srt.getBytes(StandardCharsets.UTF_8)));

        List<SubtitleCue> cues = new ArrayList<>(subs.cues.values());
        assertEquals(3, cues.size());
        assertEquals("first", cues.get(0).text);
        assertEquals(1000, cues.get(0).end.time);
        assertEquals("same start", cues.get(1).text);
        assertEquals(3723004, cues.get(2).start.time);
        assertEquals(3725600, cues.get(2).end.time);
        assertEquals("Two\nlines", AppUtils.toSpanned(cues.get(2).text).toString());
    }

    /** Full screen and back: the video gets its portrait size again. */
    @Test
    public void fullScreenAndBackRestoresVideoSize() {
        ActivityController<TedVodActivity> vodScreen = openLesson();
        VideoView video = vodScreen.get().findViewById(R.id.videoView);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        int width = video.getLayoutParams().width, height = video.getLayoutParams().height;
        vodScreen.get().findViewById(R.id.mc_fullscreen).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        vodScreen.configurationChange();
        vodScreen.get().findViewById(R.id.mc_fullscreen).performClick();
        assertEquals(width, video.getLayoutParams().width);
        assertEquals(height, video.getLayoutParams().height);
    }

    /** A video that fails to prepare takes its loading spinner away. */
    @Test
    public void videoErrorHidesLoading() {
        TedVodActivity vod = openLesson().get();
        shadowOf((VideoView) vod.findViewById(R.id.videoView)).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(View.GONE, vod.findViewById(R.id.loadingView).getVisibility());
    }

    private static ActivityController<TedVodActivity> openLesson() {
        signIn();
        TedListItemData item = new TedListItemData();
        item.setName("Small Habits, Big Days");
        item.setVod_link("https://cdn.service.example/files/ted/TED01_1.mp4");
        return Robolectric.buildActivity(TedVodActivity.class, new Intent().putExtra("lessonitem", item)).setup();
    }

    /** The script of a zip that is not there reads as null (subtitles fail); study times are Seoul time on any device zone. */
    @Test
    public void missingScriptIsNullAndStudyTimesAreSeoulTime() throws Exception {
        assertNull(AppUtils.getScriptStreamFromZip("/nonexistent/TED01.zip", "TED01_1.srt"));
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            SimpleDateFormat seoul = new SimpleDateFormat("yyyyMMddHHmmss");
            seoul.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
            assertTrue(Math.abs(seoul.parse(AppUtils.getSeoulTimestamp()).getTime() - System.currentTimeMillis()) < 60000);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
