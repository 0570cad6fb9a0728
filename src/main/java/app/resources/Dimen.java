/*
 * Holds int codes for this group as mutable static fields of an abstract holder. In hex the values
 * share the top byte 0x7f and the second byte 0x07, and only the low 16 bits differ between
 * fields.
 */
package app.resources;

public abstract class Dimen {
   /**
    * The suffix is the value in hex: 0x7f07006c is 2130706432 + 458752 (0x070000) + 108 (0x6c) =
    * 2131165292. Keep name and value in step when editing, since the compiler does not check that
    * they match.
    */
   public static int dimen_7f07006c = 2131165292;
   public static int dimen_7f070076 = 2131165302;
   public static int dimen_7f070084 = 2131165316;
   public static int dimen_7f070085 = 2131165317;
   public static int dimen_7f070088 = 2131165320;
   public static int dimen_7f07008a = 2131165322;
   public static int dimen_7f07008b = 2131165323;
   public static int dimen_7f0700d7 = 2131165399;
   public static int dimen_7f0700d8 = 2131165400;
   public static int dimen_7f0700d9 = 2131165401;
   public static int dimen_7f0700da = 2131165402;
   public static int dimen_7f0700dc = 2131165404;
   public static int dimen_7f0700fb = 2131165435;
   public static int dimen_7f0700fc = 2131165436;
   public static int dimen_7f0700fe = 2131165438;
   public static int dimen_7f070102 = 2131165442;
   public static int dimen_7f070103 = 2131165443;
   public static int dimen_7f070104 = 2131165444;
   public static int dimen_7f070110 = 2131165456;
   public static int dimen_7f070111 = 2131165457;
   public static int dimen_7f070112 = 2131165458;
   public static int dimen_7f070113 = 2131165459;
   public static int dimen_7f070114 = 2131165460;
   public static int dimen_7f07012a = 2131165482;
   public static int dimen_7f07012c = 2131165484;
   public static int dimen_7f070154 = 2131165524;
   public static int dimen_7f070156 = 2131165526;
   public static int dimen_7f07015c = 2131165532;
   public static int dimen_7f07015d = 2131165533;
   public static int dimen_7f07015e = 2131165534;
}
