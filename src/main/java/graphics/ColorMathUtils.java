package graphics;

import androidx.core.graphics.ColorUtils;

/**
 * Colour arithmetic.
 */
public final class ColorMathUtils {
    private ColorMathUtils() {
    }

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
