/*
 * Static helpers that read values from a styled attribute array, preferring a resource loaded
 * through AppCompatResources and falling back to the array's own value when the attribute is
 * absent, inline or unloadable. TextAppearance uses them to resolve its colors and to choose
 * between two font attribute indexes, and createTextAppearance builds a TextAppearance from a
 * style reference held in an attribute.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public abstract class AttributeResolver {

    /**
     * Prefers loading the referenced resource through AppCompatResources. It falls back to the array's
     * own value when the attribute is absent, when it holds an inline color (resource id 0), or
     * when the loader yields null.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray attrs, int contextId) {
        if (attrs.hasValue(contextId)) {
            int resourceId = attrs.getResourceId(contextId, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attrs.getColorStateList(contextId);
    }

    /**
     * Same resolution order as resolveColorStateList, applied to an AppCompat TintTypedArray
     * instead of a platform TypedArray.
     */
    public static ColorStateList resolveColorStateListCompat(Context context, TintTypedArray attrs, int contextId) {
        if (attrs.hasValue(contextId)) {
            int resourceId = attrs.getResourceId(contextId, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attrs.getColorStateList(contextId);
    }

    /**
     * When the attribute holds a theme attribute reference, typedValue.data is the id of that
     * referenced attribute, so it is looked up in the current theme; otherwise the array's own
     * dimension is read, and defaultValue is returned when neither has a value.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray attrs, int contextId, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // A theme attribute reference is resolved against the current theme
        if (attrs.getValue(contextId, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            // The one-element array puts the referenced attribute at index 0, which is why the
            // next line reads index 0.
            TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = themeAttributes.getDimensionPixelSize(0, defaultValue);
            // The temporary array is recycled only after its pixel size has been copied out.
            themeAttributes.recycle();
            return dimensionPixelSize;
        }
        return attrs.getDimensionPixelSize(contextId, defaultValue);
    }

    /**
     * Drawable counterpart of resolveColorStateList: referenced resources load through
     * AppCompatResources, and the array's getDrawable is used otherwise.
     */
    public static Drawable resolveDrawable(Context context, TypedArray attrs, int contextId) {
        if (attrs.hasValue(contextId)) {
            int resourceId = attrs.getResourceId(contextId, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return attrs.getDrawable(contextId);
    }

    /**
     * Returns an attribute index, not a resource id: primaryIndex if the array has a value there,
     * else fallbackIndex, for example app:fontFamily before android:fontFamily in TextAppearance.
     */
    static int resolveResourceId(TypedArray typedArray, int primaryIndex, int fallbackIndex) {
        return typedArray.hasValue(primaryIndex) ? primaryIndex : fallbackIndex;
    }

    /**
     * An absent attribute or resource id 0 gives null, so callers must handle a null result.
     */
    public static TextAppearance createTextAppearance(Context context, TypedArray typedArray, int index) {
        int resourceId;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            return new TextAppearance(context, resourceId);
        }
        return null;
    }
}
