/*
 * Shows a month calendar for the course passed in the launching Intent, marks it with that
 * course's bookings and holidays fetched from the server, and lists the bookings of a tapped day.
 * Control runs onCreate, then initViews, setupViews and loadMonth, which builds a 42-cell day list
 * and posts setGridViewAdapter. That in turn chains loadBooking, getBooking, loadHoliday and
 * getHoliday, ending in setHolidayAndReservation and selectReserVationDay. The arrow buttons move
 * the shared calendar field and restart the chain, while loadingCancel blocks month changes until
 * a chain or the reservation page finishes. The reservation button asks the server for a booking
 * check and, if it passes, opens a web page for a result.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.adapter.AttendanceAdapter;
import app.adapter.ReservationCalendarAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.player.core.AlertDialogFragment;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.ViewAnimations;
import app.player.ui.HeaderBar;
import kr.seltelix.cm.R;

import com.google.gson.Gson;

import base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.Attendance_CourceData;
import kr.seltelix.cm.data.BookingCheckData;
import kr.seltelix.cm.data.BookingData;
import kr.seltelix.cm.data.BookingListData;
import kr.seltelix.cm.data.ClassListData;
import kr.seltelix.cm.data.HolidayData;
import kr.seltelix.cm.data.HolidayListData;
import kr.seltelix.cm.data.ReservationData;

import retrofit2.Response;

/**
 * Both AlertDialogFragment.ResultListener callbacks below are empty, so dialog results cause no
 * action in this class.
 */
public class AttendanceActivity extends BaseActivity implements AlertDialogFragment.ResultListener{

    /**
     * Tapped day as year, two-digit month and two-digit day concatenated; null when no day is
     * chosen. It is sent with the booking check and compared with today's date.
     */
    private String selectedDate;
    private Activity activity;
    private HeaderBar headerBar;
    /**
     * Weekday header labels, looked up from R.array.week_day_ids in initViews and labelled from
     * R.array.week_day_names in setupViews.
     */
    private TextView[] week = new TextView[7];
    /**
     * Shared cursor for the shown month. The arrow buttons add or subtract a month, and loadMonth
     * resets it to day 1 of that month.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * loadMonth and isWeekend slice this formatted text by position (year at 0–4, month at 5–7),
     * so the pattern must keep a four-digit year, one character, then a two-digit month.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy년MM월", Locale.KOREA);
    private Date currentDate;
    private String yearMonth;
    /**
     * Calendar cells as ReservationData: blanks before day 1, one cell per day, then blanks up to
     * 42 (six weeks of seven).
     */
    private ArrayList days;
    /**
     * True while the booking and holiday chain, the booking check or the reservation page is
     * pending; the arrow buttons refuse to change month while it is set.
     */
    private boolean loadingCancel = false;
    /**
     * Grid position of the tapped cell; -99 means none. It survives a reload of the same month, so
     * the cell is selected again afterwards.
     */
    private int selectedDay = -99;
    private ClassListData classData;
    private AppCompatTextView month_text, day_text, btnReservation;
    private ImageView btnLeft, btnRight;
    private RelativeLayout over_layout;
    private ArrayList courseList;
    /**
     * Last booking response for the month; its reserve_yn value decides whether the reservation
     * button goes on to the server check.
     */
    private BookingData mBooking;
    private ListView listView_cource;
    private GridView gridView;
    private ReservationCalendarAdapter adapter;
    private FrameLayout layout_cource;
    private AttendanceAdapter courceAdapter;
    private ArrayList bookingData;
    private ArrayList holidayData;
    private LinearLayout ll_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppUtils.setupFullscreenDisplay(activity);
        setContentView(R.layout.activity_attendance);
        MyApp.activities.add(activity);
        // The "course_info" extra must be present, because the next line calls toString on it.
        classData = (ClassListData) getIntent().getSerializableExtra("course_info");
        AppLog.log("====mCourse : " + classData.toString());
        // initViews must run first, because setupViews uses the buttons, header labels and list
        // that it looks up.
        initViews();

