/*
 * A holder of eighteen mutable static int ids with no methods. The values climb in small steps up
 * to dimenHeaderDefault at 2131099704, then jump to dialogButton at 2131099744 and again to
 * dimenLe at 2131099842.
 */
package app.res;

/**
 * These ids ascend in declaration order from 2131099674 to 2131099885, with gaps between them, and
 * each must stay distinct.
 */
public abstract class ColorIds {



    public static int dimenLa =2131099674;



    public static int dimenLb =2131099682;



    public static int dimenLc =2131099683;



    /**
     * dimenLd through dimenHeaderDefault are six consecutive values, 2131099699 to 2131099704.
     */
    public static int dimenLd =2131099699;



    public static int detailHeaderStyle =2131099700;



    public static int white =2131099701;



    public static int noticeBar =2131099702;



    public static int dimenVerificationHeader =2131099703;



    public static int dimenHeaderDefault =2131099704;



    public static int dialogButton =2131099744;



    public static int dimenLe =2131099842;



    public static int dimenLf =2131099844;



    public static int dimenLg =2131099845;



    public static int dimenLh =2131099846;



    public static int dimenLi =2131099854;



    public static int dimenLj =2131099871;



    public static int dimenLk =2131099879;



    public static int dimenLl =2131099885;


}
