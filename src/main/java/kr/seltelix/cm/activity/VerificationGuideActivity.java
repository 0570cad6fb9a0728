/*
 * Downloads a guide PDF over HTTP in a background task and shows it in a PDFView under a header
 * that closes the screen. onCreate sets up full-screen display and the layout, and registers the
 * activity in MyApp.activities. initViews then builds the header and finds the PDFView before
 * loadPdf starts the download, so pdfView is set when onPostExecute uses it. If the download
 * fails, a missing-file message is shown instead. The page, load and error callbacks have empty
 * bodies.
 */
package kr.seltelix.cm.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.github.barteksc.pdfviewer.PDFView;

import app.player.core.AppLog;
import app.player.core.AppUtils;
import app.player.ui.HeaderBar;
import app.res.LayoutIds;
import app.res.ColorIds;
import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.StringIds;

import base.BaseActivity;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.seltelix.cm.common.MyApp;

/**
 * 가이드 PDF 를 내려받아 PDFView 로 보여주는 화면.
 */
public class VerificationGuideActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    /**
     * Holds this activity as the Context for the header.
     */
    private Activity activity;

    private HeaderBar headerBar;
    private PDFView pdfView;


    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        activity = this;

        AppUtils.setupFullscreenDisplay(activity);
        setContentView(LayoutIds.colorVerificationGuideLayout);
        // Adds this screen to the app-wide activity list kept in MyApp.
        MyApp.activities.add(activity);

        initViews();
        loadPdf();
    }

    /** 헤더를 구성한다. 누르면 화면을 닫는다. */
    private void setupHeaderBar() {
        headerBar = new HeaderBar(activity, ColorIds.dimenHeaderDefault);
        headerBar.setTexts(DrawableRes.drawableGuideHeaderIcon, -99, new String[]{getResources().getString(StringIds.styleGuideTitle)});
        // Any press closes the screen, whatever index is passed.
        headerBar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onPressed(int which) {
                finish();
            }
        });
    }

    /** 가이드 PDF 를 내려받아 PDFView 로 띄운다. */

    private void loadPdf() {
        // The parsed Uri is used only for logging; the task receives the same string directly.
        Uri myUri = Uri.parse("https://docs.example/android_out_guide.pdf");
        AppLog.log("======myUri : " + myUri.toString());
        new VerificationGuideActivity.PdfDownloadTask().execute("https://docs.example/android_out_guide.pdf");
    }

    /**
     * doInBackground opens the connection on a worker thread; onPostExecute hands the stream to
     * the view on the UI thread.
     */
    class PdfDownloadTask extends AsyncTask<String, Void, InputStream> {

        @Override
        protected InputStream doInBackground(String... params) {
            // Returns null on any response other than 200, whose connection is closed, or on an
            // IOException. On 200 the connection is left open so the returned stream can still be
            // read.
            HttpURLConnection conn;
            InputStream is = null;
            try {
                URL url = new URL(params[0]);
                conn = (HttpURLConnection) url.openConnection();
                // getResponseCode sends the request and waits for the status line.
                if (conn.getResponseCode() == 200) {
                    is = new BufferedInputStream(conn.getInputStream());
                } else {
                    conn.disconnect();
                }
            } catch (IOException e) {
                is = null;
            }
            return is;
        }

        @Override
        protected void onPostExecute(InputStream result) {
            if (result == null) {
                // A null stream covers both a non-200 status and a connection failure.
                showMessage(getResources().getString(StringIds.fileMissing));
                return;
            }
            // PDFView reads the still-open stream; load starts rendering with the builder's
            // default settings.
            pdfView.fromStream(result).load();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable throwable) {

    }

    // ─────────────────────────────────────────────
    // UI 초기화
    // ─────────────────────────────────────────────
    private void initViews() {
        // The header is built before the PDF view is looked up, both before loadPdf runs.
        setupHeaderBar();
        pdfView = (PDFView)findViewById(ViewIds.stringPdfView);
    }
}
