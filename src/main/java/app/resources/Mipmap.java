/*
 * Holds a single int code, 0x7f0f0000 (2131689472), whose low 16 bits are zero.
 */
package app.resources;

public abstract class Mipmap {
   public static int mipmap_7f0f0000 = 2131689472;
}
