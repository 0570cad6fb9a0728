/*
 * Holds int codes with the hex prefix 0x7f11 as mutable static fields of an abstract holder.
 */
package app.resources;

public abstract class Style {
   public static int style_7f11012c = 2131820844;
   public static int style_7f110169 = 2131820905;
   public static int style_7f11016a = 2131820906;
   public static int style_7f110245 = 2131821125;
   public static int style_7f11024b = 2131821131;
   public static int style_7f11024c = 2131821132;
   public static int style_7f110258 = 2131821144;
   public static int style_7f110259 = 2131821145;
   public static int style_7f110261 = 2131821153;
   public static int style_7f110273 = 2131821171;
   /**
    * Declared out of value order: 2131821167 (0x7f11026f) comes after 2131821171 (0x7f110273), so
    * do not assume the fields are sorted.
    */
   public static int style_7f11026f = 2131821167;
   public static int style_7f110274 = 2131821172;
   public static int style_7f110275 = 2131821173;
   public static int style_7f110278 = 2131821176;
   public static int style_7f11027c = 2131821180;
   public static int style_7f1102a5 = 2131821221;
}
