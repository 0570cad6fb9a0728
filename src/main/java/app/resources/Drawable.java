/*
 * Drawable resource IDs as static int fields; the abstract class only groups them, and each field
 * name carries its own ID in hex.
 */
package app.resources;

/**
 * Every ID here shares type byte 0x08. For example, 2131230858 is 0x7f08008a, entry 0x008a.
 */
public abstract class Drawable {
   public static int drawable_7f08008a = 2131230858;
   public static int drawable_7f0800ab = 2131230891;
   public static int drawable_7f0800b4 = 2131230900;
   public static int drawable_7f080111 = 2131230993;
   public static int drawable_7f080112 = 2131230994;
   public static int drawable_7f080114 = 2131230996;
   public static int drawable_7f080119 = 2131231001;
}
