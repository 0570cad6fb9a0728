/*
 * Drives the English tip list, its image-paging detail screen and the monthly topic list under
 * Robolectric. Each test builds an activity to its resumed state and waits for the adapter the
 * screen fills in. It then taps rows through tap and checks the Intent the tap started, which
 * Robolectric records instead of launching. The tips test builds the detail screen from that
 * recorded Intent, so the tip it shows depends on the extras the list put there.
 */
package kr.seltelix.cm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.res.ViewIds;
import kr.seltelix.cm.activity.EnglishTipActivity;
import kr.seltelix.cm.activity.EnglishTipDetailActivity;
import kr.seltelix.cm.activity.TopicActivity;
import kr.seltelix.cm.data.EnglishListData;
import ui.talk.TalkImageFragment;

/** English tips and monthly topics. */
public class TipsTest extends AppTestBase {

    /**
     * Gets row position's view from the adapter and hands it to performItemClick, with the
     * position as both position and id. This runs the list's item-click listener as a real tap
     * would, even though the ListView has laid out no children.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void tipsListAndPageThroughImages() {
        signIn();
        EnglishTipActivity tips = Robolectric.buildActivity(EnglishTipActivity.class).setup().get();
        ListView list = tips.findViewById(ViewIds.tipListView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("전화 영어 표현", ((EnglishListData) list.getAdapter().getItem(1)).getTitle());

        tap(list, 0);
        // getNextStartedActivity takes the Intent Robolectric recorded for startActivity; it is
        // null if the tap started nothing.
        Intent detailStart = shadowOf(tips).getNextStartedActivity();
        assertEquals(EnglishTipDetailActivity.class.getName(), detailStart.getComponent().getClassName());

        // Handing the recorded Intent to a new controller gives the detail screen the extras the
        // list set, and the title checks that row 0's tip arrived.
        EnglishTipDetailActivity detail = Robolectric.buildActivity(EnglishTipDetailActivity.class, detailStart).setup().get();
        assertEquals("인사 표현", ((TextView) detail.findViewById(ViewIds.titleText)).getText().toString());
        ViewPager pager = detail.findViewById(ViewIds.tipPager);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        LinearLayout dots = detail.findViewById(ViewIds.pageIndicator);
        // One indicator dot per page, so the dot count must match the pager's two pages.
        assertEquals(2, dots.getChildCount());

        // Picasso fetches url + name + ".jpg" from the tip server into the shown page
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // layout frames
            ImageView image = pager.findViewById(ViewIds.talkImage);
            // A page counts as loaded only once its ImageView holds a drawable and the most recent
            // dialog shown is no longer showing.
            return image != null && image.getDrawable() != null && !ShadowDialog.getLatestDialog().isShowing();
        });
    }

    @Test
    public void tipWithoutItsDataAndAPageLeftBeforeItsLoad() {
        EnglishTipDetailActivity detail = Robolectric.buildActivity(EnglishTipDetailActivity.class).setup().get(); // no "tip"
        // With no extras at all, the title must fall back to an empty string instead of the screen
        // failing to start.
        assertEquals("", ((TextView) detail.findViewById(ViewIds.titleText)).getText().toString());

        // The page gets an item argument and is removed at once with commitNow, so the load it
        // posted is still queued when the looper is idled. The test passes if that late run does
        // not throw.
        TalkImageFragment page = new TalkImageFragment();
        page.setListener(show -> {});
        Bundle args = new Bundle();
        args.putString("item", "tip1");
        page.setArguments(args);
        detail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        detail.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle(); // the page's posted load runs after it left
    }

    @Test
    public void topicsListAndOpenLink() {
        signIn();
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        ListView list = topics.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // The label is compared with the current month in the same Korean pattern, where MM is
        // zero-padded, so month 3 shows as 03.
        String thisMonth = new SimpleDateFormat("yyyy년MM월", Locale.KOREA).format(Calendar.getInstance().getTime());
        assertEquals(thisMonth, ((TextView) topics.findViewById(R.id.month_label)).getText().toString());

        tap(list, 1);
        Intent browser = shadowOf(topics).getNextStartedActivity();
        // Tapping a topic opens its link with ACTION_VIEW; the expected URL is row 1's link.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://web.service.example/topic/T2402.html", browser.getDataString());

        topics.findViewById(R.id.prev_button).performClick();
        // Calendar.add also rolls the year back when the current month is January, so the expected
        // label stays correct at a year's start.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy년MM월", Locale.KOREA).format(last.getTime()),
                ((TextView) topics.findViewById(R.id.month_label)).getText().toString());
        // The adapter already exists by now, so the wait is on the count dropping to the previous
        // month's single topic.
        waitUntil(() -> list.getAdapter().getCount() == 1); // last month's topics
    }
}
