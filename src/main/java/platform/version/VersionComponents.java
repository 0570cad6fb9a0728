package platform.version;

import android.content.Context;

import k4.d_2;
import k4.e_2;
import k4.q_2;

public abstract class VersionComponents {
    /**
     * Registers a fixed name and version.
     */
    public static d_2 libraryComponent(String name, String version) {
        return d_2.i(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    /**
     * The version is computed when the component is built, using the Context from the container.
     */
    public static d_2 versionComponent(String name, VersionExtractor versionExtractor) {
        return d_2.j(LibraryVersion.class).b(q_2.i(Context.class)).e(container -> buildVersion(name, versionExtractor, container)).d();
    }

    private static LibraryVersion buildVersion(String name, VersionExtractor versionExtractor, e_2 container) {
        return LibraryVersion.create(name, versionExtractor.extract((Context) container.a(Context.class)));
    }

    public interface VersionExtractor {
        String extract(Object context);
    }
}
