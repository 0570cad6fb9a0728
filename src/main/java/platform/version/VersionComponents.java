/*
 * Factories for container components that add LibraryVersion entries to a set. One carries a fixed
 * name and version; the other gets its version from a VersionExtractor applied to the container's
 * Context when the component is created.
 */
package platform.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public abstract class VersionComponents {
    public static Component<LibraryVersion> libraryComponent(String name, String version) {
        return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    public static Component<LibraryVersion> versionComponent(String name, VersionExtractor versionExtractor) {
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(container -> buildVersion(name, versionExtractor, container)).build();
    }

    /**
     * Runs only when the container builds the component, because that is when the required Context
     * dependency is resolved.
     */
    private static LibraryVersion buildVersion(String name, VersionExtractor versionExtractor, ComponentContainer container) {
        return LibraryVersion.create(name, versionExtractor.extract(container.get(Context.class)));
    }

    public interface VersionExtractor {
        String extract(Object context);
    }
}
