/*
 * A holder of three mutable static int ids and nothing else.
 */
package app.res;

/**
 * The three ids ascend within 2131165344 to 2131165382, and none may repeat.
 */
public abstract class DimenIds {



    public static int idLa =2131165344;



    public static int idLb =2131165377;



    public static int idLc =2131165382;


}
