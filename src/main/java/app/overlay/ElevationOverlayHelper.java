/*
 * Reads three theme values and the display density once, at construction, and uses them to blend
 * the theme's surface color into matching colors according to elevation. applyElevation changes a
 * color only when the theme enables the overlay and the color's RGB equals the overlay color. The
 * blend amount comes from calculateOverlayAlpha, and the color's own alpha is kept.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Tints colors that match the theme's overlay color according to an elevation.
 */
public class ElevationOverlayHelper {

    private final boolean themeEnabled;
    private final int surfaceColor;
    private final int overlayColor;
    private final float displayDensity;

    public ElevationOverlayHelper(Context context) {
        themeEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, Color.TRANSPARENT);
        overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT);
        displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public boolean isThemeEnabled() {
        return themeEnabled;
    }

    public int applyElevation(int existingColor, float elevationPx) {
        if (!themeEnabled) {
            return existingColor;
        }
        if (!isOverlayColor(existingColor)) {
            return existingColor;
        }
        return compositeOverlay(existingColor, elevationPx);
    }

    // Alpha grows logarithmically with the elevation in dp and is capped at 1.
    public float calculateOverlayAlpha(float elevationPx) {
        if (displayDensity <= 0f || elevationPx <= 0f) {
            return 0f;
        }
        // E.g. density 2 and 8px give 4dp; ln(5) ≈ 1.61, times 4.5 plus 2 ≈ 9.24, for an alpha of
        // about 0.092. The cap at 1 needs a log term of about 21.8, a very large elevation.
        float depthDp = (float) Math.log1p(elevationPx / displayDensity) * 4.5f + 2f;
        return Math.min(depthDp / 100f, 1f);
    }

    private boolean isOverlayColor(int color) {
        // Alpha is forced to opaque before comparing, so a translucent form of the overlay color
        // still matches.
        return ColorUtils.setAlphaComponent(color, 0xFF) == overlayColor;
    }

    public int compositeOverlay(int targetColor, float elevationPx) {
        float alpha = calculateOverlayAlpha(elevationPx);
        int colorAlpha = Color.alpha(targetColor);
        int baseRgb = ColorUtils.setAlphaComponent(targetColor, 0xFF);
        // surfaceColor is layered over the opaque base at the computed alpha, and then the
        // target's original alpha is put back.
        int compositeRgb = MaterialColors.layer(baseRgb, surfaceColor, alpha);
        return ColorUtils.setAlphaComponent(compositeRgb, colorAlpha);
    }
}
