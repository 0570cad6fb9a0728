/*
 * A holder of mutable static int ids with no methods, grouped by name rather than by value. The
 * named entries declared after colorLz fill the holes among the color entries. As a result,
 * 2131492892 to 2131492921 are all taken, and so is every value from 2131492935 to 2131492959.
 */
package app.res;

/**
 * Values lie from 2131492892 to 2131493029, and none repeats. colorLa to colorLx run nearly
 * consecutively, skipping 2131492897 and 2131492914. colorLy, colorLz and then colorA to colorR
 * follow with wider gaps. All are layouts (type 0x0c).
 */
public abstract class LayoutIds {



    /**
     * colorA through colorH lie inside the run that ends at 2131492959. From colorI on, the values
     * climb to 2131493029 with no named entries between them.
     */
    public static int colorA =2131492939;



    public static int colorB =2131492943;



    public static int colorC =2131492944;



    public static int colorD =2131492951;



    public static int colorE =2131492952;



    public static int colorF =2131492953;



    public static int colorG =2131492954;



    public static int colorH =2131492956;



    /**
     * colorI, at 2131492991, is 32 above loadingDialog at 2131492959, the widest gap between
     * neighbouring values in this class.
     */
    public static int colorI =2131492991;



    public static int colorJ =2131493003;



    public static int colorK =2131493005;



    public static int colorL =2131493010;



    public static int colorM =2131493012;



    public static int colorN =2131493013;



    public static int colorO =2131493014;



    public static int colorP =2131493027;



    public static int colorQ =2131493028;



    public static int colorR =2131493029;



    /**
     * colorLa is the smallest value although it is declared after colorR, so field order does not
     * follow value order.
     */
    public static int colorLa =2131492892;





    public static int colorLb =2131492893;



    public static int colorLc =2131492894;



    public static int colorLd =2131492895;



    public static int colorLe =2131492896;



    public static int colorLf =2131492898;



    public static int colorLg =2131492899;



    public static int colorLh =2131492900;



    public static int colorLi =2131492901;



    public static int colorLj =2131492902;



    public static int colorLk =2131492903;



    public static int colorLl =2131492904;



    public static int colorLm =2131492905;



    public static int colorLn =2131492906;



    public static int colorLo =2131492907;



    public static int colorLp =2131492908;



    public static int colorLq =2131492909;



    public static int colorLr =2131492910;



    public static int colorLs =2131492911;



    public static int colorLt =2131492912;



    public static int colorLu =2131492913;



    public static int colorLv =2131492915;



    public static int colorLw =2131492916;



    public static int colorLx =2131492917;



    /**
     * Below colorLy, the only unused values are 2131492922 to 2131492925 and 2131492932 to
     * 2131492934.
     */
    public static int colorLy =2131492935;



    public static int colorLz =2131492938;



    /**
     * itemClassList and itemEnglishList take exactly the two values that the colorL run skips.
     */
    public static int itemClassList =2131492897;



    public static int itemEnglishList =2131492914;



    /**
     * itemFaqParent to itemImportFile continue straight on from colorLx, from 2131492918 to
     * 2131492921.
     */
    public static int itemFaqParent =2131492918;



    public static int itemFaqChild =2131492919;



    public static int itemImportFileCheck =2131492920;



    public static int itemImportFile =2131492921;



    /**
     * itemTedBook through cancelReasonDialog are consecutive, 2131492926 to 2131492931.
     */
    public static int itemTedBook =2131492926;



    public static int itemTedLesson =2131492927;



    public static int itemTopicList =2131492928;



    public static int itemTutor =2131492929;



    public static int downloadPopup =2131492930;



    public static int cancelReasonDialog =2131492931;



    /**
     * activityEnglishTip and activityEnglishTipDetail fill the two values between colorLy and
     * colorLz.
     */
    public static int activityEnglishTip =2131492936;



    public static int activityEnglishTipDetail =2131492937;



    /**
     * activityFaq to activityLdf sit between colorA and colorB, at 2131492940 to 2131492942.
     */
    public static int activityFaq =2131492940;



    public static int activityHome =2131492941;



    public static int activityLdf =2131492942;



    /**
     * colorVerificationLayout through fragmentTalkImage run from 2131492945 to 2131492950, between
     * colorC and colorD.
     */
    public static int colorVerificationLayout =2131492945;



    public static int colorVerificationGuideLayout =2131492946;



    public static int fragmentClassBooking =2131492947;



    public static int fragmentNotice =2131492948;



    public static int fragmentTalkDetail =2131492949;



    public static int fragmentTalkImage =2131492950;



    /**
     * fragmentTedScript fills the single value between colorG and colorH.
     */
    public static int fragmentTedScript =2131492955;



    /**
     * book_cover, book_sigin and loadingDialog follow colorH directly. loadingDialog is the top of
     * the unbroken run.
     */
    public static int book_cover =2131492957;



    public static int book_sigin =2131492958;



    public static int loadingDialog =2131492959;


}
