/*
 * A holder of mutable static int ids with no methods. Sorted by value, the fields fall into seven
 * bands that do not overlap: plain L entries, plain A to Z, L entries ending in 0, A0 to Z0, L
 * entries ending in 1, A1 to Z1, and L entries ending in 2. Every descriptively named field at the
 * end falls inside the first band and fills its holes, so 2131296272 through 2131296366 form one
 * unbroken run.
 */
package app.res;

/**
 * These are view ids (type 0x09). Every one lies between 2131296272 and 2131296882, and none
 * repeats. The fields are not final, so callers read them at run time.
 */
public abstract class ViewIds {



    /**
     * The plain letter entries A to Z ascend from 2131296434 to 2131296525. The entries ending in
     * 0 run from 2131296650 to 2131296777, and those ending in 1 run from 2131296813 to
     * 2131296853.
     */
    public static int stringA =2131296434;



    /**
     * stringLz0, at 2131296644, sits just below stringA0 at 2131296650, so 2131296645 to
     * 2131296649 are unused in this class.
     */
    public static int stringA0 =2131296650;



    public static int stringA1 =2131296813;



    public static int stringB =2131296442;



    /**
     * stringB0, stringC0 and stringD0 follow stringA0 one apart, up to 2131296653.
     */
    public static int stringB0 =2131296651;



    /**
     * At 7, the step from stringA1 to stringB1 is the largest among A1 to Z1. Every other step
     * there is 3 or less.
     */
    public static int stringB1 =2131296820;



    public static int stringC =2131296451;



    public static int stringC0 =2131296652;



    public static int stringC1 =2131296821;



    public static int stringD =2131296453;



    public static int stringD0 =2131296653;



    public static int stringD1 =2131296824;



    public static int stringE =2131296454;



    public static int stringE0 =2131296659;



    public static int stringE1 =2131296825;



    public static int stringF =2131296466;



    /**
     * stringF0 is 23 above stringE0 at 2131296659, the widest step among A0 to Z0.
     */
    public static int stringF0 =2131296682;



    public static int stringF1 =2131296826;



    public static int stringG =2131296468;



    public static int stringG0 =2131296695;



    public static int stringG1 =2131296827;



    public static int stringH =2131296477;



    public static int stringH0 =2131296717;



    public static int stringH1 =2131296828;



    /**
     * The step from stringH to stringI, 13, is the largest among the plain letters.
     */
    public static int stringI =2131296490;



    public static int stringI0 =2131296719;



    public static int stringI1 =2131296829;



    public static int stringJ =2131296491;



    public static int stringJ0 =2131296733;



    public static int stringJ1 =2131296831;



    public static int stringK =2131296493;



    public static int stringK0 =2131296734;



    public static int stringK1 =2131296834;



    /**
     * stringL, stringM and stringN take three consecutive values, 2131296502 to 2131296504.
     */
    public static int stringL =2131296502;



    public static int stringL0 =2131296748;



    public static int stringL1 =2131296835;



    public static int stringM =2131296503;



    public static int stringM0 =2131296749;



    public static int stringM1 =2131296836;



    public static int stringN =2131296504;



    public static int stringN0 =2131296750;



    public static int stringN1 =2131296837;



    public static int stringO =2131296507;



    public static int stringO0 =2131296751;



    public static int stringO1 =2131296839;



    public static int stringP =2131296508;



    public static int stringP0 =2131296758;



    public static int stringP1 =2131296841;



    /**
     * stringQ to stringT are consecutive, 2131296512 to 2131296515.
     */
    public static int stringQ =2131296512;



    /**
     * stringQ0 to stringZ0 are consecutive, 2131296768 to 2131296777, and the next value belongs
     * to stringLa1.
     */
    public static int stringQ0 =2131296768;



    public static int stringQ1 =2131296842;



    public static int stringR =2131296513;



    public static int stringR0 =2131296769;



    public static int stringR1 =2131296844;



    public static int stringS =2131296514;



    public static int stringS0 =2131296770;



    public static int stringS1 =2131296845;



    public static int stringT =2131296515;



    public static int stringT0 =2131296771;



    public static int stringT1 =2131296846;



    public static int stringU =2131296518;



    public static int stringU0 =2131296772;



    public static int stringU1 =2131296847;



    public static int stringV =2131296520;



    public static int stringV0 =2131296773;



    public static int stringV1 =2131296849;



    public static int stringW =2131296521;



    public static int stringW0 =2131296774;



    public static int stringW1 =2131296850;



    public static int stringX =2131296523;



    public static int stringX0 =2131296775;



    public static int stringX1 =2131296851;



    public static int stringY =2131296524;



    public static int stringY0 =2131296776;



    public static int stringY1 =2131296852;



    public static int stringZ =2131296525;



    public static int stringZ0 =2131296777;



    /**
     * stringZ1 is one below stringLa2, so no value goes unused between the A1 to Z1 entries and
     * those ending in 2.
     */
    public static int stringZ1 =2131296853;



    /**
     * stringLa, at 2131296272, is the smallest value in this class even though it is declared
     * after stringZ1. Declaration order therefore says nothing about numeric order.
     */
    public static int stringLa =2131296272;



