/*
 * A checkbox that can tint its button with colors taken from the theme. The constructor reads the
 * useMaterialThemeColors attribute through a themed context. The tint list is built once and
 * cached. onAttachedToWindow applies it when the flag is set and no button tint exists yet, and
 * setUseMaterialThemeColors either applies the tint or clears it.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;

public class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * The row order must match the color indexes in getMaterialThemeColorsTintList:
     * enabled+checked, enabled+unchecked, disabled+checked, disabled+unchecked. A negated
     * attribute means that state is absent.
     */
    private static final int[][] STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.checkboxStyle);
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The attribute below is read from super.getContext(), which is the context returned by
        // ThemeEnforcement.createThemedContext, not the raw constructor argument.
        super(ThemeEnforcement.createThemedContext(context, attributeSet, defStyleAttr, DEF_STYLE_RES), attributeSet, defStyleAttr);
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(super.getContext(), attributeSet, R.styleable.MaterialCheckBox, defStyleAttr, DEF_STYLE_RES);
        // Defaults to false when the attribute is not given in XML or style.
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        attributes.recycle();
    }

    private ColorStateList themeTintList;
    private boolean useMaterialThemeColors;

    /**
     * Cached in themeTintList, so the three theme colors are looked up only on the first call and
     * reused after that.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeTintList == null) {
            int checkedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int uncheckedColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int surfaceColor = MaterialColors.getColor(this, R.attr.colorSurface);
            int[] colors = new int[STATES.length];
            // Each entry lays a color over the surface color at the given alpha. Checked uses the
            // full activated color, unchecked uses on-surface at 0.54, and both disabled states
            // use on-surface at 0.38.
            colors[0] = MaterialColors.layer(surfaceColor, checkedColor, 1.0f);
            colors[1] = MaterialColors.layer(surfaceColor, uncheckedColor, 0.54f);
            colors[2] = MaterialColors.layer(surfaceColor, uncheckedColor, 0.38f);
            colors[3] = MaterialColors.layer(surfaceColor, uncheckedColor, 0.38f);
            themeTintList = new ColorStateList(STATES, colors);
        }
        return themeTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only when the flag is on and getButtonTintList reports null for this view.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Turning the flag off passes null to setButtonTintList rather than restoring a previous value.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
