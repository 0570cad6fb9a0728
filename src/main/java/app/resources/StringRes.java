/*
 * Holds int codes with the hex prefix 0x7f10 as mutable static fields of an abstract holder.
 */
package app.resources;

public abstract class StringRes {
   /**
    * 0x7f100037 = 2130706432 + 1048576 (0x100000) + 55 (0x37) = 2131755063; a new field should
    * keep its hex suffix equal to its value.
    */
   public static int string_7f100037 = 2131755063;
   public static int string_7f100038 = 2131755064;
   public static int string_7f100039 = 2131755065;
   public static int string_7f10003c = 2131755068;
   public static int string_7f100060 = 2131755104;
   public static int string_7f100063 = 2131755107;
   public static int string_7f100089 = 2131755145;
   public static int string_7f10008a = 2131755146;
   public static int string_7f10008b = 2131755147;
   public static int string_7f10008e = 2131755150;
   public static int string_7f100094 = 2131755156;
   public static int string_7f100099 = 2131755161;
   public static int string_7f1000a7 = 2131755175;
   public static int string_7f1000a8 = 2131755176;
   public static int string_7f1000a9 = 2131755177;
   public static int string_7f1000aa = 2131755178;
   public static int string_7f1000b6 = 2131755190;
}