    /**
     * stringLa0, at 2131296531, opens the L entries ending in 0. 2131296526 to 2131296530, between
     * stringZ and stringLa0, are unused here.
     */
    public static int stringLa0 =2131296531;



    /**
     * stringLa1 is one above stringZ0, so the L entries ending in 1 start right where A0 to Z0
     * stop.
     */
    public static int stringLa1 =2131296778;



    /**
     * The entries ending in 2 run from 2131296854 to 2131296882 and hold the largest values here.
     * stringLm2 is the maximum.
     */
    public static int stringLa2 =2131296854;



    /**
     * stringLb jumps to 2131296336 from stringLa at 2131296272. This is the widest gap among the
     * plain L entries.
     */
    public static int stringLb =2131296336;



    /**
     * stringLa0 to stringLm0 climb almost one by one. The only value skipped is 2131296536,
     * between stringLe0 and stringLf0.
     */
    public static int stringLb0 =2131296532;



    public static int stringLb1 =2131296779;



    /**
     * Between 2131296854 and 2131296882, the entries ending in 2 take only 13 values. Holes open
     * after stringLa2, stringLd2, stringLe2, stringLi2, stringLj2 and stringLk2.
     */
    public static int stringLb2 =2131296856;



    public static int stringLc =2131296339;



    public static int stringLc0 =2131296533;



    public static int stringLc1 =2131296780;



    public static int stringLc2 =2131296857;



    public static int stringLd =2131296340;



    public static int stringLd0 =2131296534;



    public static int stringLd1 =2131296782;



    public static int stringLd2 =2131296858;



    public static int stringLe =2131296341;



    public static int stringLe0 =2131296535;



    public static int stringLe1 =2131296783;



    public static int stringLe2 =2131296861;



    public static int stringLf =2131296346;



    public static int stringLf0 =2131296537;



    public static int stringLf1 =2131296784;



    public static int stringLf2 =2131296865;



    public static int stringLg =2131296347;



    public static int stringLg0 =2131296538;



    public static int stringLg1 =2131296785;



    public static int stringLg2 =2131296866;



    public static int stringLh =2131296357;



    public static int stringLh0 =2131296539;



    public static int stringLh1 =2131296786;



    public static int stringLh2 =2131296867;



    public static int stringLi =2131296358;



    public static int stringLi0 =2131296540;



    public static int stringLi1 =2131296787;



    public static int stringLi2 =2131296868;



    public static int stringLj =2131296361;



    public static int stringLj0 =2131296541;



    public static int stringLj1 =2131296791;



    public static int stringLj2 =2131296873;



    public static int stringLk =2131296362;



    public static int stringLk0 =2131296542;



    public static int stringLk1 =2131296792;



    public static int stringLk2 =2131296876;



    public static int stringLl =2131296363;



    public static int stringLl0 =2131296543;



    public static int stringLl1 =2131296793;



    public static int stringLl2 =2131296881;



    public static int stringLm =2131296364;



    public static int stringLm0 =2131296544;



    public static int stringLm1 =2131296794;



    public static int stringLm2 =2131296882;



    /**
     * From stringLn on, each group has three entries rather than four. The last of them,
     * stringLz1, is 2131296812, one below stringA1 at 2131296813.
     */
    public static int stringLn =2131296369;



    /**
     * stringLn0, at 2131296546, skips 2131296545. From here on, the L entries ending in 0 spread
     * out up to 2131296644.
     */
    public static int stringLn0 =2131296546;



    public static int stringLn1 =2131296795;



    /**
     * stringLn, stringLo and stringLp are exactly six apart.
     */
    public static int stringLo =2131296375;



    public static int stringLo0 =2131296554;



    public static int stringLo1 =2131296796;



    public static int stringLp =2131296381;



    public static int stringLp0 =2131296562;



    public static int stringLp1 =2131296797;



    public static int stringLq =2131296383;



    public static int stringLq0 =2131296566;



    public static int stringLq1 =2131296798;



    public static int stringLr =2131296388;



    public static int stringLr0 =2131296571;



    public static int stringLr1 =2131296800;



    public static int stringLs =2131296389;



    public static int stringLs0 =2131296572;



    public static int stringLs1 =2131296801;



    public static int stringLt =2131296392;



    /**
     * stringLt0 is 18 above stringLs0. The following step, to stringLu0 at 2131296631, is 41, the
     * widest step in this class.
     */
    public static int stringLt0 =2131296590;



    public static int stringLt1 =2131296802;



    public static int stringLu =2131296393;



    public static int stringLu0 =2131296631;



    public static int stringLu1 =2131296803;



    /**
     * From stringLu to stringLv, seven values are skipped, 2131296394 to 2131296400.
     */
    public static int stringLv =2131296401;



    public static int stringLv0 =2131296635;



    /**
     * From stringLa1 to stringLz1 no step exceeds five, and the five-value step from stringLu1 to
     * stringLv1 is the largest.
     */
    public static int stringLv1 =2131296808;



    public static int stringLw =2131296402;



    public static int stringLw0 =2131296636;



