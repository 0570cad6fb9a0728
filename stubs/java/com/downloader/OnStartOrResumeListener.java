package com.downloader;

// Stand-in for PRDownloader's listener of the same name (see PRDownloader).
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
