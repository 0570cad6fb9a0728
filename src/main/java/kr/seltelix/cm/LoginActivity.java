/*
 * Signs the user in, then registers the device, then opens the home screen. signIn copies the
 * typed id and password into MyApp's static fields, shows the loading dialog, prepares the default
 * loader and sends the login. On success onSignedIn stores the account data, file paths and
 * credentials, then sends the device request through the same urlLoader with a new listener. Only
 * when that also succeeds does the dialog close and HomeActivity replace this screen. Every
 * failure leaves the dialog up with the server's errmsg or the error text.
 */
package kr.seltelix.cm;

import android.os.Bundle;
import android.widget.EditText;

import app.api.ApiClient;
import app.api.ApiParams;
import app.player.core.AppUtils;
import app.player.core.DefaultPreferences;

import base.BaseActivity;

import kr.seltelix.cm.activity.HomeActivity;
import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.data.LoginData;
import kr.seltelix.cm.data.ResultData;

import retrofit2.Response;

/**
 * Launcher: signs in with id and password (login.aspx), registers the device (device.aspx) and
 * opens HomeActivity. With the "autologin" preference on, the saved id and "loginpwd" are sent at
 * once.
 */
public class LoginActivity extends BaseActivity {

    private EditText idText;
    private EditText passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        idText = findViewById(R.id.login_id);
        passwordText = findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(v -> signIn());

        String password = DefaultPreferences.getDefaultString(this, "loginpwd");
        // Auto sign-in needs both the switch on and a saved password; otherwise the user signs in
        // by pressing the button.
        if (DefaultPreferences.getDefaultBoolean(this, "autologin") && password != null) {
            idText.setText(DefaultPreferences.getDefaultString(this, "loginid"));
            passwordText.setText(password);
            signIn();
        }
    }

    private void signIn() {
        MyApp.agent = "android";
        // The id is trimmed but the password is kept as typed, spaces included. Both fields are
        // set before createLoginParams runs below.
        MyApp.loginId = idText.getText().toString().trim();
        MyApp.loginPassword = passwordText.getText().toString();
        showLoading();
        prepareRequest();
        MyApp.urlLoader.fetchLogin(ApiParams.createLoginParams());
        // The listener is attached after fetchLogin is called, so this relies on the answer
        // arriving after signIn returns.
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                LoginData data = (LoginData) response.body();
                if (data.isSuccess()) {
                    onSignedIn(data);
                } else {
                    showMessage(data.getErrmsg());
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message);
            }
        });
    }

    private void onSignedIn(LoginData data) {
        MyApp.loginData = data;
        MyApp.uid = data.getUid();
        // Paths end in "/" so file names can be appended directly, e.g. the images folder becomes
        // the files dir plus "/images/". Only the images folder is created here.
        MyApp.dataPath = getFilesDir().getPath() + "/";
        MyApp.imagePath = MyApp.dataPath + "images/";
        MyApp.scriptBasePath = MyApp.dataPath + "script/";
        AppUtils.ensureDirectory(MyApp.imagePath);
        // These saved values are what the auto sign-in in onCreate reads on the next launch.
        DefaultPreferences.putDefaultString(this, "loginid", MyApp.loginId);
        DefaultPreferences.putDefaultString(this, "loginpwd", MyApp.loginPassword);
        DefaultPreferences.putDefaultInt(this, "menu_orders", data.getUserMenu());

        // Fills the device number, name and OS on data, which are read back on the next line.
        data.setDeviceInfo(this);
        MyApp.urlLoader.fetchDevice(ApiParams.createDeviceParams(data.getDevice_no(), data.getDevice_name(), data.getDevice_os()));
        MyApp.urlLoader.setListener(new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                ResultData result = (ResultData) response.body();
                if (result.isSuccess()) {
                    // The dialog is closed before this screen finishes and HomeActivity starts.
                    hideLoading();
                    AppUtils.startActivityAndFinish(LoginActivity.this, HomeActivity.class);
                } else {
                    showMessage(result.getErrmsg());
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message);
            }
        });
    }
}