        setupViews();


    }

    private void setupHeader(){
        String title = "수강과정";
        // The title is the course product name when course data exists.
        if (classData !=null){
            title = "" + classData.getProduct_name();
        }
        headerBar =  new HeaderBar(activity, R.color.header_primary, R.color.header_secondary);
        headerBar.setTexts(R.drawable.header_icon, -99, title);
        headerBar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int type) {
                // The header button is the only way out (onBackPressed is empty); it always
                // returns RESULT_OK with an empty Intent.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * day is 1-based and m is a 0-based month; the year comes from the first four characters of
     * currentDate formatted by sdf. For example, day 1 with m 0 checks the first of January of the
     * shown year for Saturday or Sunday.
     */
    private boolean isWeekend(int day, int m) {
        Calendar calendar = Calendar.getInstance();
        int year = Integer.parseInt(sdf.format(currentDate).substring(0, 4));
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, m);
        calendar.set(Calendar.DATE, day);
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
    }

    private void initViews(){
        setupHeader();

        month_text = findViewById(R.id.monthText);
        btnLeft = findViewById(R.id.buttonLeft);
        btnRight = findViewById(R.id.buttonRight);
        over_layout = findViewById(R.id.overLayout);
        day_text = findViewById(R.id.dayText);
        listView_cource = findViewById(R.id.attendanceList);

        // Header view ids come from a typed array resource; the array is recycled after the loop
        // to release it.
        TypedArray weekTypedArray = getResources().obtainTypedArray(R.array.week_day_ids);

        for (int i = 0; i < week.length; i++) {
            int weekResId = weekTypedArray.getResourceId(i, 0);
            week[i] = findViewById(weekResId);
        }
        weekTypedArray.recycle();
        gridView = findViewById(R.id.calendarGrid);
        listView_cource = findViewById(R.id.attendanceList);
        ll_data = findViewById(R.id.dataLayout);
        layout_cource = findViewById(R.id.courseLayout);
        btnReservation = findViewById(R.id.reservationButton);
        btnReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reservation goes ahead only if the loaded month allows it (reserve_yn "y", any
                // case). Otherwise a dialog names the login company, or "수강중인" when no company
                // name is known.
                if (mBooking != null && mBooking.getReserve_yn().equalsIgnoreCase("y")) {
                    getBookingCheck();
                } else {
                    String name = "수강중인";
                    if (MyApp.loginData != null && MyApp.loginData.getCompany_name() != null) {
                        name = MyApp.loginData.getCompany_name();
                    }
                    String ment = getResources().getString(R.string.reservation_not_available, name);
                    showErrorDialog(ment, 0);
                }
            }
        });

        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Consuming only ACTION_MOVE stops the grid from scrolling while taps still reach
                // the day cells.
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        // Hides the course list and the day overlay until a day is tapped.
        setLoadingState(true);
    }

    /**
     * Empties the day's booking rows when the month changes, so rows from the previous month do
     * not stay visible.
     */
    private void clearCourseList() {
        if (courseList != null) {
            courseList.clear();
        }
        if (courceAdapter != null) {
            courceAdapter.notifyDataSetChanged();
        }
    }

    private void setupViews(){

        loadingCancel = false;
        btnLeft.setOnClickListener(mClickListener);
        btnRight.setOnClickListener(mClickListener);

        String[] weekStrings = getResources().getStringArray(R.array.week_day_names);
        for (int i = 0; i < week.length; i++) {
            AppUtils.setTextStyleWithText(week[i], 15, weekStrings[i], true, "#ffffff");
        }

        // A transparent selector, no cache colour and an invisible divider let the rows draw
        // without list highlights or separators.
        listView_cource.setSelector(android.R.color.transparent);
        listView_cource.setCacheColorHint(0);
        listView_cource.setDivider(new ColorDrawable(0x00000000));
        courseList = new ArrayList();
        //adapter for course info (class)
        courceAdapter = new AttendanceAdapter(activity, courseList);
        listView_cource.setAdapter(courceAdapter);

        // Starts the month build and the server load chain.
        loadMonth();
    }

    private void selectReserVationDay() {

        AppLog.log("selectReserVationDay : " + selectedDay);
        // Acts only when a position is set, in range, and on a real day; blank cells have a null
        // day and are ignored.
        if (selectedDay != -99) {
            if (days != null && days.size() > selectedDay && ((ReservationData) days.get(selectedDay)).getDay() != null) {
                AppLog.log("====" + ((ReservationData) days.get(selectedDay)).getDay());

                // Clears every cell's selection before marking the chosen one, so at most one cell
                // shows as selected.
                for (Object obj : days) {
                    ((ReservationData) obj).setSelection(false);
                }
                ((ReservationData) days.get(selectedDay)).setSelection(true);
                adapter.notifyDataSetChanged();
                showDayClickCource(selectedDay);
            }
        }
    }

    private void setGridViewAdapter() {
        // The adapter receives the grid's measured height, which is why loadMonth posts this call
        // until after layout.
        adapter = new ReservationCalendarAdapter(getApplicationContext(), days, gridView.getHeight(), getLayoutInflater());
        adapter.setListener(new ReservationCalendarAdapter.OnDayClickListener() {
            @Override
            public void onDayClick(int position) {
                selectedDay = position;
                AppLog.log("Click ReservationDay : " + selectedDay);
                selectReserVationDay();
            }
        });

        gridView.setAdapter(adapter);
        // Bookings are requested only after the grid has an adapter, so setHolidayAndReservation
        // can redraw it.
        loadBooking();
    }

    /**
     * mon is 1-based. Each real cell stores currentDate, which is the first of the month because
     * loadMonth set day 1, plus its own day number as text.
     */
    private void loadDays(int mon) {
        int mon_idx = mon - 1;
        calendar.set(Calendar.MONTH, mon_idx);

        currentDate = new Date(calendar.getTimeInMillis());
        sdf.format(currentDate);

        // Runs once per day of the month (28 to 31). For example, a 31-day month starting on
        // Wednesday adds 31 cells after 3 blanks.
        for (int i = 0; i < calendar.getActualMaximum(Calendar.DATE); i++) {
            String str = (i + 1) + "";
            ReservationData se_data = new ReservationData(currentDate, str, false, isWeekend(i + 1, mon_idx));
            days.add(se_data);
        }

        // Pads to 42 cells. In the Wednesday example, 3 + 31 = 34 cells, so 8 trailing blanks are
        // added. At most 6 blanks plus 31 days fit, so the list never exceeds 42.
        if (days != null && days.size() < 42) {
            for (int i = days.size(); i < 42; i++) {
                ReservationData date = new ReservationData(null, null, false, false);
                days.add(date);
            }
        }

    }

    private void loadMonth() {
        setLoadingState(true);

        try {
            clearCourseList();
            currentDate = new Date(calendar.getTimeInMillis());
            // The text has the form four-digit year, 년, two-digit month, 월, and it is shown as the
            // month title.
            String today = sdf.format(currentDate); // 월 설정
            month_text.setText(today);

            int year = Integer.parseInt(today.substring(0, 4));
            // Converts to a 0-based month for Calendar.set.
            int month = Integer.parseInt(today.substring(5, 7)) - 1;

            // Six-character key such as year plus "03"; it is the server parameter and the prefix
            // of each day key in setHolidayAndReservation.
            yearMonth = year + AppUtils.padNumberWithZeros(month + 1, 2);
            AppLog.log("====today : " + today + ", " + yearMonth);
            AppLog.log("====year : " + year + "   month : " + month + "   day : " + 1);
            // Moving to day 1 makes DAY_OF_WEEK give the weekday the month starts on.
            calendar.set(year, month, 1);
            days = new ArrayList();
            int startDay = calendar.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK is 1 for Sunday and 7 for Saturday, so 0 to 6 leading blanks make the
            // grid start on Sunday.
            for (int i = 1; i < startDay; i++) {
                ReservationData date = new ReservationData(null, null, false, false);
                days.add(date);
            }

            int shownMonth = calendar.get(Calendar.MONTH) + 1;
            loadDays(shownMonth);

            // Posting delays the adapter until the grid is laid out and has a real height. The
            // catch below covers only the synchronous part, not this posted work.
            gridView.post(new Runnable() {
                public void run() {
                    setGridViewAdapter();
                }
            });
        } catch
        (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDayClickCource(int pos){

        // Reveals the day overlay with a 500 ms fade and slide animation.
        AppUtils.setVisibleOrInvisible(over_layout, true);
        AnimationSet animation = ViewAnimations.createFadeSlideSet(500, true);
        over_layout.startAnimation(animation);
        if (((ReservationData) days.get(pos)).getDate() != null) {
            AppLog.log("====dayList.get(pos).getDate() : " + ((ReservationData) days.get(pos)).getDate());
            // Example: a cell in March whose day is "7" gives the year, "03", then "07".
            selectedDate = new SimpleDateFormat("yyyyMM", Locale.KOREA).format(((ReservationData) days.get(pos)).getDate()) + AppUtils.padStringWithZeros(((ReservationData) days.get(pos)).getDay(), 2);
            AppLog.log("====selectionDate : " + selectedDate);

            String monthLabel = new SimpleDateFormat("yyyy년 MM월 ", Locale.KOREA).format(((ReservationData) days.get(pos)).getDate());
            String d = ((ReservationData) days.get(pos)).getDay();
            day_text.setText(d);
            AppLog.log("====클릭 날자 : " + monthLabel + "," + ((ReservationData) days.get(pos)).getDay());

            // Passes the same year-month-day key to fill the day's booking rows.
            showDayBookings(new SimpleDateFormat("yyyyMM").format(((ReservationData) days.get(pos)).getDate()) + AppUtils.padStringWithZeros(((ReservationData) days.get(pos)).getDay(), 2));
            // The course layout and overlay stay visible only when AppUtils.isDateNotAfter returns
            // true for today's date and selectedDate; otherwise both are hidden again.
            setLoadingState(!AppUtils.isDateNotAfter(AppUtils.getCurrentDate(), selectedDate));
        }
    }

    /**
     * Shared by both arrows. It hides the overlay first, then refuses to move while a load is
     * pending, showing a wait message.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            over_layout.clearAnimation();
            AppUtils.setVisibleOrInvisible(over_layout, false); // Hide cource list view
            if (v == btnLeft) {
                if (loadingCancel) {
                    showMessage("잠시만 기다려 주세요.");
                    return;
                }
                // Clearing the selection stops the next month from reselecting a cell at the old
                // position.
                selectedDay = -99;
                selectedDate = null;
                if (calendar != null) {
                    // Calendar.add carries across years, so stepping back from January lands on
                    // December of the previous year.
                    calendar.add(Calendar.MONTH, -1);
                    loadMonth();
                    return;
                }
                return;
            } else if (v == btnRight) {
                if (loadingCancel) {
                    showMessage("잠시만 기다려 주세요.");
                    return;
                }
                selectedDay = -99;
                selectedDate = null;
                if (calendar != null) {
                    calendar.add(Calendar.MONTH, 1);
                    loadMonth();
                    return;
                }
                return;
            }
            return;
        }
    };



    /**
     * error Dialog
     *
     * @param msg Error Message
     * @param type error type
     */
    private void showErrorDialog(String msg, int type) {
        String titleStr = getResources().getString(R.string.dialog_title);
        // Closes any fragment tagged "default" before building the new dialog.
        dismissDialog();
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        builder.setTitle(titleStr);
        builder.setMessage(msg == null ? "Error Message" : msg);
        // type becomes the dialog's request code. The dialog cannot be cancelled, and confirm is
        // its only button.
        builder.setRequestCode(type);
        builder.setCancelable(false);
        builder.setPositiveLabel(getResources().getString(R.string.confirm));
        builder.show();
    }

    /**
     * time format
     *
     * @param initVal format initialValue
     */
    private String formatTime(String initVal) {
        // Expects at least four leading digits in HHmm form. For example, "1430" gives "14:30 PM"
        // and "0905" gives "09:05 AM"; the hour stays in 24-hour form and only the suffix is
        // added.
        String timeStr = "";
        int hour = Integer.parseInt(initVal.substring(0, 2));
        Integer.parseInt(initVal.substring(2, 4));

        // 시간
        timeStr += initVal.substring(0, 2).trim() + ":";
        // 분
        timeStr += initVal.substring(2, 4).trim() + " ";
        // AM, PM
        timeStr += (hour >= 12 && hour <= 23) ? "PM" : "AM";
        return timeStr;
    }

    /**
     * 달력 toolbar visible, invisible
     *
     * @param state loading state
     */
    private void setLoadingState(boolean state) {
        // true hides the course layout and the overlay; false shows both.
        layout_cource.setVisibility(state ? View.GONE : View.VISIBLE);
        AppUtils.setVisibleOrInvisible(over_layout, !state);
    }


    @Override
    public void onButtonClicked(int requestCode, int buttonId, Bundle arguments) {

    }

    @Override
    public void onCancelled(int requestCode, Bundle arguments) {

    }

    public void dismissDialog() {
        // Assumes the fragment tagged "default" is an AlertDialogFragment, since it is cast
        // without a check.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("default");
        if (prev != null) {
            ((AlertDialogFragment) prev).dismiss();
        }
    }

    /**
     * Left empty, so the back key does nothing and the header button is the exit.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppLog.log("====onActivityResult====requestCode : "+requestCode+", resultCode : "+resultCode);
        // 4001 is the request code used when the reservation web page is opened. A RESULT_OK there
        // reloads the month so new bookings appear; any other result frees the month buttons.
        if (requestCode == 4001) {

            if (resultCode == RESULT_OK) {
                loadMonth();
            } else {
                loadingCancel = false;
            }

        }

    }

    /**
     * check booking
     */
    private void getBookingCheck() {
        // Nothing happens until a day has been tapped and selectedDate is set.
        if (selectedDate != null) {
            loadingCancel = true;
            showProgress();

            // loadingCancel is set here and cleared on error, on a failed check, or when the
            // reservation page returns without RESULT_OK.
            MyApp.urlLoader.setBookingCheck(ApiParams.createLessonParams(classData.getClass_id(), selectedDate, MyApp.loginData.getUser_type()));
            // The listener is set on the shared MyApp.urlLoader right after the request call; each
            // stage of this screen installs its own listener on that one loader.
            MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
                @Override
                public void onSuccess(Response response) {
                    hideProgress();
                    getBookingCheckResult(response);
                }

                @Override
                public void onError(String errStr) {
                    hideProgress();
                    showMessage(errStr);
                    loadingCancel = false;
                }
            });
        }
    }
    // opens the reservation web page when booking is available
    private void getBookingCheckResult(Response response) {
        BookingCheckData data = (BookingCheckData) response.body();
        AppLog.log("====getBookingCheckResult====" + new Gson().toJson(data));

        // On success the page is opened with the company id, the user id, the class id and
        // selectedDate. loadingCancel stays true until onActivityResult.
        if (data.isSuccess()) {
            String url = " https://web.service.example/smartstudy2/reservation/index.jsp?companyid=" + MyApp.loginData.getCompany_id() + "&user_id=" + MyApp.uid + "&cuid=" + classData.getClass_id() + "&date=" + selectedDate;
            Bundle bundle = new Bundle();
            bundle.putString("title", activity.getResources().getString(R.string.reservation_title));
            bundle.putString("url", url);
            bundle.putInt("requestcode", 4001);
            AppUtils.startActivityForResultWithBundle(this, SmartWebViewActivity.class, bundle, 4001);
        } else {
            showMessage(data.getErrmsg());
            loadingCancel = false;
        }

    }
    /**
     * 예약가능 과목 리스트 로딩
     */
    private void loadBooking() {
        // Locks the month buttons for the whole booking and holiday chain;
        // setHolidayAndReservation or an error clears the lock.
        loadingCancel = true;
        showProgress();
        prepareLoading();
        // Requests this course's bookings for yearMonth.
        MyApp.urlLoader.setBooking(ApiParams.createMonthClassParams(classData.getClass_id(), yearMonth));
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                hideProgress();
                getBooking(response);
            }

            @Override
            public void onError(String errStr) {
                hideProgress();
                showMessage(errStr);
                loadingCancel = false;
            }
        });
    }
    private void getBooking(Response response) {
        mBooking = (BookingData) response.body();
        AppLog.log("====getBookingResult====" + new Gson().toJson(mBooking));
        // Holidays are requested only after bookings succeed. On failure the calendar stays
        // unmarked and the lock is released.
        if (mBooking.isSuccess()) {
            bookingData = mBooking.getBookinglist();
            loadHoliday();
        } else {
            showMessage(mBooking.getErrmsg());
            loadingCancel = false;
        }
    }

    /**
     * 공휴일 리스트 로딩
     */
    private void loadHoliday() {
        showProgress();
        // Requests the holiday list for the same yearMonth.
        MyApp.urlLoader.setHoliday(ApiParams.createMonthParams(yearMonth));
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                getHoliday(response);
                hideProgress();
            }

            @Override
            public void onError(String errStr) {
                hideProgress();
                showMessage(errStr);
                loadingCancel = false;
            }
        });
    }
    private void getHoliday(Response response) {
        HolidayData mHolidays = (HolidayData) response.body();
        AppLog.log("===holiday : " + mHolidays.toString());

        // Only errcode "100" counts as success here. Marking the days and then reselecting
        // selectedDay refreshes the overlay after a reload.
        if (mHolidays.getErrcode().equals("100")) {

            holidayData = mHolidays.getHolidaylist();
            setHolidayAndReservation();
            selectReserVationDay();

        } else {
            showMessage(mHolidays.getErrmsg());
            loadingCancel = false;
        }


    }

    /**
     * 공휴일 표시 및 reservation 데이터 설정
     */
    private void setHolidayAndReservation() {

        // Each real cell is keyed as yearMonth plus the two-digit day, for example yearMonth +
        // "03" for day "3".
        int matchCount = 0;

        if (days != null) {
            for (int i = 0; i < days.size(); i++) {

                if (((ReservationData) days.get(i)).getDay() != null) {

                    String paddedDay = AppUtils.padStringWithZeros(((ReservationData) days.get(i)).getDay(), 2);
                    String dayKey = yearMonth + paddedDay;
                    if (holidayData != null) {
                        for (HolidayListData holidayListData : (ArrayList<HolidayListData>) holidayData) {
                            // Only the first matching holiday is taken (break), so each day has at
                            // most one holiday name.
                            if (dayKey.equals(holidayListData.getHoliday())) {
                                ((ReservationData) days.get(i)).setHoliday(true);
                                ((ReservationData) days.get(i)).setHoliday_name(holidayListData.getHoliday_name());
                                matchCount++;
                                break;
                            }
                        }
                    }


                    if (bookingData != null) {
                        for (BookingListData bookingListData : (ArrayList<BookingListData>) bookingData) {

                            // Every booking with a matching date is appended, so a day can hold
                            // several. No duplicates build up, because loadMonth creates fresh
                            // cells on each load.
                            if (dayKey.equals(bookingListData.getBooking_date())) {
                                if (((ReservationData) days.get(i)).getReservations() == null) {
                                    ((ReservationData) days.get(i)).setReservations(new ArrayList<BookingListData>());
                                }
                                ((ReservationData) days.get(i)).getReservations().add(bookingListData);
                                matchCount++;
                            }

                        }
                    }
                }
            }
        }

        // matchCount counts the matches. The calendar is redrawn only if at least one holiday or
        // booking landed on a day.
        if (matchCount != 0 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The lock is released here, at the end of a successful chain.
        loadingCancel = false;
    }


    /**
     * 수강 과정 진행 상황 데이터 셋팅
     */
    private void showDayBookings(String date) {

        // The date argument is the year-month-day key; when no bookings are loaded, the list is
        // left as it was.
        if (bookingData != null) {
            if (courseList != null) {
                courseList.clear();
            }

            // Rebuilds the rows from every booking whose booking_date equals the key. Each row
            // holds status, product name plus " 과정", time range, tutor, date and id.
            for (int i = 0; i < bookingData.size(); i++) {

                String status = ((BookingListData) bookingData.get(i)).getAttend_status();
                String teacher = ((BookingListData) bookingData.get(i)).getTutor_name();
                String s_time = ((BookingListData) bookingData.get(i)).getStime();
                String e_time = ((BookingListData) bookingData.get(i)).getEtime();
                String book_date = ((BookingListData) bookingData.get(i)).getBooking_date();

                String book_id = ((BookingListData) bookingData.get(i)).getBooking_id();

                AppLog.log("====booking : " + book_date + ", " + date);
                if (date.equals(book_date)) {
                    // For example, stime "1000" and etime "1150" give "10:00 AM ~ 11:50 AM".
                    String finalTime = formatTime(s_time) + " ~ " + formatTime(e_time);
                    String course = classData.getProduct_name();

                    courseList.add(new Attendance_CourceData(status, course + " 과정", finalTime, teacher, book_date, book_id));
                }
            }

            if (courceAdapter != null) {
                courceAdapter.notifyDataSetChanged();
            }
        }

    }
}
