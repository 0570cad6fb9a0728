/*
 * Single shared registry guarding its set by locking on the set itself. getRegisteredVersions
 * copies the set under that lock and returns the copy read-only, so later changes do not show in a
 * returned set.
 */
package platform.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide set of library versions registered at run time.
 */
public class VersionRegistry {
    private static final VersionRegistry INSTANCE = new VersionRegistry();
    private final Set<LibraryVersion> versions = new HashSet<>();

    public static VersionRegistry getInstance() {
        return INSTANCE;
    }

    Set<LibraryVersion> getRegisteredVersions() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
