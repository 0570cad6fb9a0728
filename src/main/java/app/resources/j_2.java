package app.resources;

/**
 * Style ids of the material library, taken from its generated R class.
 */
public abstract class j_2 {
   /** Default style of the material check box. */
   public static int m = com.google.android.material.R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
}
