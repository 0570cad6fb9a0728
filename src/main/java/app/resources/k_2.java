package app.resources;

/**
 * Styleable of the material check box, taken from the material library's generated R class.
 */
public abstract class k_2 {
   public static int[] d2 = com.google.android.material.R.styleable.MaterialCheckBox;
   /** Position of useMaterialThemeColors inside d2. */
   public static int e2 = com.google.android.material.R.styleable.MaterialCheckBox_useMaterialThemeColors;
}
