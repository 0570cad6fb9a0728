/*
 * The class is abstract and declares no constructor or methods, only this field.
 */
package app.res;

/**
 * Holds a single id, 2131623936. It is not final, so callers read it at run time.
 */
public abstract class MipmapIds {



    public static int mipmapA =2131623936;


}
