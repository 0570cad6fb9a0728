package text.appearance;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Reads a boolean theme attribute.
 */
public final class ThemeBooleanReader {
    private ThemeBooleanReader() {
    }

    public static boolean getBoolean(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
