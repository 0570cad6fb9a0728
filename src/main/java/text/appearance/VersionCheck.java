package text.appearance;

import com.google.android.material.resources.TextAppearanceConfig;

/**
 * Whether fonts are to be loaded synchronously.
 */
public final class VersionCheck {
    private VersionCheck() {
    }

    public static boolean isApiSupported() {
        return TextAppearanceConfig.shouldLoadFontSynchronously();
    }
}
