/*
 * Both fields are mutable statics rather than constants, and there are no methods.
 */
package app.res;

/**
 * Holds two consecutive ids, 2130772000 and 2130772001; being abstract, it cannot be instantiated
 * directly.
 */
public abstract class AnimIds {



    public static int animFirst =2130772000;



    public static int animSecond =2130772001;


}
