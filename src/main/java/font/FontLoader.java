package font;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads font resources, at once or in the background.
 */
public final class FontLoader {
    private FontLoader() {
    }

    public static Typeface getTypefaceSync(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }

    public static void getTypefaceAsync(Context context, int fontId, final FontRequestCallback callback, Handler handler) {
        ResourcesCompat.getFont(context, fontId, new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                callback.onTypefaceRetrieved(typeface);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                callback.onTypefaceRequestFailed(reason);
            }
        }, handler);
    }

    public abstract static class FontRequestCallback {
        public abstract void onTypefaceRetrieved(Typeface typeface);

        public abstract void onTypefaceRequestFailed(int reason);
    }
}
