/*
 * Shows one page in a WebView, with a loading view driven by page progress. The caller passes a
 * title, an address and a request code as extras. The code selects behaviour: 9001 wraps the
 * address in a document viewer, 6004 raises a retry dialog, 8003 lets the header button step back
 * through page history, and 4001 returns RESULT_OK on close. Page scripts call back through the
 * NativeObj bridge, which sets a result and closes the screen.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.player.core.AlertDialogFragment;
import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.ui.HeaderBar;

import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.StringIds;

import kr.seltelix.cm.common.MyApp;
import kr.seltelix.cm.view.WebViewEx;

public class SmartWebViewActivity extends base.BaseActivity
		implements AlertDialogFragment.ResultListener {
	private final Handler handler = new Handler();

	View loadingView;
	private HeaderBar headerBar;

	private WebViewEx webView;
	private String url;
	private Activity activity;
	private String currentUrl = null;
	int requestCode = -99;
	boolean closeOnBack = false;
	String backTargetUrl = null;
	LinearLayout bottomBar;
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		AppUtils.setupFullscreenDisplay(this);
		setContentView(LayoutIds.colorLf);
		MyApp.activities.add(activity);

		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			title = bun.getString("title");
			url = bun.getString("url");
			// A missing extra yields getInt's default of 0, not the field's -99. The -99 value
			// remains only when there are no extras at all.
			requestCode = bun.getInt("requestcode");
			AppLog.log("======");
		}
		initViews();
		loadUrl();
	}

	@Override
	public void onBackPressed() {
	}

	private void loadUrl() {
		AppLog.log("====LoadUrl : " + url);
		this.currentUrl = url;
		String outfile = this.currentUrl;
		// request code 9001 opens the file through the Google Docs viewer
		if (requestCode == 9001) {
			outfile = "https://docs.google.com/viewer?url=" + this.currentUrl;
			AppLog.log("====outfile : " + outfile);
		}
		this.webView.loadUrl(outfile);

		// The dialog appears as soon as the load starts, not when the page finishes.
		if (requestCode == 6004) {
			showRetryDialog();
		}
	}

	private void setupHeaderBar() {
		if (TextUtils.isEmpty(title))
			title = null;
		headerBar = new HeaderBar(activity);
		if (requestCode == 8001)
			headerBar.setTexts(DrawableRes.drawableM, -99, title);
		else
			headerBar.setTexts(DrawableRes.drawableM, -99, title);

		headerBar.setListener(new HeaderBar.HeaderListener() {
			@Override
			public void onPressed(int pos) {
				// With 8003, if backTargetUrl is set and differs from the starting address, a
				// press steps one page back when it can and keeps the screen open. In every other
				// 8003 case the screen closes without setting a result.
				if (requestCode == 8003) {
					if (!TextUtils.isEmpty(backTargetUrl)) {
						if (!url.equalsIgnoreCase(backTargetUrl)) {
							if (webView != null)
								if (webView.canGoBack()) {
									backTargetUrl = null;
									webView.goBack();
								}
							return;
						}
					}
				} else {
					Intent intent = new Intent();
					// Only request code 4001 reports RESULT_OK to the caller; every other code
					// reports RESULT_CANCELED.
					setResult((requestCode == 4001) ? RESULT_OK : RESULT_CANCELED, intent);
				}

				finish();
			}
		});
	}

	private void initViews() {

		setupHeaderBar();
		bottomBar = findViewById(ViewIds.stringLr);
		loadingView = findViewById(ViewIds.stringLz);
		this.webView = findViewById(ViewIds.stringLl2);
		// Page scripts reach JsBridge under the name NativeObj, which works only because
		// JavaScript is enabled below.
		this.webView.addJavascriptInterface(new JsBridge(this.webView), "NativeObj");
		WebSettings finalSettings = this.webView.getSettings();

		finalSettings.setUseWideViewPort(true);
		finalSettings.setBuiltInZoomControls(false);
		finalSettings.setSupportZoom(true);
		finalSettings.setLoadsImagesAutomatically(true);
		finalSettings.setJavaScriptEnabled(true);
		finalSettings.setLoadWithOverviewMode(true);

		this.webView.setWebViewClient(new WebViewClient() {
			// Loading the link here and returning true keeps every navigation inside this WebView.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				AppLog.log("====shouldOverrideUrlLoading : " + url);
				view.loadUrl(url);
				return true;
			}
		});
		this.webView.setWebChromeClient(new ProgressChromeClient());
	}

	class ProgressChromeClient extends WebChromeClient {
		ProgressChromeClient() {
		}

		public void onProgressChanged(WebView view, int newProgress) {
			// Progress under 100 shows the loading view and exactly 100 hides it, so each new
			// navigation brings the view back.
			if (newProgress < 100) {
				showLoading();
			}
			if (newProgress == 100) {
				hideLoading();
			}
		}
	}

	private class JsBridge {
		private WebView webView;

		public JsBridge(WebView webview) {
			webView = webview;
		}

		/**
		 * Compares the current page's host with the host of the address this screen was opened
		 * with. A null address or a missing host on either side counts as a mismatch.
		 */
		private boolean isPageFromLoadedHost() {
			String pageUrl = webView.getUrl();
			if (pageUrl == null || url == null)
				return false;
			String pageHost = Uri.parse(pageUrl).getHost();
			return pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(url).getHost());
		}

		@JavascriptInterface
		public void goChangePw(final String pw) {
			AppLog.log("=====goChangePw");
			// Bridge methods run on a WebView thread, not the main one. The handler, created with
			// the activity, posts setResult and finish onto the UI thread.
			handler.post(new Runnable() {
				public void run() {
					// The password is returned only while the page is on the starting host; after
					// navigating elsewhere the call is ignored.
					if (!isPageFromLoadedHost())
						return;
					Intent intent = new Intent();
					intent.putExtra("value", pw);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}

		@JavascriptInterface
		public void goChangeInfo() {
			AppLog.log("=====goChangeInfo===");
			handler.post(new Runnable() {
				public void run() {

					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}

		@JavascriptInterface
		public void goAssignCalendar() {
			AppLog.log("=====goAssignCalendar===");
			handler.post(new Runnable() {
				public void run() {

					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}

		@JavascriptInterface
		public void onGuideClose() {
			AppLog.log("=====onGuideClose===");
			handler.post(new Runnable() {
				public void run() {

					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}
	}

	private void showRetryDialog() {
		dismissDefaultDialog();

		AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
		builder.setTitle(this.activity.getResources().getString(StringIds.styleLa));
		builder.setMessage(this.activity.getResources().getString(StringIds.styleLp));
		builder.setRequestCode(6004);
		builder.setCancelable(false);
		builder.setPositiveLabel(this.activity.getResources().getString(StringIds.styleLr));
		builder.show();
	}

	public void dismissDefaultDialog() {
		// Dialogs are found under the tag "default". dismissAllowingStateLoss lets this run even
		// after the activity has saved its state.
		Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("default");
		if (fragment != null) {
			((AlertDialogFragment) fragment).dismissAllowingStateLoss();
		}
	}

	@Override
	public void onButtonClicked(int requestCode, int resultCode, Bundle argument) {

	}

	@Override
	public void onCancelled(int requestCode, Bundle argument) {

	}
}
