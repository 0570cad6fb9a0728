/*
 * Builds a user-agent string from library name/version pairs. The component factory gathers every
 * LibraryVersion in the container into a set, and the constructor formats that set once.
 * getUserAgent then appends what VersionRegistry holds at call time, so registry entries added
 * later still appear.
 */
package platform.version;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

public class LibraryVersionInfo implements UserAgentPublisher {
    private final String versionString;
    private final VersionRegistry registry;

    LibraryVersionInfo(Set<LibraryVersion> set, VersionRegistry versionRegistry) {
        this.versionString = formatVersions(set);
        this.registry = versionRegistry;
    }

    public static Component<UserAgentPublisher> component() {
        return Component.builder(UserAgentPublisher.class).add(Dependency.setOf(LibraryVersion.class)).factory(LibraryVersionInfo::createVersionInfo).build();
    }

    private static UserAgentPublisher createVersionInfo(ComponentContainer container) {
        return new LibraryVersionInfo(container.setOf(LibraryVersion.class), VersionRegistry.getInstance());
    }

    /**
     * Joins entries as name/version with one space between them and none after the last. A set
     * holding (a, 1) and (b, 2) yields "a/1 b/2" in the set's iteration order, and an empty set
     * yields an empty string.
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
        // Checked first so that an empty registry adds no trailing space.
        if (this.registry.getRegisteredVersions().isEmpty()) {
            return this.versionString;
        }
        return this.versionString + " " + formatVersions(this.registry.getRegisteredVersions());
    }
}
