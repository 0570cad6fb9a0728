package app.player.core;

/**
 * Logging hook. The body is empty, so nothing is logged.
 */
public abstract class AppLog {

    /**
     * Every message is discarded, although callers still build the concatenated strings.
     */
    public static final void log(String message) {
    }

}
