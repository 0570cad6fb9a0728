/*
 * Hosts the home screen, where a floating drawer menu swaps one of three content fragments
 * (learning service, class booking, notice) into a single container. The activity answers those
 * fragments' listener callbacks by starting API calls on the shared MyApp.urlLoader. Each success
 * handler casts the response body and pushes it into currentFragment, so it relies on the fragment
 * type chosen by the last selectDrawerItem call. The drawer layout comes from the stored
 * "menu_orders" preference, which picks a row of menuOrders that maps drawer positions to fragment
 * kinds. Child-activity results are routed by request code in onActivityResult, and two back
 * presses within two seconds close the task.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.api.ApiClient;
import app.api.ApiParams;

import app.player.core.AlertDialogFragment;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.DefaultPreferences;
import app.player.core.InputDialogFragment;

import app.player.ui.FloatingMenu;
import app.player.ui.HeaderBar;

import app.res.LayoutIds;
import app.res.ColorIds;
import app.res.ViewIds;
import app.res.StringIds;

import com.google.gson.Gson;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.ClassInfo;
import kr.seltelix.cm.data.ClassInfoStatus;
import kr.seltelix.cm.data.ClassListData;
import kr.seltelix.cm.data.LearningServiceInfoData;
import kr.seltelix.cm.data.StudyCancelData;

import retrofit2.Response;

import ui.talk.ClassBookingFragment;
import fragment.LearningServiceFragment;
import ui.talk.NoticeFragment;

import base.BaseActivity;

/**
 * Implements both dialog result interfaces, so the cancel-booking input dialog (request code 4002)
 * and the quit confirmation dialog (7004) report back here.
 */
public class HomeActivity extends BaseActivity implements InputDialogFragment.InputListener, AlertDialogFragment.ResultListener {
    private ImageView headerImage;
    private FloatingMenu drawerMenu;
    private HeaderBar statusBar;
    /**
     * The fragment last placed in the container; the response handlers cast it to the type they
     * expect, so it must match the screen whose request is pending.
     */
    private Fragment currentFragment;
    /**
     * Set by the first back press and cleared two seconds later; a second press while it is true
     * closes the app.
     */
    private boolean exitPending = false;
    private boolean firstFocus = true;
    private boolean visibleFlag = false;
    private ClassInfoStatus classStatus;
    /**
     * Row index into menuOrders, read from the "menu_orders" preference; it must be 0 or 1 because
     * menuOrders has two rows.
     */
    private int menuOrder = 0;
    /**
     * Each row maps a drawer position (0–4) to a fragment kind: 1 learning service, 2 class
     * booking, 3 notice. In row 0, position 2 gives kind 2 (booking); in row 1, position 2 gives
     * kind 1 (learning service), so those two slots swap.
     */
    private int[][] menuOrders = {{0, 1, 2, 3, 4}, {0, 2, 1, 3, 4}};
    /**
     * Set to this in onCreate; the anonymous listeners use it as their Context.
     */
    private Activity activity;

    /**
     * Callbacks from LearningServiceFragment; codes in the 7000 range pick either a data request
     * or a destination.
     */
    LearningServiceFragment.MenuListener learningServiceListener = new LearningServiceFragment.MenuListener() {
        @Override
        public void onRequest(int data) {
            // Only code 7001 triggers a fetch; any other request code is ignored.
            if (data == 7001) {
                requestLearningService();
            }
        }

        @Override
        public void onNavigate(int data) {
            // 7001 and 7002 start the target screen and finish this one, while 7005 and 7006 hand
            // a URL to an external viewer through ACTION_VIEW.
            if (data == 7001) {
                AppUtils.startActivityAndFinish(activity, AudioBook_SiginActivity.class);
            } else if(data == 7002){
                AppUtils.startActivityAndFinish(activity, TedBookActivity.class);
            } else if(data == 7003){
                AppUtils.startActivityWithSerializableOptionalFinish(activity, EnglishTipActivity.class, null, null, false);
            } else if(data == 7005){
                // The password is percent-encoded with Uri.encode, so characters such as & or =
                // cannot split the query; the login id is appended as is.
                String url = "https://wbook.eduservice.example/?id=" + MyApp.loginId + "&pwd=" + Uri.encode(MyApp.loginPassword);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } else if(data == 7006){
                String url = "https://article.eduservice.example?id=" + MyApp.loginId + "&pwd=" + Uri.encode(MyApp.loginPassword);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            }
        }
    };

