/*
 * An immutable name and version pair. Only create, which is package-private, builds instances, so
 * they come from platform.version alone. equals and hashCode are not overridden, so sets compare
 * instances by identity.
 */
package platform.version;

/**
 * One library's name and version.
 */
public final class LibraryVersion {
    private final String libraryName;
    private final String version;

    private LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersion(libraryName, version);
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getVersion() {
        return version;
    }
}
