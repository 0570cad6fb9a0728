/*
 * A holder of three mutable static int ids with no methods; the fields are its only content.
 */
package app.res;

/**
 * The three ids run consecutively from 2130903041 to 2130903043. Any id added here must not repeat
 * an existing one.
 */
public abstract class ArrayIds {



    public static int layoutFirst =2130903041;



    public static int layoutSecond =2130903042;





    public static int layoutThird =2130903043;


}
