package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.s_2;
import androidx.core.widget.c_2;

import com.google.android.material.internal.f_2;

import app.resources.j_2;
import app.resources.k_2;

/**
 * Check box whose tint can follow the theme colors instead of a fixed tint.
 */
public class MaterialCheckBox extends s_2 {
    /**
     * Row order matters: ColorStateList uses the first row that matches, and each row's index must
     * match the colors array built in getMaterialThemeColorsTintList.
     */
    private static final int[][] STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private static final int DEF_STYLE_RES = j_2.m;

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, r3.a_2.s);
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The attribute below is read from super.getContext(), which is the context returned by
        // f_2.f, not the raw constructor argument.
        super(f_2.f(context, attributeSet, defStyleAttr, DEF_STYLE_RES), attributeSet, defStyleAttr);
        TypedArray attributes = f_2.k(super.getContext(), attributeSet, k_2.d2, defStyleAttr, DEF_STYLE_RES);
        this.useMaterialThemeColors = attributes.getBoolean(k_2.e2, false);
        // The TypedArray must be recycled once the flag has been read.
        attributes.recycle();
    }

    private ColorStateList themeTintList;
    private boolean useMaterialThemeColors;

    /**
     * Built once and cached, so theme colors are read on the first call only and later theme
     * changes are not picked up.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeTintList == null) {
            int checkedColor = w3.a_2.c(this, r3.a_2.f);
            int uncheckedColor = w3.a_2.c(this, r3.a_2.h);
            int surfaceColor = w3.a_2.c(this, r3.a_2.k);
            int[][] states = STATES;
            int[] colors = new int[states.length];
            // Indexes follow STATES: 0 enabled checked, 1 enabled unchecked, 2 and 3 disabled.
            colors[0] = w3.a_2.f(surfaceColor, checkedColor, 1.0f);
            colors[1] = w3.a_2.f(surfaceColor, uncheckedColor, 0.54f);
            colors[2] = w3.a_2.f(surfaceColor, uncheckedColor, 0.38f);
            colors[3] = w3.a_2.f(surfaceColor, uncheckedColor, 0.38f);
            themeTintList = new ColorStateList(states, colors);
        }
        return themeTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only when the flag is on and c_2.b reports null for this view.
        if (useMaterialThemeColors && c_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Turning the flag off passes null to c_2.c rather than restoring a previous value.
        c_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
