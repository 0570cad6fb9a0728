package app.res;

/**
 * The three dimens ascend within 2131165344 to 2131165382, and none may repeat. The four entries
 * after them are view ids (type 0x09).
 */
public abstract class DimenIds {



    public static int idLa =2131165344;



    public static int idLb =2131165377;



    public static int idLc =2131165382;



    public static int list_coverimages =2131296360;



    public static int loadingImage =2131296365;



    public static int loadingMessage =2131296366;



    public static int loadingClose =2131296368;


}
