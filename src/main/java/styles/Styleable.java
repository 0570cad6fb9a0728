package styles;

import com.google.android.material.R;

/**
 * The material TextAppearance styleable and the positions TextAppearance reads. Some names differ
 * from the attribute they hold: texts_android_fontFamily is read with getInt, so it is
 * android:typeface, and texts_fontVariation is the string fallback, android:fontFamily.
 */
public abstract class Styleable {

    public static int[] texts = R.styleable.TextAppearance;

    public static int texts_android_textSize = R.styleable.TextAppearance_android_textSize;

    public static int texts_android_textColor = R.styleable.TextAppearance_android_textColor;

    public static int texts_android_textColorHint = R.styleable.TextAppearance_android_textColorHint;

    public static int texts_android_textColorLink = R.styleable.TextAppearance_android_textColorLink;

    public static int texts_android_textStyle = R.styleable.TextAppearance_android_textStyle;

    public static int texts_android_fontFamily = R.styleable.TextAppearance_android_typeface;

    public static int texts_fontFamily = R.styleable.TextAppearance_fontFamily;

    public static int texts_fontVariation = R.styleable.TextAppearance_android_fontFamily;

    public static int texts_textAllCaps = R.styleable.TextAppearance_textAllCaps;

    public static int texts_android_shadowColor = R.styleable.TextAppearance_android_shadowColor;

    public static int texts_android_shadowDx = R.styleable.TextAppearance_android_shadowDx;

    public static int texts_android_shadowDy = R.styleable.TextAppearance_android_shadowDy;

    public static int texts_android_shadowRadius = R.styleable.TextAppearance_android_shadowRadius;
}
