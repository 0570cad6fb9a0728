package com.downloader;

// Stand-in for PRDownloader's Error (see PRDownloader): server error or connection/IO error.
public class Error {
    private final boolean serverError;

    public Error(boolean serverError) {
        this.serverError = serverError;
    }

    public boolean isServerError() {
        return serverError;
    }
}
