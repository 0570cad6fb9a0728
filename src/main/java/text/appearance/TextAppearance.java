/*
 * Holds the text attributes read once from a text appearance style, and resolves and applies its
 * typeface to a TextPaint. The typeface is resolved in stages: updateTypeface supplies a fallback
 * from the family name or generic typeface, loadTypefaceSync loads the font resource on the
 * calling thread, and fetchFont delivers it through a callback. The typeface and fontLoaded fields
 * are shared by these paths, so once a load finishes or fails, later calls reuse the cached
 * typeface. applyToPaint and applyFont choose the sync or async path from TextAppearanceConfig.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceConfig;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextAppearance {
    public final float textSize;
    public final ColorStateList textColor;
    public final ColorStateList textColorHint;
    public final ColorStateList textColorLink;
    public final int textStyle;
    /**
     * Generic typeface index from android:typeface; updateTypeface maps 1, 2 and 3 to sans serif,
     * serif and monospace and any other value to the default typeface.
     */
    public final int fontFamily;
    /**
     * Font resource id from the chosen font attribute; 0 makes fetchFont treat the font as already
     * loaded.
     */
    private final int fontId;
    public final String fontFamilyName;
    public final boolean textAllCaps;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    /**
     * Set once a font resource load has finished or failed, after which loadTypefaceSync and
     * fetchFont return the cached typeface without loading again.
     */
    private boolean fontLoaded = false;
    /**
     * Lazily resolved; stays null until getTypeface, loadTypefaceSync or fetchFont runs.
     */
    private Typeface typeface;

    public TextAppearance(Context context, int styleId) {
        // The array is recycled only after the last read, since values cannot be read from it once
        // recycled.
        TypedArray attributes = context.obtainStyledAttributes(styleId, R.styleable.TextAppearance);
        this.textSize = attributes.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
        this.textColor = AttributeResolver.resolveColorStateList(context, attributes, R.styleable.TextAppearance_android_textColor);
        this.textColorHint = AttributeResolver.resolveColorStateList(context, attributes, R.styleable.TextAppearance_android_textColorHint);
        this.textColorLink = AttributeResolver.resolveColorStateList(context, attributes, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = attributes.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        // Default 1 selects the sans-serif case in updateTypeface when android:typeface is unset.
        this.fontFamily = attributes.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // app:fontFamily wins over android:fontFamily when it has a value. fontId and
        // fontFamilyName both come from the chosen index, and fontId 0 means no font resource.
        int fontIndex = AttributeResolver.resolveResourceId(attributes, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
        this.fontId = attributes.getResourceId(fontIndex, 0);
        this.fontFamilyName = attributes.getString(fontIndex);
        this.textAllCaps = attributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = AttributeResolver.resolveColorStateList(context, attributes, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = attributes.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        this.shadowDy = attributes.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        this.shadowRadius = attributes.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
        attributes.recycle();
    }

    /**
     * Fills typeface only while it is null: first from fontFamilyName with textStyle, and if that
     * still gives null, from the generic family chosen by fontFamily, restyled with textStyle; a
     * typeface already set by a font load is kept.
     */
    private void updateTypeface() {
        if (this.typeface == null && this.fontFamilyName != null) {
            this.typeface = Typeface.create(this.fontFamilyName, this.textStyle);
        }
        if (this.typeface == null) {
            switch (this.fontFamily) {
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.typeface = Typeface.DEFAULT;
                    break;
            }
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    public Typeface getTypeface() {
        updateTypeface();
        return this.typeface;
    }

    public Typeface loadTypefaceSync(Context context) {
        if (this.fontLoaded) {
            return this.typeface;
        }
        // A restricted context skips the resource load, leaving only the fallback typeface from
        // updateTypeface.
        if (!context.isRestricted()) {
            try {
                // If this throws, typeface keeps its earlier value, and updateTypeface below fills
                // it only if it is still null.
                this.typeface = ResourcesCompat.getFont(context, this.fontId);
                if (this.typeface != null) {
                    this.typeface = Typeface.create(this.typeface, this.textStyle);
                }
            } catch (Resources.NotFoundException | UnsupportedOperationException ignored) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        updateTypeface();
        // Set even after a failed load, so later calls return the same typeface without retrying.
        this.fontLoaded = true;
        return this.typeface;
    }

    public void applyFontAsync(Context context, final TextPaint textPaint, final TextAppearanceFontCallback fontCallback) {
        // The fallback typeface goes on the paint at once so text can be drawn before the font
        // arrives; the wrapped callback later replaces it.
        applyTypefaceToPaint(textPaint, getTypeface());
        fetchFont(context, new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean isSync) {
                // The paint is updated before the caller's callback runs, so the caller already
                // sees the new typeface applied.
                TextAppearance.this.applyTypefaceToPaint(textPaint, typeface);
                fontCallback.onFontRetrieved(typeface, isSync);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                fontCallback.onFontRetrievalFailed(reason);
            }
        });
    }

    /**
     * When the font is already loaded or fontId is 0, the callback runs before this returns, with
     * isSync true. Otherwise ResourcesCompat's result arrives with isSync false. Exceptions thrown
     * here are reported through onFontRetrievalFailed.
     */
    public void fetchFont(Context context, final TextAppearanceFontCallback fontCallback) {
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            loadTypefaceSync(context);
        } else {
            updateTypeface();
        }
        // With no font resource there is nothing to fetch, so the typeface resolved above is
        // final.
        if (this.fontId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            fontCallback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            ResourcesCompat.getFont(context, this.fontId, new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrievalFailed(int reason) {
                    // Failure also sets fontLoaded, so later calls report the cached fallback
                    // instead of fetching again.
                    TextAppearance.this.fontLoaded = true;
                    fontCallback.onFontRetrievalFailed(reason);
                }

                @Override
                public void onFontRetrieved(Typeface typeface) {
                    // The fetched font replaces any fallback typeface, restyled with textStyle as
                    // in loadTypefaceSync.
                    TextAppearance.this.typeface = Typeface.create(typeface, TextAppearance.this.textStyle);
                    TextAppearance.this.fontLoaded = true;
                    fontCallback.onFontRetrieved(TextAppearance.this.typeface, false);
                }
            }, null);
        } catch (Resources.NotFoundException e) {
            this.fontLoaded = true;
            fontCallback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontLoaded = true;
            fontCallback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /**
     * The font is applied first; text and shadow colors are then picked for the paint's current
     * drawableState, each falling back to its list's default color when the state has no entry.
     */
    public void applyToPaint(Context context, TextPaint textPaint, TextAppearanceFontCallback fontCallback) {
        applyFont(context, textPaint, fontCallback);
        ColorStateList colorStateList = this.textColor;
        // Opaque black when no text color is set.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : Color.BLACK);
        ColorStateList colorStateList2 = this.shadowColor;
        // Without a shadow color the color is 0, which is fully transparent.
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    /**
     * In synchronous mode fontCallback is never called; in async mode it receives the fetch
     * result.
     */
    public void applyFont(Context context, TextPaint textPaint, TextAppearanceFontCallback fontCallback) {
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            applyTypefaceToPaint(textPaint, loadTypefaceSync(context));
        } else {
            applyFontAsync(context, textPaint, fontCallback);
        }
    }

    public void applyTypefaceToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Styles the typeface itself lacks are simulated on the paint
        int style = this.textStyle & (~typeface.getStyle());
        textPaint.setFakeBoldText((style & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((style & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        // Text size is set on every call, whichever font path supplied the typeface.
        textPaint.setTextSize(this.textSize);
    }
}
