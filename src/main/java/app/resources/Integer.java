/*
 * Holds one int code; inside app.resources, the plain name Integer means this class, not
 * java.lang.Integer.
 */
package app.resources;

public abstract class Integer {
   public static int integer_7f0a000f = 2131361807;
}
