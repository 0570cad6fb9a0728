package platform.version;

public abstract class VersionProbe {
    /**
     * Returns null when kotlin.KotlinVersion cannot be loaded, so callers must handle null.
     */
    public static String getVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }
}
