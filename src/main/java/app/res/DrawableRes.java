package app.res;

/**
 * The fields are public and static but not final, so any class may reassign them, and callers read
 * the current value at run time. Because they are not constant expressions, none can serve as a
 * switch case label.
 */
public abstract class DrawableRes {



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
     * Source order is not numeric order here. drawableLa, at 2131230806, is the smallest value in
     * this class, while drawableA begins at 2131230911. Code that sorts or scans these ids must
     * not rely on declaration order.
     */
    public static int drawableLa =2131230806;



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



    /**
     * Li through Lz ascend from 2131230870 to 2131230910, which ends just below drawableA.
     */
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


}
