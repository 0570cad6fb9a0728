/*
 * Thin wrappers that let every screen drive the MyApp singleton without touching it directly. The
 * show, error and message variants all end in MyApp.showLoading, and the hide variants end in
 * dismissLoading. The request variants end in createDefaultLoader or createLoader, which a screen
 * calls before sending a request through MyApp.urlLoader, as LoginActivity does.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

import kr.seltelix.cm.common.MyApp;

/**
 * Base of the app's screens: the loading dialog, messages in that dialog, and the choice of the
 * API host that MyApp.urlLoader talks to before each request.
 */
public class BaseActivity extends AppCompatActivity {

    public void showLoading() { MyApp.getInstance().showLoading(this, null, 0); }

    public void hideLoading() { MyApp.getInstance().dismissLoading(); }

    // A showing loading dialog is reused: the text appears in it with its close button.
    public void showMessage(String message) { MyApp.getInstance().showLoading(this, message, 0); }

    public void hideMessage() { }

    public void showProgress() { showLoading(); }

    public void hideProgress() { hideLoading(); }

    public void dismissLoading() { hideLoading(); }

    public void completeLoading() { hideLoading(); }

    public void showError(String message) { showMessage(message); }

    public void showErrorMessage(String message) { showMessage(message); }

    /**
     * The no-argument request variants below all end here in createDefaultLoader, while the String
     * variants end in createLoader with the caller's url.
     */
    public void prepareLoading() { MyApp.getInstance().createDefaultLoader(this); }

    public void prepareRequest() { prepareLoading(); }

    public void setDefaultApiHost() { prepareLoading(); }

    public void prepareRequest(String url) { MyApp.getInstance().createLoader(this, url); }

    public void startRequest(String url) { prepareRequest(url); }

    public void setBaseUrl(String url) { prepareRequest(url); }

    public void setRequestUrl(String url) { prepareRequest(url); }

    public void setApiHost(String url) { prepareRequest(url); }

    /**
     * The dialog is shown first, so it is already up when the loader for url is created.
     */
    public void showConnecting(String url) {
        showLoading();
        prepareRequest(url);
    }
}
