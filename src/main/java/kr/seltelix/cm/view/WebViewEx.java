/*
 * Declares only the constructor that layout inflation calls, so it adds nothing to WebView.
 */
package kr.seltelix.cm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, inflated from the web-page layouts; callers use only the WebView API.
 */
public class WebViewEx extends WebView {

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
