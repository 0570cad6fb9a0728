/*
 * Shows a fixed reservation page in a WebView under a title bar whose back icon closes the screen.
 * Every navigation the page tries is intercepted. The request-based callback finishes the activity
 * once the query contains "status=assign" and otherwise reloads the start url, while the String
 * callback always reloads it. onBackPressed compares url with lastUrl to choose between going back
 * in history and reloading.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.player.core.AppLog;
import app.player.core.AppUtils;

import app.player.ui.HeaderBar;

import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.StringIds;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.view.WebViewEx;

import base.BaseActivity;

public class LDFActivity extends BaseActivity {

    private Activity activity;
    private HeaderBar titleBar;
    private WebViewEx webView;
    /**
     * Start page set in onCreate; every intercepted navigation that does not finish the screen
     * returns to it.
     */
    private String url;
    /**
     * Last URL passed to loadUrlIntoWebView; onBackPressed reads it.
     */
    private String lastUrl = null;

    float lastX = 0;
    float lastY = 0;


    private void loadUrlIntoWebView() {
        AppLog.log("====LoadUrl : " + url);
        lastUrl = url;
        webView.loadUrl(url);
    }

    private void setupTitleBar() {
        String[] titles = {getResources().getString(StringIds.ldfTitle)};
        titleBar = new HeaderBar(activity);
        titleBar.setTexts(DrawableRes.backIcon, -99, titles);
        titleBar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int i) {
                finish();
            }
        });
    }

    /**
     * The title bar is built first. Wide viewport with overview mode fits the page to the screen
     * width, the zoom settings allow pinch zoom, and JavaScript is enabled.
     */
    private void setupWebView() {
        setupTitleBar();
        webView = findViewById(ViewIds.webView);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                AppLog.log("====3333urlpath : " + request.getMethod() + "==" + request.getUrl().getPath() + ", url : " + request.getUrl().getQuery());

                    // For example, a query "a=1&status=assign" finishes the screen. Returning true
                    // means the WebView never follows the link itself.
                    if (request.getUrl().getQuery() != null && request.getUrl().getQuery().contains("status=assign")){
                        finish();
                    }else {
                        view.loadUrl(url);

                    }

                return true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                AppLog.log("====222urlpath : " + uri.getPath() + "==" + uri.getQuery() + ", url : " + url);
                    // LDFActivity.this.url is needed because the parameter named url shadows the
                    // field.
                    view.loadUrl(LDFActivity.this.url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppLog.log("=====onPageFinished : "+view.getScrollY());

            }
        });
    }

    @Override
    public void onBackPressed() {
        if( webView != null && webView.canGoBack() ){

            // lastUrl is assigned only from url, so after loadUrlIntoWebView the two are equal and
            // history back is taken.
            if( lastUrl != null && url != null && url.equals(lastUrl) ){
                AppLog.log("canGoBack");
                webView.goBack();
            }else{
                AppLog.log("reload : "+ lastUrl);
                webView.loadUrl(lastUrl);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppUtils.setupFullscreenDisplay(activity);
        setContentView(LayoutIds.activityLdf);
        MyApp.activities.add(activity);
        url = "http://branch.eduservice.example/smartstudy2/reservation/lc/assign.jsp?companyid=C1000000000000001&user_id=M1000000000000001&cuid=10000&date=20200227";
        // setupWebView must run first so webView is found and its client installed before the
        // first load.
        setupWebView();
        loadUrlIntoWebView();
    }
}
