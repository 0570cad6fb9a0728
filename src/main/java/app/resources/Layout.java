/*
 * Holds int codes with the hex prefix 0x7f0c as mutable static fields of an abstract holder.
 */
package app.resources;

public abstract class Layout {
   /**
    * 0x7f0c003a is 2130706432 + 786432 (0x0c0000) + 58 (0x3a) = 2131492922, and the following
    * values step up by the same gaps as their hex suffixes.
    */
   public static int layout_7f0c003a = 2131492922;
   public static int layout_7f0c003b = 2131492923;
   public static int layout_7f0c003c = 2131492924;
   public static int layout_7f0c003d = 2131492925;
   public static int layout_7f0c0044 = 2131492932;
   public static int layout_7f0c0045 = 2131492933;
   public static int layout_7f0c0046 = 2131492934;
   public static int layout_7f0c0063 = 2131492963;
   public static int layout_7f0c0064 = 2131492964;
   public static int layout_7f0c0066 = 2131492966;
   public static int layout_7f0c0068 = 2131492968;
   public static int layout_7f0c006b = 2131492971;
   public static int layout_7f0c006c = 2131492972;
   public static int layout_7f0c006d = 2131492973;
   public static int layout_7f0c006e = 2131492974;
   public static int layout_7f0c0070 = 2131492976;
   public static int layout_7f0c0071 = 2131492977;
}
