/*
 * Callbacks carrying a file id with an error status and message, a change to that file, a message
 * with a request code, and the loading state.
 */
package app.listener;

// download results that DownloadDialog reports to the screen that created it
public interface ContentsListener {
    void onErrorResult(int fileId, int status, String message);

    void onContentsChanged(int fileId);

    void onMessage(String message, int requestCode);

    void onLoadingChanged(boolean isLoading);
}
