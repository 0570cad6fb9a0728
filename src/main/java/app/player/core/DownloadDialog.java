/*
 * Decides whether a local file at filePath is already complete and, on request, downloads it while
 * a full-screen progress popup is shown, reporting every outcome to the hosting context as a
 * ContentsListener. The constructor compares the local file's length with the expected size. That
 * size is taken from the caller when positive, and otherwise SizeCheckTask fetches the server's
 * Content-Length on a background thread. A match reports onContentsChanged and a mismatch sends
 * onMessage with code 9999. show() builds the popup and starts a PRDownloader job whose progress
 * fills the bar; completion dismisses the popup and reports onContentsChanged, while an error
 * cancels and reports code 500.
 */
package app.player.core;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import app.listener.ContentsListener;

import app.res.LayoutIds;
import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.StringIds;

// download popup — checks for an existing file, downloads it and reports the result through ContentsListener
public class DownloadDialog {

    private Context context;
    private String url;
    private String filePath;
    private int fileId;
    private ContentsListener listener;
    /**
     * Non-null only while the popup is shown; show() returns early when it is set, and
     * dismissPopup resets it so show() can run again.
     */
    private PopupWindow popup;
    private View view;

    private TextView statusView;
    private TextView percentView;
    private TextView messageView;
    private TextView titleView;
    private ProgressBar progressBar;

    // expected total size — supplied by caller when already known, otherwise the server is asked for it
    private long expectedSize;
    /**
     * Zero means no download was started, and cancel() then skips PRDownloader.
     */
    private int downloadTaskId;
    private int attempt = 1;
    private int lastStatus = -1;

    public DownloadDialog(Context context, String url, String filePath, int fileId) {
        // -1 sends the constructor down the server size check, because only a positive length is
        // compared directly.
        this(context, url, filePath, fileId, -1);
    }

