/*
 * Drives the home screen end to end under Robolectric, from a real sign-in through the base class
 * to the tabs, the booking calendar, the embedded pages and the drawer. Each test signs in, builds
 * HomeActivity from the intent the login screen started, then clicks views, idles the main looper
 * and waits for the network-driven screen changes. The helpers all read the home field that
 * openHome sets, so tab(), tap(), classTab() and shownDialog(home) only work after openHome.
 * Booking and cancelling are also checked against the server, by posting to the reservation page
 * and reading the month's bookings.
 */
package kr.seltelix.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.ReservationCalendarAdapter;
import app.res.ViewIds;
import app.res.StringIds;
import fragment.LearningServiceFragment;
import kr.seltelix.cm.activity.AttendanceActivity;
import kr.seltelix.cm.activity.AudioBook_SiginActivity;
import kr.seltelix.cm.activity.EnglishTipActivity;
import kr.seltelix.cm.activity.HomeActivity;
import kr.seltelix.cm.activity.SmartWebViewActivity;
import kr.seltelix.cm.activity.TedBookActivity;
import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.Attendance_CourceData;
import kr.seltelix.cm.data.ClassListData;
import kr.seltelix.cm.data.ReservationData;
import retrofit2.Response;
import ui.talk.ClassBookingFragment;
import ui.talk.NoticeFragment;

/** Home, the dashboard, class booking and cancelling, LDF, notices, the portals and the partner app, from sign-in against the backend stand-in. */
public class HomeTest extends AppTestBase {

    /**
     * Seoul zone for every LocalDate the tests compute, so bookableDay and dayPosition count days
     * the way the app does.
     */
    private static final ZoneId SEOUL = ZoneId.of("Asia/Seoul");
    /**
     * Day format used in page URLs and in the month parameter, whose first six characters give
     * year and month.
     */
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final TimeZone ZONE = TimeZone.getDefault();

    /**
     * Set by openHome and read by tab(), tap(), classTab() and the tests.
     */
    private HomeActivity home;