    /**
     * Callbacks from ClassBookingFragment, which forward its user actions to dialogs, other
     * screens and the class API requests below.
     */
    ClassBookingFragment.BookingListener lessonListener = new ClassBookingFragment.BookingListener() {

        @Override
        public void onCancelBookingData(Bundle data) {
            showCancelBookingDialog(data);
        }

        @Override
        public void onReserve(ClassListData data) {
            // Request code 4001 makes onActivityResult reload the class list when the attendance
            // screen returns RESULT_OK.
            AppUtils.startActivityForResultWithSerializable(activity, AttendanceActivity.class, 4001, "course_info", data);
        }

        @Override
        public void onClassSelected(String data) {
            // The selected date string goes unchanged into the class status request.
            requestClassByDate(data);
        }

        @Override
        public void onIndexSelected(int data) {
            // -99 opens the LDF info page when the class status has one
            if(data == -99){
                // Returns silently when no status has been loaded yet or it carries no URL, so
                // nothing opens before onClassStatusLoaded has run.
                if(classStatus == null) return;
                if(TextUtils.isEmpty(classStatus.getLdf_url())) return;
                String url = classStatus.getLdf_url();
                Bundle bundle = new Bundle();
                bundle.putString("title", activity.getResources().getString(StringIds.ldfInfoTitle));
                bundle.putString("url", url);
                bundle.putInt("requestcode", 8003);
                // Request code 8003 has no branch of its own in onActivityResult and only logs
                // there on RESULT_OK.
                AppUtils.startActivityForResultWithBundle(activity, SmartWebViewActivity.class, bundle, 8003);
            }else {
                AppLog.log("====selectPosition : " + data);

            }
        }

        @Override
        public void onLoaded() {
            // The class list is fetched only once the fragment reports it is loaded, because
            // onClassInfoLoaded writes into that fragment.
            requestClassList();
        }
    };

    /**
     * Lets the notice page recolor the header bar.
     */
    NoticeFragment.NoticeListener noticeListener = new NoticeFragment.NoticeListener() {
        @Override
        public void onNotice(String data) {
            // A value containing "white" picks the white color resource. Anything else is treated
            // as hex without the leading #, so "1A2B3C" becomes "#1A2B3C" for Color.parseColor,
            // which throws IllegalArgumentException on an unparseable string.
            if(data.contains("white")){
                statusBar.setBackground(ContextCompat.getColor(activity, ColorIds.white), false);
            }else{
                data = "#"+data;
                AppLog.log("====changeBG : " + data);
                statusBar.setBackground(Color.parseColor(data), true);
            }
        }
    };

    /**
     * Builds the floating menu from the stored row of menuOrders and wires its selections to
     * fragment swaps, dialogs and other screens.
     */
    private void setupDrawer() {
        menuOrder = DefaultPreferences.getDefaultInt(activity, "menu_orders");
        AppLog.log("====MENU_ORDER : " + menuOrder);
        // This local shadows the field of the same name; it stays true unless login data exists
        // and user_type equals "h", ignoring case.
        boolean visibleFlag = true;
        if(MyApp.loginData != null && MyApp.loginData.getUser_type() != null){
            visibleFlag = !MyApp.loginData.getUser_type().equalsIgnoreCase("h");
        }
        drawerMenu = new FloatingMenu(activity, menuOrders[menuOrder], visibleFlag);
        drawerMenu.setListener(new FloatingMenu.OnMenuItemListener() {
            @Override
            public void onItemSelected(int position) {
                AppLog.log("=====onSelection " + position);
                // Every selection resets the header background with -99 before any branch runs.
                statusBar.setBackground(-99, false);

                // Positions 0–4 are drawer slots: 0 asks to leave through the quit dialog, and 1–3
                // swap the content fragment. Values from 1000 up are extra actions that open other
                // screens, each with a request code that onActivityResult handles.
                if (position == 0) {
                    showConfirmDialog();
                } else if (position >= 1 && position < 4) {
                    selectDrawerItem(position, null);
                }else if(position == 4){

                } else if (position == 1000) {
                    drawerMenu.collapseMenu();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", activity.getResources().getString(StringIds.ldfListTitle));
                    // The list page gets MyApp.uid as user_id; its result (8001) is only logged on
                    // RESULT_OK.
                    bundle.putString("url", "https://web.eduservice.example/smartstudy2/ldf/ldf_list.jsp?user_id=" + MyApp.uid);
                    bundle.putInt("requestcode", 8001);
                    AppUtils.startActivityForResultWithBundle(activity, SmartWebViewActivity.class, bundle, 8001);
                } else if (position == 1001) {
                    drawerMenu.collapseMenu();
                    AppUtils.startActivityForResultSimple(activity, SeeMoreActivity.class, 3001);
                } else if (position == 1002) {
                    drawerMenu.collapseMenu();
                    // Request code 6060 makes onActivityResult re-read "menu_orders" and rebuild
                    // the drawer, so a changed order takes effect on return.
                    AppUtils.startActivityForResultSimple(activity, MyPageActivity.class, 6060);
                } else if (position == 1003) {
                    // Code 2001 has no branch of its own and falls into the log-only default case.
                    AppUtils.startActivityForResultSimple(activity, TopicActivity.class, 2001);
                }
            }
        });
    }

