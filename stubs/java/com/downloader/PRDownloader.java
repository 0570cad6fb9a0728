package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for PRDownloader (com.downloader), which Maven Central does not serve: only the members
 * the app calls. Downloads over HttpURLConnection on its own thread into dir/name.temp, renames it
 * to dir/name when done, and delivers every callback on the main thread.
 */
public class PRDownloader {
    private static final AtomicInteger lastId = new AtomicInteger();
    private static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = running.remove(downloadId);
        if (request != null) {
            request.cancelled = true;
        }
    }

    public static class DownloadRequestBuilder {
        private final String url, dirPath, fileName;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, dirPath, fileName);
        }
    }

    public static class DownloadRequest {
        private final String url, dirPath, fileName;
        private final Handler main = new Handler(Looper.getMainLooper());
        private OnStartOrResumeListener startListener;
        private OnProgressListener progressListener;
        private volatile boolean cancelled;
        private int id;

        DownloadRequest(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            startListener = listener;
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            progressListener = listener;
            return this;
        }

        public int start(OnDownloadListener listener) {
            // Ids here simply count up from 1; PRDownloader instead derives a download's id from
            // its url, dirPath and fileName.
            id = lastId.incrementAndGet();
            running.put(id, this);
            new Thread(() -> run(listener)).start();
            return id;
        }

        private void post(Runnable r) {
            main.post(() -> {
                if (!cancelled) r.run();
            });
        }

        private void run(OnDownloadListener listener) {
            File temp = new File(dirPath, fileName + ".temp");
            boolean serverError = false;
            try {
                if (startListener != null) post(startListener::onStartOrResume);
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                if (conn.getResponseCode() / 100 != 2) {
                    serverError = true;
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                long total = conn.getContentLengthLong();
                new File(dirPath).mkdirs();
                long done = 0;
                // The temp file is always rewritten from byte zero, whereas PRDownloader resumes a
                // leftover temp file with a Range request.
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1 && !cancelled; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        Progress progress = new Progress(done, total);
                        if (progressListener != null) post(() -> progressListener.onProgress(progress));
                    }
                }
                conn.disconnect();
                File target = new File(dirPath, fileName);
                if (cancelled) throw new IOException("cancelled");
                target.delete();
                if (!temp.renameTo(target)) throw new IOException("not saved: " + target);
                running.remove(id);
                post(listener::onDownloadComplete);
            } catch (Exception e) {
                temp.delete();
                running.remove(id);
                Error error = new Error(serverError);
                post(() -> listener.onError(error));
            }
        }
    }
}
