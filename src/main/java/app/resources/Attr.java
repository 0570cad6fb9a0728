/*
 * Holds int codes as mutable static fields of an abstract holder, read by other code through the
 * class name. A field's name ends in its value written in hex: 0x7f040048 is 0x7f000000
 * (2130706432) plus 0x040048 (262216), giving 2130968648.
 */
package app.resources;

public abstract class Attr {
   /**
    * The fields are not final, so they are not constant expressions: they cannot label a switch
    * case, and a reassignment here changes what every later reader sees.
    */
   public static int attr_7f040048 = 2130968648;
   public static int attr_7f04005d = 2130968669;
   public static int attr_7f040080 = 2130968704;
   public static int attr_7f04008b = 2130968715;
   public static int attr_7f04009a = 2130968730;
   public static int attr_7f0400af = 2130968751;
   public static int attr_7f0400b0 = 2130968752;
   public static int attr_7f0400b8 = 2130968760;
   public static int attr_7f0400b9 = 2130968761;
   public static int attr_7f0400bc = 2130968764;
   public static int attr_7f0400c0 = 2130968768;
   public static int attr_7f04011a = 2130968858;
   public static int attr_7f04011c = 2130968860;
   public static int attr_7f04011d = 2130968861;
   public static int attr_7f040189 = 2130968969;
   public static int attr_7f040203 = 2130969091;
   public static int attr_7f04020d = 2130969101;
   public static int attr_7f040210 = 2130969104;
   public static int attr_7f040260 = 2130969184;
   public static int attr_7f04028f = 2130969231;
   public static int attr_7f040290 = 2130969232;
   public static int attr_7f0402ca = 2130969290;
   public static int attr_7f0402de = 2130969310;
   public static int attr_7f0402ec = 2130969324;
   public static int attr_7f0402ef = 2130969327;
   public static int attr_7f040307 = 2130969351;
}
