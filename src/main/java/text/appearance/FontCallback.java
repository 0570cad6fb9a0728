package text.appearance;

import android.graphics.Typeface;

/**
 * Receives the result of a font fetch.
 */
public abstract class FontCallback {
    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontRetrievalFailed(int reason);
}