    public static int stringLw1 =2131296809;



    /**
     * stringLx, at 2131296422, jumps from stringLw at 2131296402, so 2131296403 to 2131296421 are
     * unused here.
     */
    public static int stringLx =2131296422;



    public static int stringLx0 =2131296640;



    public static int stringLx1 =2131296810;



    public static int stringLy =2131296423;



    public static int stringLy0 =2131296643;



    public static int stringLy1 =2131296811;



    /**
     * stringLz, at 2131296429, is the last plain L entry. 2131296430 to 2131296433 are unused
     * before stringA.
     */
    public static int stringLz =2131296429;



    public static int stringLz0 =2131296644;



    public static int stringLz1 =2131296812;



    /**
     * classNameText through stringEmptyMessage run one by one from 2131296273 to 2131296335, so
     * every value between stringLa and stringLb is taken.
     */
    public static int classNameText =2131296273;



    public static int remainCountText =2131296274;



    public static int checkImage =2131296275;



    public static int lineView =2131296276;



    public static int arrowImage =2131296277;



    public static int englishTitleText =2131296278;



    public static int faqToggleLayout =2131296279;



    public static int faqTitleText =2131296280;



    public static int faqChildText =2131296281;



    public static int faqChildContainer =2131296282;



    public static int faqChildDivider =2131296283;



    public static int importFileNameText =2131296284;



    public static int importTypeImage =2131296285;



    public static int bookCoverImage =2131296286;



    public static int bookBadgeImage =2131296287;



    public static int bookActionImage =2131296288;



    public static int lessonNumberText =2131296289;



    public static int lessonPageText =2131296290;



    public static int lessonInfoLayout =2131296291;



    public static int lessonThumbnailImage =2131296292;



    public static int lessonNameText =2131296293;



    public static int lessonSpeakerText =2131296294;



    public static int topicTitleText =2131296295;



    public static int tutorPhotoImage =2131296296;



    public static int tutorNameText =2131296297;



    public static int tutorProfileText =2131296298;



    public static int tutorGreetingText =2131296299;



    /**
     * title to stringEmptyMessage carry on the same run without a break, from 2131296300.
     */
    public static int title =2131296300;



    public static int progressBar =2131296301;



    public static int percent =2131296302;



    public static int status =2131296303;



    public static int message =2131296304;



    public static int header =2131296305;



    public static int input =2131296306;



    public static int inputLayout =2131296307;



    public static int tipListView =2131296308;



    public static int titleText =2131296309;



    public static int tipPager =2131296310;



    public static int pageIndicator =2131296311;



    public static int faqList =2131296312;



    public static int headerImage =2131296313;



    public static int fragmentContainer =2131296314;



    public static int webView =2131296315;



    public static int autoLoginLayout =2131296316;



    public static int passwordLayout =2131296317;



    public static int priorityLayout =2131296318;



    public static int userNameText =2131296319;



    public static int autoLoginIcon =2131296320;



    public static int logoutText =2131296321;



    public static int autoLoginSwitch =2131296322;



    public static int priorityText =2131296323;



    public static int passwordButton =2131296324;



    public static int fileList =2131296325;



    public static int importButton =2131296326;



    public static int backButton =2131296327;



    public static int pathText =2131296328;



    public static int stringBottomPanel =2131296329;



    public static int stringPassedCount =2131296330;



    public static int stringMissingCount =2131296331;



    public static int stringActionTitle =2131296332;



    public static int stringActionButton =2131296333;



    public static int stringFileList =2131296334;



    public static int stringEmptyMessage =2131296335;



    /**
     * stringPdfView and classContentLayout fill the two values between stringLb and stringLc.
     */
    public static int stringPdfView =2131296337;



    public static int classContentLayout =2131296338;



    /**
     * classEmptyText to reserveButton fill 2131296342 to 2131296345, between stringLe and
     * stringLf.
     */
    public static int classEmptyText =2131296342;



    public static int classSpinner =2131296343;



    public static int bookLayout =2131296344;



    public static int reserveButton =2131296345;



    /**
     * bookingWebView through talkImage run from 2131296348 to 2131296356, between stringLg and
     * stringLh.
     */
    public static int bookingWebView =2131296348;



    public static int noticeLayout =2131296349;



    public static int noticeLoadingView =2131296350;



    public static int noticeWebView =2131296351;



    public static int talkAboutText =2131296352;



    public static int speakerImage =2131296353;



    public static int speakerNameText =2131296354;



    public static int speakerInfoText =2131296355;



    public static int talkImage =2131296356;



    /**
     * scriptText and list_coverimages fill the two values between stringLi and stringLj.
     */
    public static int scriptText =2131296359;



    public static int list_coverimages =2131296360;



    /**
     * loadingImage and loadingMessage follow stringLm. 2131296367 is the first value above
     * stringLa left unused in this class.
     */
    public static int loadingImage =2131296365;



    public static int loadingMessage =2131296366;



    /**
     * loadingClose takes the value just below stringLn, which closes the gap between the named
     * entries and the next plain L entry.
     */
    public static int loadingClose =2131296368;


}
