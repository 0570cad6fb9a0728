package com.downloader;

// Stand-in for PRDownloader's Progress (see PRDownloader): bytes written so far and the total.
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
