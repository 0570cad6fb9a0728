/*
 * A holder of mutable static int ids with no methods, grouped by name rather than by value. The
 * descriptively named fields at the end fill holes among the styleL entries, so 2131755036 to
 * 2131755062 and 2131755069 to 2131755091 are each unbroken. app_name and its neighbours likewise
 * sit among the entries that end in 0.
 */
package app.res;

/**
 * Values span 2131755036 to 2131755228 without repeats. The fields are not final, so none of them
 * is a constant expression, and callers see the current value.
 */
public abstract class StringIds {



    /**
     * styleA to styleZ ascend from 2131755106 to 2131755212. The largest step is 37, from styleM
     * to styleN.
     */
    public static int styleA =2131755106;





    public static int styleB =2131755108;





    public static int styleC =2131755111;





    public static int styleD =2131755114;





    public static int styleE =2131755116;





    public static int styleF =2131755126;



    public static int styleG =2131755131;



    public static int styleH =2131755132;



    public static int styleI =2131755133;



    public static int styleJ =2131755134;



    public static int styleK =2131755135;



    public static int styleL =2131755142;



    public static int styleM =2131755144;



    public static int styleN =2131755181;



    public static int styleO =2131755182;



    public static int styleP =2131755184;



    public static int styleQ =2131755186;



    public static int styleR =2131755201;



    public static int styleS =2131755202;



    public static int styleT =2131755204;



    public static int styleU =2131755205;



    public static int styleV =2131755206;



    /**
     * styleW through styleZ, 2131755209 to 2131755212, lead straight into styleLa0 at 2131755213.
     */
    public static int styleW =2131755209;



    public static int styleX =2131755210;



    public static int styleY =2131755211;



    public static int styleZ =2131755212;



    /**
     * From here, the plain L entries, starting at 2131755036, interleave with the entries ending
     * in 0, starting at 2131755213, so adjacent declarations are far apart in value.
     */
    public static int styleLa =2131755036;





    public static int styleLa0 =2131755213;





    public static int styleLb =2131755037;





    public static int styleLb0 =2131755214;





    public static int styleLc =2131755038;





    public static int styleLc0 =2131755215;





    public static int styleLd =2131755039;





    public static int styleLd0 =2131755216;





    public static int styleLe =2131755041;





    public static int styleLe0 =2131755218;





    public static int styleLf =2131755046;





    public static int styleLf0 =2131755222;





    public static int styleLg =2131755047;





    public static int styleLg0 =2131755223;





    public static int styleLh =2131755048;





    public static int styleLh0 =2131755227;





    public static int styleLi =2131755049;





    /**
     * styleLi0, at 2131755228, is the largest value in this class.
     */
    public static int styleLi0 =2131755228;





    /**
     * Lj to Lz ascend from 2131755050 to 2131755105. styleA follows at 2131755106, so the two runs
     * meet without a gap.
     */
    public static int styleLj =2131755050;



    public static int styleLk =2131755051;



    public static int styleLl =2131755054;



    public static int styleLm =2131755055;



    public static int styleLn =2131755056;



    public static int styleLo =2131755059;



    public static int styleLp =2131755060;



    /**
     * styleLq jumps from 2131755060 to 2131755069. The named entries further down fill part of
     * that gap.
     */
    public static int styleLq =2131755069;



    public static int styleLr =2131755089;



    public static int styleLs =2131755090;



    public static int styleLt =2131755094;



    public static int styleLu =2131755095;



    public static int styleLv =2131755099;



    public static int styleLw =2131755100;



    public static int styleLx =2131755101;



    public static int styleLy =2131755103;



    public static int styleLz =2131755105;


    /**
     * remainCount fills the one value between styleLd and styleLe. missingContent to
     * downloadMessage fill the four values between styleLe and styleLf.
     */
    public static int remainCount =2131755040;


    public static int missingContent =2131755042;


    public static int fileMissing =2131755043;


    public static int downloadTitle =2131755044;


    public static int downloadMessage =2131755045;


    /**
     * englishTipTitle and faqTitle fill the two values between styleLk and styleLl.
     */
    public static int englishTipTitle =2131755052;


    public static int faqTitle =2131755053;


    /**
     * missingUrlMessage and ldfInfoTitle sit between styleLn and styleLo.
     */
    public static int missingUrlMessage =2131755057;


    public static int ldfInfoTitle =2131755058;


    /**
     * ldfListTitle and homeTitle follow styleLp. The values 2131755063 to 2131755065 are unused
     * here.
     */
    public static int ldfListTitle =2131755061;


    public static int homeTitle =2131755062;


    /**
     * bookingConfirm and bookingCancel are consecutive. 2131755068 is unused before styleLq.
     */
    public static int bookingConfirm =2131755066;


    public static int bookingCancel =2131755067;


    /**
     * quitTitle through styleHeaderClose run unbroken from 2131755070 to 2131755088, between
     * styleLq and styleLr.
     */
    public static int quitTitle =2131755070;


    public static int quitMessage =2131755071;


    public static int quitConfirm =2131755072;


    public static int quitCancel =2131755073;


    public static int cancelDone =2131755074;


    public static int ldfTitle =2131755075;


    public static int passwordTitle =2131755076;


    public static int pageTitle =2131755077;


    public static int noMp3Message =2131755078;


    public static int guideMenu =2131755079;


    public static int closeMenu =2131755080;


    public static int styleNoMp3Files =2131755081;


    public static int styleHeaderTitle =2131755082;


    public static int styleActionTitleStart =2131755083;


    public static int styleActionTitleClose =2131755084;


    public static int styleActionButtonStart =2131755085;


    public static int styleActionButtonClose =2131755086;


    public static int styleHeaderStart =2131755087;


    public static int styleHeaderClose =2131755088;


    /**
     * styleGuideTitle directly follows styleLs. 2131755092 and 2131755093 are unused before
     * styleLt.
     */
    public static int styleGuideTitle =2131755091;



    /**
     * app_name to str_type_last_String fill the three values between styleLe0 and styleLf0.
     * 2131755217, just below styleLe0, is unused.
     */
    public static int app_name =2131755219;



    public static int search_exrypt_file =2131755220;



    public static int str_type_last_String =2131755221;



    /**
     * str_type_last_String_open and delete_confirm_sub follow styleLg0. 2131755226 is unused
     * before styleLh0.
     */
    public static int str_type_last_String_open =2131755224;



    public static int delete_confirm_sub =2131755225;


}