    @Before
    public void asOnThePhone() {
        // the app and the stand-in count days in Seoul time
        TimeZone.setDefault(TimeZone.getTimeZone(SEOUL));
        // a spinner reports a selection only when the layout changes it (Robolectric's own reports
        // every setSelection, which would repeat the class-status request without end)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Restores what asOnThePhone changed, so later test classes in the same JVM see the usual zone
     * and spinner behaviour.
     */
    @After
    public void back() {
        TimeZone.setDefault(ZONE);
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Signs in, waits until the login screen has started its next activity, and builds
     * HomeActivity from that very intent so any extras the login passes reach home; setup() runs
     * it through create, start and resume.
     */
    private HomeActivity openHome(String id, String password) {
        LoginActivity login = submitLogin(id, password);
        // Peeks rather than takes, so the intent is still queued for the get on the next line.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        return home;
    }

    /**
     * Idles first so pending fragment transactions commit; returns whatever fragment sits in the
     * container, or null if none.
     */
    private Fragment tab() {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    /**
     * Idling after the click runs the work the click posted, such as a tab switch, before the test
     * reads the screen.
     */
    private void tap(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class tab once the class list and the chosen class's status have arrived. */
    private ClassBookingFragment classTab() {
        // The cast throws if the home tab is another fragment; the wait ends only when the book
        // layout is visible and no loading dialog is up.
        ClassBookingFragment f = (ClassBookingFragment) tab();
        waitUntil(() -> f.getView().findViewById(ViewIds.bookLayout).getVisibility() == View.VISIBLE && !loading());
        return f;
    }

    /** The loading dialog shows while a request is out. */
    private static boolean loading() {
        // Looks only at the most recent dialog, so an older dialog still showing beneath it is not
        // seen; no dialog at all counts as not loading.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** The dialog the app's dialog builders show (tag "default"). */
    private static AlertDialog shownDialog(FragmentActivity activity) {
        // Idling commits the DialogFragment's show transaction; with no fragment tagged "default"
        // this throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("default")).getDialog();
    }

    /**
     * Waits for the class tab first so the switch starts from a settled tab, then waits for the
     * learning tab's total time, which for this account reads "0시간 4분".
     */
    private LearningServiceFragment learningTab() {
        classTab();
        tap(R.id.bgMenu02);
        LearningServiceFragment f = (LearningServiceFragment) tab();
        waitUntil(() -> "0시간 4분".contentEquals(((TextView) f.getView().findViewById(R.id.ls_total_time)).getText()));
        return f;
    }

    /**
     * Calls a method on the object registered as "NativeObj" the way the page's JavaScript would,
     * for example callPage(board, "setNoticeBg", "white") invokes setNoticeBg(String); getMethod
     * finds only public methods, setAccessible allows the call when the bridge class itself is not
     * public, and idling runs the screen work the bridge posts.
     */
    private static void callPage(WebView webView, String method, String... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("NativeObj");
        Class<?>[] types = new Class<?>[args.length];
        // Every parameter is typed String, so a bridge method with other parameter types is not
        // found and getMethod throws.
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A bookable day: the 2nd of next month, unless that is the centre's day off a week from today. */
    private static LocalDate bookableDay() {
        LocalDate today = LocalDate.now(SEOUL), day = today.plusMonths(1).withDayOfMonth(2);
        // The 2nd of next month is moved on by one day when it falls exactly a week from today;
        // for example, on the 25th of a 30-day month a week on is the 2nd, so the 3rd is used.
        return day.equals(today.plusDays(7)) ? day.plusDays(1) : day;
    }

    /** Books a 07:00 lesson through the reservation page's form; returns the booking id. */
    private static String bookOnPage(String pageUrl) throws IOException {
        // Posts the form to the trimmed page URL for a 07:00 lesson with tutor T01; the pattern
        // takes the first non-space token after the confirmation text, and the assertion fails if
        // the page did not confirm.
        Matcher m = Pattern.compile("예약되었습니다: (\\S+)").matcher(post(pageUrl.trim(), "stime=0700&tutor_id=T01"));
        assertTrue(m.find());
        return m.group(1);
    }

    /**
     * Asks for the whole month that holds the day, for the signed-in test account, so the answer
     * lists every booking of that class in the month.
     */
    private static String monthBookings(String classId, LocalDate day) throws IOException {
        return post("https://service.example/api/smartstudy/app/get_booking_monthly.aspx",
                "svcid=smartstudy&uid=M1000000000000001&classid=" + classId + "&month=" + day.format(YMD).substring(0, 6));
    }

    @Test
    public void homeOpensTabsInMenuOrderAndBackTwiceLeaves() {
        // The default account's menu puts the class tab at the home position, with the learning
        // service as the second menu button.
        openHome(USER_ID, USER_PASSWORD);
        // user_menu "L": menu order 0, the class tab at the home position
        assertTrue(tab() instanceof ClassBookingFragment);
        // The second menu button is labelled from the second entry of layoutSecond.
        assertEquals(home.getResources().getStringArray(app.res.ArrayIds.layoutSecond)[1],
                ((TextView) home.findViewById(R.id.tvMenu02)).getText().toString());
        assertEquals(View.GONE, home.findViewById(ViewIds.headerImage).getVisibility());

        // Waits for the class list and status before switching, so the switch does not race those
        // requests.
        classTab();
        tap(R.id.bgMenu02);
        assertTrue(tab() instanceof LearningServiceFragment);
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.headerImage).getVisibility());

        // The first back press only shows the toast and keeps home open; a second one finishes it.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuOrderOnePutsTheLearningServiceTabHome() {
        // This account's user_menu makes the learning service the home tab.
        openHome("student2", "pass2"); // user_menu "S"
        assertTrue(tab() instanceof LearningServiceFragment);
    }

    @Test
    public void learningServiceShowsStudyTimeAndStartsItsJobs() {
        openHome(USER_ID, USER_PASSWORD);
        View tab = learningTab().getView();
        // Yesterday in Seoul, the zone set in asOnThePhone; the date fields only need to start
        // with it.
        String yesterday = LocalDate.now(SEOUL).minusDays(1).toString();
        assertEquals("0시간 0분", ((TextView) tab.findViewById(R.id.ls_today_time)).getText().toString());
        assertTrue(((TextView) tab.findViewById(R.id.ls_audio_date)).getText().toString().startsWith(yesterday));
        assertTrue(((TextView) tab.findViewById(R.id.ls_ted_date)).getText().toString().startsWith(yesterday));

        tab.findViewById(R.id.ls_tip).performClick();
        // getNextStartedActivity takes the intent off the queue, so each assertion sees the start
        // caused by its own click.
        assertEquals(EnglishTipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.isFinishing());
        tab.findViewById(R.id.ls_audiobook).performClick();
        assertEquals(AudioBook_SiginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening the audiobook screen finishes home; the TED click that follows still starts its
        // activity from the finishing home.
        assertTrue(home.isFinishing());
        tab.findViewById(R.id.ls_ted).performClick();
        assertEquals(TedBookActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void classTabListsClassesShowsStatusAndLoadsThePage() {
        openHome(USER_ID, USER_PASSWORD);
        ClassBookingFragment f = classTab();
        Spinner spinner = f.getView().findViewById(ViewIds.classSpinner);
        WebView page = f.getView().findViewById(ViewIds.bookingWebView);
        // The account has three classes; the first, 10000, has LDF, so its reserve button shows.
        assertEquals(3, spinner.getCount());
        assertEquals(View.VISIBLE, f.getView().findViewById(ViewIds.reserveButton).getVisibility()); // ldf_flag Y
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("cuid=10000"));

        spinner.setSelection(1); // 10001: no LDF
        // Choosing class 10001 must hide the reserve button, move that class to the front of
        // MyApp's class list and reload the page with its cuid.
        waitUntil(() -> f.getView().findViewById(ViewIds.reserveButton).getVisibility() == View.GONE
                && "10001".equals(((ClassListData) MyApp.classInfo.getClasslist().get(0)).getClass_id())
                && shadowOf(page).getLastLoadedUrl().contains("cuid=10001"));
        // After the reordering the spinner still shows the class the user chose.
        assertEquals("10001", ((ClassListData) spinner.getSelectedItem()).getClass_id());
    }

    @Test
    public void bookingOpensTheChosenClassAndAnEmptyStatusIsNoCrash() throws Exception {
        openHome(USER_ID, USER_PASSWORD);
        ClassBookingFragment f = classTab();
        // One-element array so the anonymous listener can hand back the class it was given.
        ClassListData[] reserved = {null};
        // Replacing the listener sends no class-status request for the new selection, so the class
        // list keeps its order.
        f.setListener(new ClassBookingFragment.BookingListener() { // no status request, so no reordering
            public void onReserve(ClassListData data) { reserved[0] = data; }
            public void onLoaded() {}
            public void onIndexSelected(int index) {}
            public void onClassSelected(String classId) {}
            public void onCancelBookingData(Bundle bundle) {}
        });
        ((Spinner) f.getView().findViewById(ViewIds.classSpinner)).setSelection(1);
        WebView page = f.getView().findViewById(ViewIds.bookingWebView);
        waitUntil(() -> shadowOf(page).getLastLoadedUrl().contains("cuid=10001"));
        tap(ViewIds.bookLayout);
        // Tapping the book layout reports the class now selected, not the first one loaded.
        assertEquals("10001", reserved[0].getClass_id());

        // Looked up by name and Response parameter; renaming the handler makes this throw
        // NoSuchMethodException.
        Method statusLoaded = HomeActivity.class.getDeclaredMethod("onClassStatusLoaded", Response.class);
        statusLoaded.setAccessible(true);
        // Passes when the handler returns without throwing on a success response with a null body.
        statusLoaded.invoke(home, Response.success(null)); // a class status with an empty body
    }

    @Test
    public void recycledCalendarCellsKeepNoTapOrBorderOfAnotherDay() {
        // Builds the adapter on its own, with today's cell and a blank cell, to check what a
        // recycled view keeps.
        Calendar today = Calendar.getInstance();
        ArrayList<ReservationData> days = new ArrayList<>();
        days.add(new ReservationData(today.getTime(), String.valueOf(today.get(Calendar.DAY_OF_MONTH)), false, false));
        days.add(new ReservationData(null, null, false, false)); // a blank cell
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        ReservationCalendarAdapter adapter = new ReservationCalendarAdapter(grid.getContext(), days, 1080, LayoutInflater.from(grid.getContext()));
        // Stays -1 unless the listener is called.
        int[] tapped = {-1};
        adapter.setListener(position -> tapped[0] = position);

        // Today's view is passed back as the convertView for the blank position, as a scrolling
        // grid would do.
        View cell = adapter.getView(1, adapter.getView(0, null, grid), grid); // today's view shows the blank cell
        cell.findViewById(R.id.book_reservation_calendar_pre_day_linear).performClick();
        assertEquals(-1, tapped[0]);
        // A null background means the reused view lost today's border.
        assertNull(cell.findViewById(R.id.book_reservation_calendar_day).getBackground());
    }

    @Test
    public void leavingTheReservationPageLetsTheMonthChange() {
        openHome(USER_ID, USER_PASSWORD);
        classTab();
        Intent intent = new Intent(home, AttendanceActivity.class).putExtra("course_info", (ClassListData) MyApp.classInfo.getClasslist().get(0));
        AttendanceActivity calendar = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        GridView grid = calendar.findViewById(R.id.calendarGrid);
        // Each month must finish loading before the grid's adapter is read or the next arrow is
        // pressed.
        waitUntil(() -> monthLoaded(grid));
        calendar.findViewById(R.id.buttonRight).performClick();
        waitUntil(() -> monthLoaded(grid));
        ReservationCalendarAdapter days = (ReservationCalendarAdapter) grid.getAdapter();
        // Builds the cell at the bookable day's position and clicks its day area, the same as a
        // tap on the grid; dayPosition gives -1 if the day is not shown.
        days.getView(dayPosition(grid, bookableDay()), null, grid).findViewById(R.id.book_reservation_calendar_pre_day_linear).performClick();
        shadowOf(calendar).clearNextStartedActivities(); // Robolectric lists every start for result, the sign-in's too
        calendar.findViewById(R.id.reservationButton).performClick();
        waitUntil(() -> shadowOf(calendar).peekNextStartedActivityForResult() != null);

        // the user leaves the page without booking
        shadowOf(calendar).receiveResult(shadowOf(calendar).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        calendar.findViewById(R.id.buttonRight).performClick();
        // The arrow must still move on a month, so the heading shows the month after the bookable
        // day, formatted as the heading is.
        assertEquals(bookableDay().plusMonths(1).format(DateTimeFormatter.ofPattern("yyyy년MM월")),
                ((TextView) calendar.findViewById(R.id.monthText)).getText().toString());
    }

    @Test
    public void calendarReservesThroughThePageAndReloadsTheMonth() throws Exception {
        openHome(USER_ID, USER_PASSWORD);
        classTab();
        // The book layout starts the calendar for result; building it from that intent gives it
        // the chosen class.
        tap(ViewIds.bookLayout);
        Intent toCalendar = shadowOf(home).getNextStartedActivityForResult().intent;
        AttendanceActivity calendar = Robolectric.buildActivity(AttendanceActivity.class, toCalendar).setup().get();
        GridView grid = calendar.findViewById(R.id.calendarGrid);
        waitUntil(() -> monthLoaded(grid));
        calendar.findViewById(R.id.buttonRight).performClick();
        waitUntil(() -> monthLoaded(grid));

        LocalDate day = bookableDay();
        // Kept so the same cell can be checked after the month reloads.
        int pos = dayPosition(grid, day);
        ReservationCalendarAdapter days = (ReservationCalendarAdapter) grid.getAdapter();
        days.getView(pos, null, grid).findViewById(R.id.book_reservation_calendar_pre_day_linear).performClick();
        shadowOf(calendar).clearNextStartedActivities(); // Robolectric lists every start for result, the sign-in's too
        calendar.findViewById(R.id.reservationButton).performClick();
        waitUntil(() -> shadowOf(calendar).peekNextStartedActivityForResult() != null);
        Intent toPage = shadowOf(calendar).getNextStartedActivityForResult().intent;
        assertEquals(SmartWebViewActivity.class.getName(), toPage.getComponent().getClassName());
        // The page URL must end with the class and the chosen day.
        assertTrue(toPage.getStringExtra("url").endsWith("&cuid=10000&date=" + day.format(YMD)));

        // the page books the lesson, then tells the app (goAssignCalendar)
        String bookingId = bookOnPage(toPage.getStringExtra("url"));
        SmartWebViewActivity page = Robolectric.buildActivity(SmartWebViewActivity.class, toPage).setup().get();
        // The page activity's WebView carries the bridge; goAssignCalendar takes no arguments and
        // finishes the page.
        callPage(page.findViewById(ViewIds.stringLl2), "goAssignCalendar");
        assertTrue(page.isFinishing());
        // Hands the page's result to the calendar as if the page had returned, which makes the
        // calendar reload the month.
        shadowOf(calendar).receiveResult(toPage, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        ListView lessons = calendar.findViewById(R.id.attendanceList);
        // The lesson list fills in once the reload has arrived.
        waitUntil(() -> lessons.getAdapter().getCount() == 1);
        assertEquals(1, ((ReservationCalendarAdapter) grid.getAdapter()).getItem(pos).getReservations().size());
        assertEquals("R", ((Attendance_CourceData) lessons.getAdapter().getItem(0)).getPoint());
        // The server's monthly list confirms the same booking id.
        assertTrue(monthBookings("10000", day).contains(bookingId));
    }

    /** The month's bookings and holidays have arrived: the grid is built and the loading dialog gone. */
    private static boolean monthLoaded(GridView grid) {
        // The adapter is null until the first month arrives; the loading dialog must also be gone.
        return grid.getAdapter() != null && !loading();
    }

    /**
     * Skips blank cells and cells whose day number differs; the year-and-month check keeps a cell
     * with the same number from another month from matching; returns -1 when nothing matches.
     */
    private static int dayPosition(GridView grid, LocalDate day) {
        ReservationCalendarAdapter a = (ReservationCalendarAdapter) grid.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i).getDate() == null || !String.valueOf(day.getDayOfMonth()).equals(a.getItem(i).getDay())) continue;
            LocalDate month = a.getItem(i).getDate().toInstant().atZone(SEOUL).toLocalDate();
            if (month.getYear() == day.getYear() && month.getMonth() == day.getMonth()) return i;
        }
        return -1;
    }

    @Test
    public void noLessonsLeftShowsTheCompanyDialog() throws Exception {
        openHome(USER_ID, USER_PASSWORD);
        classTab();
        // No class has been selected, so the list is still in loaded order and index 1 is class
        // 10001.
        ClassListData oneLesson = MyApp.classInfo.getClasslist().get(1); // 10001: one lesson
        // Booking its only lesson first leaves nothing to book.
        bookOnPage("https://web.service.example/smartstudy2/reservation/index.jsp?user_id=M1000000000000001&cuid=10001&date="
                + bookableDay().format(YMD));
        Intent intent = new Intent(home, AttendanceActivity.class).putExtra("course_info", oneLesson);
        AttendanceActivity calendar = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        GridView grid = calendar.findViewById(R.id.calendarGrid);
        waitUntil(() -> monthLoaded(grid));
        // Pressing reserve with no day chosen, and no lessons left, brings up the dialog.
        calendar.findViewById(R.id.reservationButton).performClick();

        AlertDialog dialog = shownDialog(calendar);
        // The message is the reservation_not_available string filled with the class's centre name.
        assertEquals(calendar.getString(R.string.reservation_not_available, "서울센터"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void cancelFromTheClassPageWithAReason() throws Exception {
        LocalDate day = bookableDay();
        // Booked before signing in, so the class page already holds the lesson when it loads.
        String bookingId = bookOnPage("https://web.service.example/smartstudy2/reservation/index.jsp?user_id=M1000000000000001&cuid=10000&date="
                + day.format(YMD));
        openHome(USER_ID, USER_PASSWORD);
        WebView page = classTab().getView().findViewById(ViewIds.bookingWebView);

        // The argument joins booking id, ISO day and time range with underscores, as the page
        // sends it.
        callPage(page, "goCancelBooking", bookingId + "_" + day + "_07:00~07:20");
        AlertDialog dialog = shownDialog(home);
        ((TextView) dialog.findViewById(ViewIds.input)).setText("일정 변경");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The loading dialog shows cancelDone when the server has cancelled.
        waitUntil(() -> {
            TextView m = ShadowDialog.getLatestDialog().findViewById(ViewIds.loadingMessage);
            return m != null && home.getString(StringIds.cancelDone).contentEquals(m.getText());
        });
        // The server no longer lists the booking for that month.
        assertFalse(monthBookings("10000", day).contains(bookingId));
    }

    @Test
    public void ldfPagesFromTheClassTabAndTheDrawer() {
        openHome(USER_ID, USER_PASSWORD);
        classTab();
        tap(ViewIds.reserveButton);
        // The reserve button starts a page for result; a page built from that intent loads the
        // class's LDF view for the signed-in user.
        Intent ldf = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(8003, ldf.getIntExtra("requestcode", 0));
        SmartWebViewActivity page = Robolectric.buildActivity(SmartWebViewActivity.class, ldf).setup().get();
        assertEquals("https://web.eduservice.example/smartstudy2/ldf/ldf_view.jsp?cuid=10000&user_id=M1000000000000001",
                shadowOf((WebView) page.findViewById(ViewIds.stringLl2)).getLastLoadedUrl());

        // The drawer's first sub-item opens the LDF list for the user through the same page
        // activity.
        tap(R.id.fab_sublayout1);
        Intent list = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(8001, list.getIntExtra("requestcode", 0));
        assertEquals("https://web.eduservice.example/smartstudy2/ldf/ldf_list.jsp?user_id=M1000000000000001", list.getStringExtra("url"));
    }

    @Test
    public void noticeTabLoadsTheBoardAndThePageSetsTheHeader() throws Exception {
        openHome(USER_ID, USER_PASSWORD);
        classTab();
        tap(R.id.bgMenu04);
        NoticeFragment notice = (NoticeFragment) tab();
        WebView board = notice.getView().findViewById(ViewIds.noticeWebView);
        // The board URL carries the company id and the user id.
        assertEquals("https://smartstudy-r.eduservice.example/#/notice/C1000000000000001/M1000000000000001",
                shadowOf(board).getLastLoadedUrl());
        View headerBackground = home.findViewById(ViewIds.stringLc0);

        // A white background hides the header background; any other colour sent by the page shows
        // it again.
        callPage(board, "setNoticeBg", "white");
        assertEquals(View.GONE, headerBackground.getVisibility());
        callPage(board, "setNoticeBg", "1a1a1a");
        assertEquals(View.VISIBLE, headerBackground.getVisibility());
    }

    @Test
    public void noticeRedirectOpensTheNoticeTabFromTheDefaultHost() {
        // Signs in with the second account, whose home tab is the learning service.
        openHome("student2", "pass2"); // home tab: learning service, on its own host
        View learning = tab().getView();
        // Waits until the learning tab has shown a real record, so its requests are done before
        // the switch.
        waitUntil(() -> !home.getString(R.string.ls_no_record).contentEquals(((TextView) learning.findViewById(R.id.ls_total_time)).getText()));
        tap(R.id.bgMenu02);
        // the class list is asked of the default host again
        assertEquals("https://service.example", MyApp.urlLoader.getBaseUrl());
        // This account's class request leads to the notice tab, whose board URL carries that
        // account's company and user ids.
        waitUntil(() -> tab() instanceof NoticeFragment);
        assertEquals("https://smartstudy-r.eduservice.example/#/notice/C2000000000000002/M2000000000000002",
                shadowOf((WebView) tab().getView().findViewById(ViewIds.noticeWebView)).getLastLoadedUrl());
    }

    @Test
    public void portalButtonsOpenTheBrowserSignedIn() throws Exception {
        openHome(USER_ID, USER_PASSWORD);
        View tab = learningTab().getView();
        tab.findViewById(R.id.ls_wbook).performClick();
        Intent wbook = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wbook.getAction());
        // Each portal link opens in the browser with the sign-in id and password in the query.
        assertEquals("https://wbook.eduservice.example/?id=student1&pwd=pass1", wbook.getDataString());
        // Posting to the link shows the server accepts those credentials, returning the user's
        // e-book page.
        assertTrue(post(wbook.getDataString(), "").contains("홍길동님의 전자책"));

        tab.findViewById(R.id.ls_article).performClick();
        assertEquals("https://article.eduservice.example?id=student1&pwd=pass1", shadowOf(home).getNextStartedActivity().getDataString());
        // The link is built at click time from MyApp's password, so a password with & and # must
        // be encoded for Uri to read it back whole.
        MyApp.loginPassword = "p&ss#1"; // a password with the query's own signs
        tab.findViewById(R.id.ls_article).performClick();
        assertEquals("p&ss#1", Uri.parse(shadowOf(home).getNextStartedActivity().getDataString()).getQueryParameter("pwd"));
    }

    @Test
    public void partnerAppFromTheDrawerOpensTheStoreOrTheApp() {
        openHome(USER_ID, USER_PASSWORD);
        classTab();
        // With the partner app not installed, confirming the dialog opens a store search for its
        // package.
        tap(R.id.bgMenu01);
        shownDialog(home).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://search?q=com.ulmobile", shadowOf(home).getNextStartedActivity().getDataString());

        // Installs the package with one activity under a MAIN/LAUNCHER filter, so a launch intent
        // for the package can be resolved.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.ulmobile";
        ComponentName main = new ComponentName("com.ulmobile", "com.ulmobile.Main");
        shadowOf(home.getPackageManager()).installPackage(app);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(main, launcher);
        tap(R.id.bgMenu01);
        shownDialog(home).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Now confirming launches the installed app instead of the store.
        Intent launch = shadowOf(home).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals("com.ulmobile", launch.getComponent().getPackageName());
    }
}
