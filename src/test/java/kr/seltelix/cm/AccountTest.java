/*
 * Robolectric tests for the account screens reached after sign-in: the see-more hub, its FAQ and
 * tutor lists, and my page. Tests sign in with the base class's signIn or submitLogin, open a
 * screen with open, and use waitUntil on the loading dialog or an adapter before asserting.
 * Started intents and request codes are checked through the shadow activity. Answers from web
 * pages are delivered with receiveResult, and the tests then check MyApp's static login fields and
 * the saved preferences that later sign-ins read.
 */
package kr.seltelix.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.player.core.DefaultPreferences;
import app.res.ViewIds;
import kr.seltelix.cm.activity.FAQActivity;
import kr.seltelix.cm.activity.MyPageActivity;
import kr.seltelix.cm.activity.SeeMoreActivity;
import kr.seltelix.cm.activity.SmartWebViewActivity;
import kr.seltelix.cm.activity.TeacherInfoActivity;
import kr.seltelix.cm.common.MyApp;

/** The account hub, its FAQ and tutor screens, and my page. */
public class AccountTest extends AppTestBase {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start and resume so its views exist; a null
        // intent suits screens that read no extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** SeeMore after sign-in, once get_web_url has answered. */
    private static SeeMoreActivity seeMore() {
        SeeMoreActivity seeMore = open(SeeMoreActivity.class, null);
        // Relies on the newest dialog being the loading dialog opened by this screen.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog closes on the answer
        return seeMore;
    }

    private static View menu(Activity a, int n) {
        // Menu rows are found by resource name at run time, e.g. n = 7 looks up "menulayout7".
        return a.findViewById(a.getResources().getIdentifier("menulayout" + n, "id", a.getPackageName()));
    }

    private static String text(View root, int id) {
        // Assumes the view under id is a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void seeMoreShowsAccountAndOpensPages() {
        signIn();
        SeeMoreActivity seeMore = seeMore();
        ShadowActivity shadow = shadowOf(seeMore);

        // The leading space is part of the expected name text.
        assertEquals(" 홍길동", text(seeMore.getWindow().getDecorView(), ViewIds.stringZ1));
        assertEquals("서울센터", text(seeMore.getWindow().getDecorView(), ViewIds.stringLd1));
        assertEquals(View.VISIBLE, seeMore.findViewById(ViewIds.stringLv).getVisibility());

        // The phone row starts a dial intent, not a direct call.
        seeMore.findViewById(ViewIds.stringLe1).performClick();
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02-000-0000", dial.getDataString());

        // My info opens in SmartWebViewActivity for result with request code 6062, and the url
        // carries the signed-in user id.
        menu(seeMore, 1).performClick();
        ShadowActivity.IntentForResult myInfo = shadow.getNextStartedActivityForResult();
        assertEquals(SmartWebViewActivity.class.getName(), myInfo.intent.getComponent().getClassName());
        assertEquals(6062, myInfo.requestCode);
        assertEquals("https://portal.studyhost.example/smartstudy2/member/info.jsp?user_id=M1000000000000001",
                myInfo.intent.getStringExtra("url"));

        // the password page's answer becomes the password the app signs in with
        menu(seeMore, 2).performClick();
        // Request code 6061; receiveResult hands the "value" extra back to the screen, which then
        // updates both MyApp.loginPassword and the saved "loginpwd".
        ShadowActivity.IntentForResult password = shadow.getNextStartedActivityForResult();
        assertEquals(6061, password.requestCode);
        shadow.receiveResult(password.intent, Activity.RESULT_OK, new Intent().putExtra("value", "newpass"));
        assertEquals("newpass", MyApp.loginPassword);
        assertEquals("newpass", DefaultPreferences.getDefaultString(seeMore, "loginpwd"));
    }

    @Test
    public void seeMoreHidesRowsByCompanyAndUserType() { // level test off for "구로", no type row for "h"
        // A second account is used, and the test waits until the login screen has started its next
        // activity before opening the hub.
        LoginActivity login = submitLogin("student2", "pass2");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        SeeMoreActivity seeMore = seeMore();

        // INVISIBLE keeps the row's space in the layout, while GONE rows collapse.
        assertEquals(View.INVISIBLE, menu(seeMore, 3).getVisibility());
        assertEquals(View.GONE, seeMore.findViewById(ViewIds.stringK).getVisibility());
        assertEquals(View.GONE, seeMore.findViewById(ViewIds.stringLv).getVisibility());
    }

