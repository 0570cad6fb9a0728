/*
 * Full-screen web page for the URL passed in the "board_url" extra, loaded into a WebViewEx with
 * JavaScript and zoom enabled. Navigation to a URL containing the portal host stays inside the
 * view; any other link goes to the system as an ACTION_VIEW intent. The hardware back key is
 * ignored, so the header button is the only way out, and it always returns RESULT_OK.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.ui.HeaderBar;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.view.WebViewEx;

import app.res.DrawableRes;
import kr.seltelix.cm.R;
import app.res.ViewIds;
import app.res.StringIds;

import base.BaseActivity;

public class ReservationActivity extends BaseActivity{
    private Activity activity;
    private HeaderBar headerBar;
    private WebViewEx webView;
    private String url;
    private String currentUrl = null;
    float pointerX = 0f;
    float pointerY = 0f;

    private void loadPage(){
        AppLog.log("====LoadUrl : " + url);
        // currentUrl records the last URL this screen asked the view to load.
        currentUrl = url;
        webView.loadUrl(currentUrl);
    }

    private void initHeaderBar() {
        String[] menu = new String[]{
                getResources().getString(StringIds.closeMenu)
        };

        headerBar = new HeaderBar(activity);
        headerBar.setTexts(DrawableRes.headerIcon,
                -99, menu);
        headerBar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int index) {
                AppLog.log("=====onSelectedHeader : " + index);
                Intent intent = new Intent();
                // The result carries an empty intent; RESULT_OK only signals that the page was
                // closed.
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    private void initWebView(){
        initHeaderBar();
        webView = findViewById(ViewIds.webView);
        WebSettings webSettings = webView.getSettings();
        // The wide viewport combined with overview mode opens pages zoomed out to fit the screen
        // width, and the built-in zoom controls let the user zoom back in.
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient(){

            // Newer platform versions call the request overload and older ones call the String
            // overload, so both apply the same rule.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri urlpath = request.getUrl();
                AppLog.log("====111urlpath : "  + urlpath.getPath() + "==" + urlpath.getQuery() + ", url : " + urlpath);
                // The test is a substring match on the whole URL string. Returning true stops the
                // WebView from loading the link itself once the external app has been started.
                if(!urlpath.toString().contains("portal.studyhost.example")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, urlpath);
                    startActivity(intent);
                    return true;
                }
                // Falling through to the default lets the WebView load portal pages in place.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri urlpath = Uri.parse(url);
                AppLog.log("====222urlpath : " + urlpath.getPath() + "==" + urlpath.getQuery() + ", url : " + url);
                if(!urlpath.toString().contains("portal.studyhost.example")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, urlpath);
                    startActivity(intent);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppLog.log("=====onPageFinished : " + view.getScrollY() );
            }
        });
    }

    /**
     * Left empty so the back key neither steps back through the page history nor closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppUtils.setupFullscreenDisplay(activity);
        setContentView(R.layout.activity_reservation);

        MyApp.activities.add(activity);

        url = this.getIntent().getStringExtra("board_url");
        // initWebView must run before loadPage, which needs webView bound and its client set.
        initWebView();
        loadPage();
    }
}