    /**
     * Creates the header bar with -99 for its two leading arguments and a one-element array
     * holding null, then applies the non-notice theme.
     */
    private void setupStatusBar() {
        getResources().getString(StringIds.homeTitle);
        String[] status = {null};
        statusBar = new HeaderBar(activity);
        statusBar.setTexts(-99, -99, status);
        setStatusBarTheme(false);
    }

    /**
     * Returns true when the package manager knows the package; NameNotFoundException is the only
     * signal that it is missing.
     */
    private boolean isAppInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Launches the named app if it is installed, otherwise opens a market search for its package
     * name.
     */
    private void playApp(String pkgName){
        AppLog.log("====playApp : " + pkgName);
        if (isAppInstalled(pkgName, activity)){
            AppLog.log("====true : " + pkgName);
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pkgName);
            startActivity(launchIntent);
        } else {
            AppLog.log("====false : " + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="+pkgName));
            startActivity(intent);
        }
    }

    private void initViews() {
        headerImage = findViewById(ViewIds.headerImage);

        // Order matters: the status bar must exist before selectDrawerItem calls
        // setStatusBarTheme, and setupDrawer must set menuOrder before the lookup.
        setupStatusBar();
        setupDrawer();
        // Slot 2 is the default screen: class booking with row 0, learning service with row 1.
        selectDrawerItem(2, null);

    }

