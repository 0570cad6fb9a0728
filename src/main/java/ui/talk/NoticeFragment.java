/*
 * Shows the page named by the "url" argument in a WebView. A string that the page sends back
 * through the NativeObj bridge is forwarded to a NoticeListener. onCreateView reads the argument
 * and configures the WebView, and onViewCreated loads the page. The bridge call arrives off the
 * main thread and is posted to handler before it reaches the listener.
 */
package ui.talk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.player.core.AppLog;

import app.res.LayoutIds;
import app.res.ViewIds;

public class NoticeFragment extends Fragment {

    private Activity activity;
    private NoticeListener listener;
    private WebView webView;

    LinearLayout layout;
    View loadingView;

    /**
     * Created with the fragment, so its posts run on that thread's looper.
     */
    private final Handler handler = new Handler();
    /**
     * Stays null when the fragment was given no arguments.
     */
    private String url = null;

    int selectedIndex = -99;
    boolean hasLoaded = false;

    public NoticeFragment(){

    }



    private void setupWebView(View view){

        layout = view.findViewById(ViewIds.noticeLayout);
        loadingView = view.findViewById(ViewIds.noticeLoadingView);

        webView = view.findViewById(ViewIds.noticeWebView);



        // Registered before any page loads, because loading starts only in onViewCreated.
        webView.addJavascriptInterface(new NoticeBridge(webView), "NativeObj");


        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);

        settings.setJavaScriptEnabled(true);

        settings.setLoadWithOverviewMode(true);


        // The client only logs. shouldOverrideUrlLoading defers to the default, so followed links
        // load inside this WebView.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);



                AppLog.log("=====onPageFinished : " + view.getScrollY());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                AppLog.log("====3333urlpath : " + request.getMethod() + "=="
                + request.getUrl().getPath() + ", url : " + request.getUrl().getQuery());

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

    }

    public void setListener(NoticeListener listener)
    {
        this.listener = listener;
    }


    /**
     * Exposed as NativeObj. WebView calls setNoticeBg on a background thread, which is why the
     * listener call is posted to handler.
     */
    private class NoticeBridge{

        private WebView mAppView;

        public NoticeBridge(WebView appView) {
            mAppView = appView;
        }

        @JavascriptInterface
        public void setNoticeBg(final String noticeBg) {

            AppLog.log("=====setNoticeBg===" + noticeBg);


            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener must be set by the time the page calls the bridge.
                    listener.onNotice(noticeBg);
                }
            });

        }


    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.log("=====mCurrentUrl : " + url);
        webView.loadUrl(url);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity  = (Activity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentNotice, container, false);
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            // Read before setupWebView so onViewCreated can load it.
            url = bundle.getString("url");
        }
        setupWebView(view);
        return view;
    }

    /**
     * onNotice receives the page's string unchanged.
     */
    public interface NoticeListener
    {
        void onNotice(String bgColor);
    }
}
