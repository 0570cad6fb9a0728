package res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads colour state lists and drawables by resource id, including the compat formats.
 */
public abstract class ResourceLoader {

    public static ColorStateList loadColorStateList(Context context, int id) {
        return AppCompatResources.getColorStateList(context, id);
    }

    public static Drawable loadDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