    @Test
    public void faqOpensFromSeeMoreAndExpands() {
        signIn();
        SeeMoreActivity seeMore = seeMore();
        // Row 7 opens the FAQ for result with code 6005, passing the url and the param extras.
        menu(seeMore, 7).performClick();
        ShadowActivity.IntentForResult faqStart = shadowOf(seeMore).getNextStartedActivityForResult();
        assertEquals(6005, faqStart.requestCode);
        assertEquals("https://service.example", faqStart.intent.getStringExtra("url"));
        assertEquals("C1000000000000001", faqStart.intent.getStringExtra("param"));

        // Opened with the same intent, so the FAQ screen gets those extras.
        FAQActivity faq = open(FAQActivity.class, faqStart.intent);
        RecyclerView list = faq.findViewById(ViewIds.faqList);
        // The adapter is set only once the FAQ answer arrives.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // Child views exist only after the list is measured and laid out.
        layout(list);
        assertEquals("수업 변경은 어떻게 하나요?", text(list.getChildAt(0), ViewIds.faqTitleText));

        // Expanding the first question inserts its answer right after it, so the count goes from 3
        // to 4 and the answer is child 1; a second tap removes it again.
        list.getChildAt(0).findViewById(ViewIds.faqToggleLayout).performClick();
        layout(list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("수업 화면에서 예약을 취소한 뒤 달력에서 다시 예약하세요.", text(list.getChildAt(1), ViewIds.faqChildText));

        list.getChildAt(0).findViewById(ViewIds.faqToggleLayout).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void faqWithoutAnAnswerOpensNothing() { // get_web_url failed
        signIn();
        // Changing the uid after sign-in makes the get_web_url request fail.
        MyApp.uid = "M9999999999999999"; // a user the server no longer knows
        SeeMoreActivity seeMore = open(SeeMoreActivity.class, null);
        // Waits for an error text in the dialog, since this dialog stays open.
        waitUntil(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewIds.loadingMessage).length() > 0);
        menu(seeMore, 7).performClick();
        // Without a get_web_url answer the FAQ row starts nothing.
        assertNull(shadowOf(seeMore).getNextStartedActivity());
    }

    @Test
    public void tutorsOpenFromSeeMore() {
        signIn();
        SeeMoreActivity seeMore = seeMore();
        // Row 6 opens the tutor list.
        menu(seeMore, 6).performClick();
        Intent tutorsStart = shadowOf(seeMore).getNextStartedActivityForResult().intent;
        assertEquals(TeacherInfoActivity.class.getName(), tutorsStart.getComponent().getClassName());

        TeacherInfoActivity tutors = open(TeacherInfoActivity.class, tutorsStart);
        RecyclerView list = tutors.findViewById(ViewIds.stringQ0);
        // Waits until both tutors from the answer are in the adapter.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        View jane = list.getChildAt(0), mark = list.getChildAt(1);
        // A tutor with a second name shows it in angle brackets after the first; the second tutor
        // has none and shows just the name.
        assertEquals("Jane < 제인 >", text(jane, ViewIds.tutorNameText));
        // Profile lines are joined with a newline.
        assertEquals("BA English\nTESOL", text(jane, ViewIds.tutorProfileText));
        assertEquals("Hello everyone!", text(jane, ViewIds.tutorGreetingText));
        assertEquals("Mark", text(mark, ViewIds.tutorNameText));
        assertEquals("Hello!", text(mark, ViewIds.tutorGreetingText));
    }

    @Test
    public void myPagePriorityReachesNextSignIn() { // set_prefer_menu, then login's user_menu
        signIn();
        // A fresh sign-in starts with menu_orders at 0.
        assertEquals(0, DefaultPreferences.getDefaultInt(RuntimeEnvironment.getApplication(), "menu_orders"));
        MyPageActivity myPage = open(MyPageActivity.class, null);

        myPage.findViewById(ViewIds.priorityLayout).performClick();
        // Advances the clock past the slide animation so the request goes out; the test then waits
        // for the saved order to become 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the slide, then the request
        waitUntil(() -> DefaultPreferences.getDefaultInt(myPage, "menu_orders") == 1);

        // Signing in again reads the new priority back as user_menu "S".
        signIn();
        assertEquals("S", MyApp.loginData.getUser_menu());
    }

    @Test
    public void myPagePasswordAndSignOut() { // password page, auto sign-in switch, sign-out
        signIn();
        MyPageActivity myPage = open(MyPageActivity.class, null);
        ShadowActivity shadow = shadowOf(myPage);

        myPage.findViewById(ViewIds.passwordButton).performClick();
        ShadowActivity.IntentForResult page = shadow.getNextStartedActivityForResult();
        assertEquals(6061, page.requestCode);
        assertEquals("https://portal.studyhost.example/smartstudy2/member/password.jsp?user_id=M1000000000000001",
                page.intent.getStringExtra("url"));
        shadow.receiveResult(page.intent, Activity.RESULT_OK, new Intent().putExtra("value", "pass9"));
        assertEquals("pass9", MyApp.loginPassword); // the field sign-in and the portals read
        assertEquals("pass9", DefaultPreferences.getDefaultString(myPage, "loginpwd"));

        // The switch starts off, so one tap turns auto sign-in on.
        myPage.findViewById(ViewIds.autoLoginLayout).performClick();
        assertTrue(DefaultPreferences.getDefaultBoolean(myPage, "autologin"));

        // Signing out turns auto sign-in off, starts LoginActivity and finishes my page.
        myPage.findViewById(ViewIds.logoutText).performClick();
        assertFalse(DefaultPreferences.getDefaultBoolean(myPage, "autologin"));
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(myPage.isFinishing());
    }

    private static void layout(RecyclerView list) {
        // An exact 1080 by 1920 size, so the list lays out its visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
