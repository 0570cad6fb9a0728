package app.res;

/**
 * The three arrays run consecutively from 2130903041 to 2130903043. The three entries after them
 * are layouts (type 0x0c). Any id added here must not repeat an existing one.
 */
public abstract class ArrayIds {



    public static int layoutFirst =2130903041;



    public static int layoutSecond =2130903042;





    public static int layoutThird =2130903043;



    public static int book_cover =2131492957;



    public static int book_sigin =2131492958;



    public static int loadingDialog =2131492959;


}
