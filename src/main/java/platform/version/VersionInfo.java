package platform.version;

/**
 * Publishes the user-agent string of the registered libraries.
 */
public interface VersionInfo {
    String getUserAgent();
}