    public DownloadDialog(Context context, String url, String filePath, int fileId, long contentLength) {
        this.context = context;
        this.url = url;
        this.filePath = filePath;
        this.fileId = fileId;
        this.expectedSize = contentLength;

        try {
            // The context doubles as the result listener; a context that does not implement
            // ContentsListener fails here with a message naming it.
            listener = (ContentsListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ContentsListener");
        }

        if (url == null || filePath == null) {
            // A missing url or path is reported as an error with code 200, and the return skips
            // any size check.
            listener.onErrorResult(fileId, 200, context.getString(StringIds.missingContent));
            return;
        }

        // A length of 0 is treated like an unknown one and also goes to the server.
        if (contentLength > 0) {
            // caller already knows the size — compare with the local file without a network request
            checkExistingFile();
        } else {
            new SizeCheckTask().execute();
        }
    }

    // ---- helpers ----

    private void checkExistingFile() {
        File existing = new File(filePath);
        // The file must both exist and have the exact byte count: an expected 2048000 with a local
        // 2047000-byte file counts as missing.
        if (existing.exists() && expectedSize == existing.length()) {
            AppLog.log("===파일이 있다===");
            listener.onContentsChanged(fileId);
        } else {
            // file missing or of a different size
            listener.onMessage(context.getString(StringIds.fileMissing), 9999);
        }
    }

    private void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    private long requestContentLength(String targetUrl) {
        long length = 0;
        try {
            AppLog.log("====targetUrl===" + targetUrl);
            URL url = new URL(targetUrl);
            // Reading the length makes the connection send its request (a GET by default) and read
            // only the headers; the body is not read before disconnect.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // HttpURLConnection reports -1 here when the header is absent or the length exceeds
            // Integer.MAX_VALUE.
            length = conn.getContentLength();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception gives -1, which, like a missing length header, never matches a file.
            return -1;
        }
        AppLog.log("===mTotalExpectedSize==" + length);
        return length;
    }

    private static void logStart() {
        AppLog.log("다운로드 시작!");
    }

    private void updateProgress(Progress progress) {
        // The multiply comes before the divide, in long arithmetic, so no precision is lost:
        // 512000 of 2048000 bytes gives 25.
        int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
        // These views exist only after show() has inflated the layout.
        if (percentView != null) {
            percentView.setText(percent + "%");
        }
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
    }

    // ---- public API ----

    public void show() {
        if (popup != null) return;

        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(LayoutIds.downloadPopup, null);
            popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            popup.setFocusable(false);
            popup.setBackgroundDrawable(new BitmapDrawable());

            titleView = (TextView) view.findViewById(ViewIds.title);
            progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
            percentView = (TextView) view.findViewById(ViewIds.percent);
            statusView = (TextView) view.findViewById(ViewIds.status);
            messageView = (TextView) view.findViewById(ViewIds.message);

            Drawable progressDrawable = context.getResources().getDrawable(DrawableRes.downloadProgress);
            progressBar.setProgressDrawable(progressDrawable);
            progressBar.setProgress(0);

            AppUtils.setTextStyleWithText(titleView, 55, context.getResources().getString(StringIds.downloadTitle), true, "#313131");
            AppUtils.setTextStyleWithText(percentView, 25, "0%", true, "#313131");
            AppUtils.setTextStyle(statusView, 25, true, "#313131");
            AppUtils.setTextStyleWithText(messageView, 35, context.getResources().getString(StringIds.downloadMessage), false, "#313131");

            if (popup != null) {
                popup.showAtLocation(view, Gravity.CENTER, 0, 0);
            }

            // show() is what starts the download; the constructor only checks the existing file.
            attempt = 1;
            download(url, filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        if (downloadTaskId != 0) {
            PRDownloader.cancel(downloadTaskId);
        }
        dismissPopup();
    }

    // back pressed: the popup goes and the download stops with it
    public void close() {
        cancel();
    }

    /**
     * PRDownloader takes a directory and a file name, so the path is split with File.getParent and
     * File.getName.
     */
    public void download(String url, String filename) {
        AppLog.log("===downfilename===" + filename);
        // The returned id is kept so cancel() can pass it to PRDownloader.cancel.
        downloadTaskId =
                PRDownloader.download(url, new File(filename).getParent(), new File(filename).getName())
                        .build()
                        .setOnStartOrResumeListener(DownloadDialog::logStart)
                        .setOnProgressListener(this::updateProgress)
                        .start(new OnDownloadListener() {
                            @Override
                            public void onError(Error error) {
                                AppLog.log("다운로드 에러: " + error.isServerError());
                                // cancel() also dismisses the popup, so a failed download leaves
                                // no popup behind before the 500 error is reported.
                                cancel();
                                listener.onErrorResult(fileId, 500, "Download failed");
                            }

                            @Override
                            public void onDownloadComplete() {
                                AppLog.log("다운로드 완료!");
                                // The popup goes before the listener hears of the new file;
                                // downloadTaskId keeps its value.
                                dismissPopup();
                                listener.onContentsChanged(fileId);
                            }
                        });
    }

    // ---- nested size-check task ----

    class SizeCheckTask extends AsyncTask<String, String, Long> {
        /**
         * Stays -1 when the request throws, giving the same result as a failed length lookup.
         */
        long size = -1;

        @Override
        protected void onPreExecute() {
            // The loading flag set here is cleared in onPostExecute or onCancelled, whichever ends
            // the task.
            listener.onLoadingChanged(true);
            super.onPreExecute();
        }

        @Override
        protected Long doInBackground(String... params) {
            try {
                // The url comes from the outer field; the arguments passed to execute() are not
                // read.
                size = requestContentLength(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return size;
        }

        @Override
        protected void onPostExecute(Long result) {
            listener.onLoadingChanged(false);
            File existing = new File(filePath);
            // size holds the same value as result, and -1 never equals a file length, so a failed
            // lookup always ends in the fileMissing message.
            boolean isSame = existing.exists() && size == existing.length();

            if (!isSame) {
                listener.onMessage(context.getString(StringIds.fileMissing), 9999);
            } else {
                listener.onContentsChanged(fileId);
            }
        }

        @Override
        protected void onCancelled() {
            listener.onLoadingChanged(false);
            super.onCancelled();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            AppLog.log("ANDRO_ASYNC : " + values[0]);
        }
    }
}
