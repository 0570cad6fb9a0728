package platform.version;

public abstract class VersionProbe {
    /**
     * Returns null when s5.a_2 cannot be loaded, so callers must handle null.
     */
    public static String getVersion() {
        try {
            return s5.a_2.f.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }
}
