/*
 * Holds a table of named integer identifiers as static fields. Callers read each one directly by
 * name. No method, shared logic or call order links them.
 */
package app.res;

/**
 * Being abstract, the class cannot be created with new. Its fields are read through the class name
 * alone.
 */
public abstract class DrawableRes {



    /**
     * These fields are public static but not final, so none is a constant expression. They cannot
     * serve as switch case labels or annotation values. Any code may reassign one at runtime, and
     * every later reader then sees the new value. No two fields in this table share a value, so a
     * value leads back to exactly one name.
     */
    public static int drawableA =2131230911;



    public static int drawableB =2131230912;



    public static int drawableC =2131230915;



    public static int drawableD =2131230917;



    public static int drawableE =2131230918;



    public static int drawableF =2131230925;



    public static int drawableG =2131230926;



    public static int drawableH =2131230927;



    public static int drawableI =2131230931;



    public static int drawableJ =2131230932;



    public static int drawableK =2131230933;



    public static int drawableL =2131230934;



    public static int drawableM =2131230935;



    public static int drawableN =2131230936;



    public static int drawableO =2131230948;



    public static int drawableP =2131230951;



    public static int drawableQ =2131230952;



    public static int drawableR =2131230953;



    public static int drawableS =2131230964;



    public static int drawableT =2131230974;



    public static int drawableU =2131230975;



    public static int drawableV =2131230976;



    public static int drawableW =2131230985;



    public static int drawableX =2131230986;



    public static int drawableY =2131231003;



    public static int drawableZ =2131231005;



    /**
     * Declaration order does not follow numeric order. drawableLa (2131230806) is lower than
     * drawableA (2131230911), so field order cannot be used to sort or range-check the values.
     */
    public static int drawableLa =2131230806;



    /**
     * A 0-suffixed name is not a fixed offset from its unsuffixed partner. drawableLa0 minus
     * drawableLa is 2131231006 - 2131230806 = 200, but drawableLb0 minus drawableLb is 2131231032
     * - 2131230807 = 225. The pairing holds by name only.
     */
    public static int drawableLa0 =2131231006;



    public static int drawableLb =2131230807;



    public static int drawableLb0 =2131231032;



    public static int drawableLc =2131230814;



    public static int drawableLc0 =2131231035;



    public static int drawableLd =2131230817;



    public static int drawableLd0 =2131231037;



    public static int drawableLe =2131230818;



    public static int drawableLe0 =2131231038;



    public static int drawableLf =2131230860;



    public static int drawableLf0 =2131231040;



    public static int drawableLg =2131230862;



    public static int drawableLg0 =2131231041;



    public static int drawableLh =2131230863;



    public static int drawableLh0 =2131231044;



    public static int drawableLi =2131230870;



    public static int drawableLj =2131230871;



    public static int drawableLk =2131230872;



    public static int drawableLl =2131230873;



    public static int drawableLm =2131230876;



    public static int drawableLn =2131230878;



    public static int drawableLo =2131230883;



    public static int drawableLp =2131230886;



    public static int drawableLq =2131230890;



    public static int drawableLr =2131230893;



    public static int drawableLs =2131230894;



    public static int drawableLt =2131230899;



    public static int drawableLu =2131230901;



    public static int drawableLv =2131230905;



    public static int drawableLw =2131230907;



    public static int drawableLx =2131230908;



    public static int drawableLy =2131230909;



    public static int drawableLz =2131230910;


    /**
     * From here to emptyCover the values rise by one each, from 2131230808 to 2131230843. Three
     * values are skipped and are held by drawableLc (2131230814), drawableLd (2131230817) and
     * drawableLe (2131230818). A new field in this run would have to take a value no other field
     * uses.
     */
    public static int arrowSpinner =2131230808;


    public static int arrowExpand =2131230809;


    public static int iconImportFile =2131230810;


    public static int iconImportFolder =2131230811;


    public static int badgeChecked =2131230812;


    public static int badgeUnchecked =2131230813;


    public static int bookBadge =2131230815;


    public static int bookAction =2131230816;


    public static int bookCoverPlaceholder =2131230819;


    public static int lessonThumbnailPlaceholder =2131230820;


    public static int tutorPlaceholder =2131230821;


    public static int downloadProgress =2131230822;


    public static int highcube_logo_ipad =2131230823;


    public static int englishTipHeader =2131230824;


    public static int faqHeader =2131230825;


    public static int backIcon =2131230826;


    public static int toggleOn =2131230827;


    public static int toggleOff =2131230828;


    public static int headerIcon =2131230829;


    public static int drawableHeaderIcon =2131230830;


    public static int drawableActionButtonStart =2131230831;


    public static int drawableActionButtonClose =2131230832;


    public static int drawableHeaderStart =2131230833;


    public static int drawableHeaderClose =2131230834;


    public static int drawableGuideHeaderIcon =2131230835;


    /**
     * The loading fields hold consecutive values: 2131230836, 2131230837, 2131230838, then
     * loadingAlternate at 2131230839.
     */
    public static int loadingFirst =2131230836;


    public static int loadingSecond =2131230837;


    public static int loadingThird =2131230838;


    public static int loadingAlternate =2131230839;


    public static int spinnerBackground =2131230840;


    public static int profileDefault =2131230841;


    public static int profileFemale =2131230842;


    /**
     * emptyCover ends the consecutive run at 2131230843. The next higher value in the table is
     * drawableLf at 2131230860.
     */
    public static int emptyCover =2131230843;


}
