package colors;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

/**
 * Resolves theme colour attributes and blends colours.
 */
public final class ColorAttrResolver {
    private ColorAttrResolver() {
    }

    public static int resolveColor(Context context, int attr, int defaultValue) {
        return MaterialColors.getColor(context, attr, defaultValue);
    }

    public static int blend(int base, int overlay, float alpha) {
        return MaterialColors.layer(base, overlay, alpha);
    }
}
