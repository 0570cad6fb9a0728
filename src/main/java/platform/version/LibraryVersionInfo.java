package platform.version;

import java.util.Iterator;
import java.util.Set;

import k4.d_2;
import k4.e_2;
import k4.q_2;

/**
 * User-agent string made of name/version pairs.
 */
public class LibraryVersionInfo implements VersionInfo {
    private final String versionString;
    private final VersionRegistry registry;

    LibraryVersionInfo(Set<LibraryVersion> set, VersionRegistry versionRegistry) {
        // The pairs from the container are formatted once here, so later changes to the set are
        // not seen.
        this.versionString = formatVersions(set);
        this.registry = versionRegistry;
    }

    public static d_2 component() {
        return d_2.c(VersionInfo.class).b(q_2.j(LibraryVersion.class)).e(LibraryVersionInfo::createVersionInfo).d();
    }

    private static VersionInfo createVersionInfo(e_2 container) {
        return new LibraryVersionInfo(container.c(LibraryVersion.class), VersionRegistry.getInstance());
    }

    /**
     * Pairs are joined by single spaces. For example, a/1 and b/2 give "a/1 b/2"; an empty set
     * gives an empty string.
     */
    private static String formatVersions(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion version = it.next();
            sb.append(version.getLibraryName());
            sb.append('/');
            sb.append(version.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        // The registry is read on every call, so versions registered later are still appended.
        if (this.registry.getRegisteredVersions().isEmpty()) {
            return this.versionString;
        }
        return this.versionString + " " + formatVersions(this.registry.getRegisteredVersions());
    }
}