    /**
     * Maps a drawer position through the current menuOrders row to a fragment kind, builds that
     * fragment with its listener, clears the back stack and replaces the container. url is read
     * only for notices, and null selects the default notice page built from the login company id
     * and uid.
     */
    private void selectDrawerItem(int position, String url) {//position에는 0~4까지 들어옴
        AppLog.log("======selectItemFromDrawer : " + position + ", orders[MENU_ORDER][position] : " + menuOrders[menuOrder][position]);

        // The header image is visible only on the learning service screen.
        boolean isLearningService = menuOrders[menuOrder][position] == 1;
        headerImage.setVisibility(isLearningService ? View.VISIBLE : View.GONE);

        if (menuOrders[menuOrder][position] == 1) {
            currentFragment = new LearningServiceFragment();
            ((LearningServiceFragment) currentFragment).setMenuListener(learningServiceListener);

        } else if (menuOrders[menuOrder][position] == 2) {
            currentFragment = new ClassBookingFragment();
            AppLog.log("lesson Start!!");
            ((ClassBookingFragment) currentFragment).setListener(lessonListener);
        } else if (menuOrders[menuOrder][position] == 3) {
            currentFragment = new NoticeFragment();
            ((NoticeFragment) currentFragment).setListener(noticeListener);
            Bundle bundle = new Bundle();
            // When url is null, this requires MyApp.loginData to be set.
            bundle.putString("url", url == null ? "https://smartstudy-r.eduservice.example/#/notice/" + MyApp.loginData.getCompany_id() + "/" + MyApp.loginData.getUid() : url);
            currentFragment.setArguments(bundle);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Empties the back stack so no earlier fragment stays beneath the new one.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction.replace(ViewIds.fragmentContainer, currentFragment).commit();
        // Only the notice kind (3) gets the colored header theme.
        setStatusBarTheme(menuOrders[menuOrder][position] == 3);

    }

    /**
     * true applies the notice bar color with white; false applies white with a transparent second
     * color.
     */
    private void setStatusBarTheme(boolean image) {
        if (image) {
            statusBar.setColors(ColorIds.noticeBar, ColorIds.white);
        } else {
            statusBar.setColors(ColorIds.white, android.R.color.transparent);
        }
    }

    /**
     * Builds the cancel-booking input dialog. The fragment's bundle is attached as the dialog's
     * params, and its "date" entry becomes the message when it is non-empty.
     */
    private void showCancelBookingDialog(Bundle data) {
        InputDialogFragment.Builder builder = new InputDialogFragment.Builder(this);
        String message = null;
        if (data != null && data.size() > 0) {
            builder.setParams(data);
            message = data.getString("date");
        }

        if (message != null && !TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // 4002 is the code onInputConfirmed checks before it cancels.
        builder.setRequestCode(4002);
        builder.setCancelable(false);
        builder.setPositiveLabel(getResources().getString(StringIds.bookingConfirm));
        builder.setNegativeLabel(getResources().getString(StringIds.bookingCancel));
        builder.show();
    }

    /**
     * Every request method follows the same sequence: show loading, clear the message, start the
     * call on the shared MyApp.urlLoader, then install a listener that sends success to the
     * matching handler and errors to showError.
     */
    private void requestClassByDate(String date) {
        showLoading();
        hideMessage();
        MyApp.urlLoader.fetchClassStatus(ApiParams.createClassParams(date));
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                onClassStatusLoaded(response);
            }

            @Override
            public void onError(String errorText) {
                showError(errorText);
            }
        });
    }

    /**
     * Unlike the other requests, this one also calls prepareLoading before fetching the company's
     * classes.
     */
    private void requestClassList() {
        showLoading();
        hideMessage();
        prepareLoading();
        MyApp.urlLoader.fetchClass(ApiParams.createCompanyParams());
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                onClassInfoLoaded(response);
            }

            @Override
            public void onError(String errorText) {
                showError(errorText);
            }
        });
    }

    /**
     * Cancels booking id for the value the user typed into the dialog.
     */
    private void requestCancelBooking(String id, String date) {
        showLoading();
        hideMessage();
        MyApp.urlLoader.setStudyCancelInfo(ApiParams.createCancelBookingParams(id, date));
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                onStudyCancelled(response);
            }

            @Override
            public void onError(String errorText) {
                showError(errorText);
            }
        });
    }

    /**
     * Sets the base URL to the study service host before requesting, and does not call hideMessage
     * as the others do.
     */
    private void requestLearningService() {
        showLoading();
        setBaseUrl("https://study.eduservice.example:8085");
        MyApp.urlLoader.setLearningService(ApiParams.createBasicParams());
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                onLearningServiceLoaded(response);
            }

            @Override
            public void onError(String errorText) {
                showError(errorText);
            }
        });
    }

    /**
     * Dismisses any dialog tagged "default" first, so only the quit dialog is shown; its answer
     * reaches onButtonClicked with code 7004.
     */
    private void showConfirmDialog() {
        dismissDefaultDialog();
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        builder.setTitle(getResources().getString(StringIds.quitTitle));
        builder.setMessage(getResources().getString(StringIds.quitMessage));
        builder.setRequestCode(7004);
        builder.setCancelable(false);
        builder.setPositiveLabel(getResources().getString(StringIds.quitConfirm));
        builder.setNegativeLabel(getResources().getString(StringIds.quitCancel));
        builder.show();
    }

    /**
     * Re-reads the menu order, updates the drawer items and resets the content to slot 2, the same
     * default used at startup.
     */
    private void refreshMenu() {
        menuOrder = DefaultPreferences.getDefaultInt(activity, "menu_orders");
        AppLog.log("======MENU_ORDER : " + menuOrder);
        drawerMenu.updateItems(menuOrders[menuOrder]);
        selectDrawerItem(2,null);
    }

    /**
     * Stores the class info in MyApp. If the server asks for a notice redirect ("y", any case)
     * with a non-empty notice URL, this switches to slot 3 with that URL and highlights it; slot 3
     * is the notice kind in both rows. Otherwise it hands the class list to the booking fragment.
     */
    private void onClassInfoLoaded(Response response) {
        MyApp.classInfo = (ClassInfo) response.body();
        AppLog.log("====getClassResult====" + new Gson().toJson(MyApp.classInfo));
        if (MyApp.classInfo.isSuccess()) {
            if (MyApp.classInfo.getNotice_redirect().equalsIgnoreCase("y") && !TextUtils.isEmpty(MyApp.classInfo.getNotice_url())) {
                selectDrawerItem(3, MyApp.classInfo.getNotice_url());
                drawerMenu.highlightSelection(3);
            } else {
                ((ClassBookingFragment) currentFragment).setClassList(MyApp.classInfo.getClasslist());
            }
            hideLoading();
        } else {
            showError(MyApp.classInfo.getErrmsg());
        }
    }

    /**
     * Keeps the status in classStatus for the -99 LDF callback. booking_flag and ldf_flag equal to
     * "y" (any case) turn on the matching buttons, then the class view is refreshed with true.
     */
    private void onClassStatusLoaded(Response response) {
        classStatus = (ClassInfoStatus) response.body();
        AppLog.log("====getClassStatusResult====" + new Gson().toJson(classStatus));
        if (classStatus != null && classStatus.isSuccess()) {
            ClassBookingFragment fragment = (ClassBookingFragment) currentFragment;
            fragment.setButtonVisibility(classStatus.getBooking_flag().equalsIgnoreCase("y"), classStatus.getLdf_flag().equalsIgnoreCase("y"));
            fragment.refreshClasses(true);
            hideLoading();
        } else {
            hideLoading();
            // A null body only hides loading and shows no message.
            if (classStatus != null) showError(classStatus.getErrmsg());
        }
    }

    /**
     * On success, passes the data to the learning service fragment; otherwise shows the server's
     * error message.
     */
    private void onLearningServiceLoaded(Response response) {
        LearningServiceInfoData data = (LearningServiceInfoData) response.body();
        if (data.isSuccess()) {
            ((LearningServiceFragment) currentFragment).setServiceData(data);
            hideLoading();
        } else {
            showError(data.getErrmsg());
        }
    }

    /**
     * On success, refreshes the class view with false and reports the cancel-done text through
     * showError, which here carries a success message.
     */
    private void onStudyCancelled(Response response) {
        StudyCancelData data = (StudyCancelData) response.body();
        if (data.isSuccess()) {
            hideLoading();
            ((ClassBookingFragment) currentFragment).refreshClasses(false);
            showError(activity.getResources().getString(StringIds.cancelDone));
        } else {
            showError(data.getErrmsg());
        }
    }

    @Override
    public void onCancelled(int reqCode, Bundle data) {

    }

    /**
     * Acts only on the positive button of the 4002 dialog, and only when both the bundle's
     * bookingId and the typed value are non-empty; for example, id "12" with an empty value does
     * nothing.
     */
    @Override
    public void onInputConfirmed(int reqCode, int buttonIndex, String value, Bundle data) {
        if (reqCode == 4002 && buttonIndex == DialogInterface.BUTTON_POSITIVE) {
            AppLog.log("======message : " + value);
            String id = null;
            if (data != null) {
                id = data.getString("bookingId", null);
            }
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(value)) {
                requestCancelBooking(id, value);
            }
        }
    }

    @Override
    public void onButtonClicked(int reqCode, int buttonIndex, Bundle data) {
        // A positive answer to the 7004 quit dialog passes a fixed package name to playApp instead
        // of finishing this activity.
        if (reqCode == 7004 && buttonIndex == DialogInterface.BUTTON_POSITIVE) {
            playApp("com.ulmobile");
        }
    }

    /**
     * Looks up the alert fragment by its "default" tag and does nothing when none is shown.
     */
    public void dismissDefaultDialog() {
        AlertDialogFragment fragment = (AlertDialogFragment) getSupportFragmentManager().findFragmentByTag("default");
        if (fragment != null) fragment.dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.log("======requestCode : " + requestCode + ", resultCode : " + resultCode);

        // 6060 rebuilds the menu; 4001 reloads classes on RESULT_OK; 8001 and unlisted codes only
        // log on RESULT_OK. Only a 6063 result other than RESULT_OK reaches the trailing
        // refreshMenu.
        if (requestCode == 6060) {
            // Skips results that arrive before initViews has built the drawer.
            if (drawerMenu == null) return;
            refreshMenu();
            return;
        } else if (requestCode == 4001) {
            AppLog.log("refresh start!!");
            if (resultCode == RESULT_OK) {
                requestClassList();
            }
            return;
        } else if (requestCode == 8001) {
            if (resultCode != RESULT_OK) return;
            AppLog.log("======requestCode is MyApp.LDF");
            return;
        } else if (requestCode == 6063) {
            if (resultCode == RESULT_OK) {
                AppLog.log("======requestCode is MyApp.NOTICE");
                return;
            }
            // any other notice result falls through to the menu refresh
        } else {
            if (resultCode != RESULT_OK) return;
            AppLog.log("======requestCode is else: " + requestCode);
            return;
        }
        refreshMenu();
    }

    @Override
    public void onBackPressed() {
        // On a second press inside the window, the task is moved back, this activity finishes, and
        // so do the activities below it with the same affinity.
        if (exitPending){
            moveTaskToBack(true);
            finish();
            ActivityCompat.finishAffinity(this);
            return;
        }
        exitPending = true;

        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Handler() binds to the current thread's looper, so the reset runs on the main thread
        // after 2000 ms. Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s only show the
        // toast twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppUtils.setupFullscreenDisplay(activity);
        setContentView(LayoutIds.activityHome);
        // Registers this activity in MyApp.activities. setContentView must come before initViews,
        // which looks the views up by id.
        MyApp.activities.add(activity);
        initViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(firstFocus){
            firstFocus = false;
        }
    }

}
