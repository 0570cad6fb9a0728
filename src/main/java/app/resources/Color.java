/*
 * Color resource IDs as static int fields; the abstract class only groups them and is never
 * instantiated.
 */
package app.resources;

/**
 * Every ID here shares type byte 0x06. For example, 2131099741 is 0x7f06005d, entry 0x005d.
 */
public abstract class Color {
   public static int bool_7f06005d = 2131099741;
   public static int bool_7f0600ab = 2131099819;
   public static int bool_7f0600bd = 2131099837;
   public static int bool_7f0600be = 2131099838;
   public static int bool_7f0600c1 = 2131099841;
}
