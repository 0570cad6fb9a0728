/*
 * Settings screen showing the app version, an auto-login toggle, a menu-order (priority) toggle,
 * logout, and an optional password-change entry. initViews binds the views and one shared click
 * listener, then restoreSettings loads the "autologin" and "menu_orders" preferences into the
 * fields and slides the toggles to match. Auto-login is saved on every tap. The priority toggle is
 * saved only after the server accepts the new value, and is slid back if the request fails. The
 * requesting flag blocks further priority taps while a change is animating or in flight.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.api.ApiClient;
import app.api.ApiParams;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.core.DefaultPreferences;
import app.player.core.ViewAnimations;
import app.player.ui.HeaderBar;

import com.google.gson.Gson;

import kr.seltelix.cm.LoginActivity;
import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.ResultData;

import retrofit2.Response;

import app.res.DrawableRes;
import kr.seltelix.cm.R;
import app.res.ViewIds;
import app.res.StringIds;

import base.BaseActivity;

public class MyPageActivity extends BaseActivity {

    private Activity activity;
    private HeaderBar headerBar;
    private ImageView autoLoginIcon;
    private ImageView autoLoginSwitch;
    private RelativeLayout priorityLayout;
    private RelativeLayout topLayout;
    private LinearLayout passwordLayout;
    private AppCompatTextView priorityText;
    private AppCompatTextView userNameText;
    private AppCompatTextView logoutText;
    private AppCompatTextView passwordButton;
    /**
     * Set when the priority slide animation starts and cleared on every server outcome; while it
     * is true, priority taps are ignored, so only one change is ever in flight.
     */
    private boolean requesting = false;
    /**
     * In-memory toggle states that drive the switch visuals; autoLoginEnabled is persisted at
     * once, priorityEnabled only after a successful server reply.
     */
    private boolean autoLoginEnabled, priorityEnabled;

    /**
     * One listener serves all four clickable views and picks its branch by comparing the clicked
     * view's identity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == topLayout) {
                // Flips, animates and saves in one step with no server call, so the stored
                // preference always matches the switch after a tap.
                autoLoginEnabled = !autoLoginEnabled;
                ViewAnimations.slide(autoLoginIcon, 500, autoLoginEnabled);
                autoLoginSwitch.setBackgroundResource(autoLoginEnabled ? DrawableRes.toggleOn : DrawableRes.toggleOff);
                saveAutoLogin();
            } else if (v == logoutText) {
                ViewAnimations.bounce(logoutText, 0);
                // Auto-login is cleared before every registered activity is closed, so the
                // relaunched login screen does not sign straight back in.
                DefaultPreferences.putDefaultBoolean(activity, "autologin", false);
                MyApp.finishAll();
                //종료된 앱을 다시 시작한다.
                AppUtils.startActivityAndFinish(activity, LoginActivity.class);
            } else if (v == priorityLayout) {
                if(requesting){
                    return;
                }
                // The flag is flipped before the request so the screen shows the new state at
                // once; both failure paths flip it back and replay the slide.
                priorityEnabled = !priorityEnabled;
                ViewAnimations.slide(priorityText, 500, priorityEnabled);
                // The request waits for the slide to finish: requesting turns true when the
                // animation starts, and fetchPreference runs when it ends.
                priorityText.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        requesting = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        AppLog.log("=====isPriority : " + priorityEnabled);
                        fetchPreference();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            } else if (v == passwordButton) {
                ViewAnimations.bounce(passwordButton, 0);
                Bundle bundle = new Bundle();
                bundle.putString("title", activity.getResources().getString(StringIds.passwordTitle));
                // The current member's id from MyApp.uid is appended as a query parameter, so the
                // password page opens for this user.
                bundle.putString("url", "https://portal.studyhost.example/smartstudy2/member/password.jsp?user_id=" + MyApp.uid);
                // The request code 6061 must match the check in onActivityResult, which reads
                // results only for that code.
                bundle.putInt("requestcode", 6061);
                AppUtils.startActivityForResultWithBundle(activity, SmartWebViewActivity.class, bundle, 6061);
            }
        }
    };


    /**
     * Shows the loading overlay, then sends "S" when priority is on and "L" when it is off through
     * the shared loader; the listener registered next receives the reply.
     */
    private void fetchPreference() {
        prepareLoading();
        showLoading();
        MyApp.urlLoader.setPreference(ApiParams.createUserMenuParams(priorityEnabled ? "S" : "L"));
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener(){

            @Override
            public void onSuccess(Response response) {
                applyPreferenceResult(response);
            }

            @Override
            public void onError(String errmsg) {
                // On a transport error the toggle is reverted in memory and on screen, but
                // menu_orders is not touched, so storage still holds the last confirmed choice.
                requesting = false;
                priorityEnabled = !priorityEnabled;
                ViewAnimations.slide(priorityText, 500, priorityEnabled);
                showMessage(errmsg);
            }
        });
    }

    /**
     * Reads the body as ResultData. On success the confirmed value goes into menu_orders and
     * loading completes; otherwise the toggle is reverted as in the error path and the server's
     * errmsg is shown. For example, turning priority on sends "S" and, if the server accepts it,
     * stores 1.
     */
    private void applyPreferenceResult(Response response){
        ResultData data = (ResultData)response.body();
        AppLog.log("====getPreferenceResult====" + new Gson().toJson(data));
        if(data.isSuccess()){
            requesting = false;
            saveOrdersMenu();
            completeLoading();
        }else{
            requesting = false;
            priorityEnabled = !priorityEnabled;
            ViewAnimations.slide(priorityText, 500, priorityEnabled);
            showMessage(data.getErrmsg());
        }
    }

    private void initHeaderBar() {
        String title = getResources().getString(StringIds.pageTitle);
        headerBar = new HeaderBar(activity);
        headerBar.setTexts(DrawableRes.headerIcon,
                -99, new String[]{title});
        // Any header press closes the screen, whatever index is reported.
        headerBar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int index) {
                finish();
            }
        });

    }

    private void initViews() {
        initHeaderBar();
        topLayout = findViewById(ViewIds.autoLoginLayout);
        passwordLayout = findViewById(ViewIds.passwordLayout);
        priorityLayout = findViewById(ViewIds.priorityLayout);
        userNameText = findViewById(ViewIds.userNameText);
        autoLoginIcon = findViewById(ViewIds.autoLoginIcon);
        logoutText = findViewById(ViewIds.logoutText);
        autoLoginSwitch = findViewById(ViewIds.autoLoginSwitch);
        priorityText = findViewById(ViewIds.priorityText);
        passwordButton = findViewById(ViewIds.passwordButton); //비밀번호 수정

        topLayout.setOnClickListener(clickListener);
        logoutText.setOnClickListener(clickListener);
        priorityLayout.setOnClickListener(clickListener);
        passwordButton.setOnClickListener(clickListener);

        //비밀번호 변경 노출 여부
        passwordLayout.setVisibility(View.GONE);
        // The password section is hidden by default and becomes visible only when class info is
        // loaded and its pw_date_flag is anything other than "n" in either letter case.
        if(MyApp.classInfo != null){
            if(MyApp.classInfo.getPw_date_flag().equalsIgnoreCase("n")){  //비밀번호변경 설정이 안되어있는 경우
                passwordLayout.setVisibility(View.GONE);
            }else{
                passwordLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    private void restoreSettings(){
        // The field named for the user name is filled with the app's version name.
        userNameText.setText(AppUtils.getAppVersionName(activity));
        autoLoginEnabled = DefaultPreferences.getDefaultBoolean(activity, "autologin");
        autoLoginSwitch.setBackgroundResource(autoLoginEnabled ? DrawableRes.toggleOn : DrawableRes.toggleOff);
        // A stored 0 means priority off; any other stored value means on.
        priorityEnabled = DefaultPreferences.getDefaultInt(activity, "menu_orders") == 0 ? false : true;
        // Both slides run on first display so the toggles start in their stored positions.
        ViewAnimations.slide(autoLoginIcon, 500, autoLoginEnabled);
        ViewAnimations.slide(priorityText, 500, priorityEnabled);
    }

    private void saveAutoLogin(){
        DefaultPreferences.putDefaultBoolean(activity, "autologin", autoLoginEnabled);
    }

    /**
     * Called only from the success path, so menu_orders changes only when the server has confirmed
     * the new order.
     */
    private void saveOrdersMenu(){ DefaultPreferences.putDefaultInt(activity, "menu_orders", priorityEnabled ? 1 : 0); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.log("====onActivityResult====requestCode : " + requestCode + ", resultCode : " + resultCode);
        // Only a successful result from the password page (code 6061) is read. Its "value" extra
        // becomes the new password both in MyApp and in the "loginpwd" preference, so the
        // in-memory and stored logins stay in step.
        if(requestCode == 6061 && resultCode == Activity.RESULT_OK){
            String password = data.getStringExtra("value");
            MyApp.loginPassword = password;
            DefaultPreferences.putDefaultString(activity, "loginpwd", password);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppUtils.setupFullscreenDisplay(activity);
        setContentView(R.layout.activity_my_page);

        // Registered so that MyApp.finishAll, called on logout, closes this screen along with the
        // others.
        MyApp.activities.add(activity);

        initViews();
        // restoreSettings must come after initViews because it writes into the views bound there.
        restoreSettings();
    }

}
