/*
 * Holds int codes with the shared hex prefix 0x7f09 as mutable static fields of an abstract
 * holder.
 */
package app.resources;

public abstract class Id {
   /**
    * 0x7f09006f works out as 0x7f090000 (2131296256) plus 0x6f (111), giving 2131296367, which is
    * why the name suffix and the value agree.
    */
   public static int id_7f09006f = 2131296367;
   public static int id_7f090083 = 2131296387;
   public static int id_7f09009f = 2131296415;
   public static int id_7f0900a0 = 2131296416;
   public static int id_7f090148 = 2131296584;
   public static int id_7f09014a = 2131296586;
   public static int id_7f09014b = 2131296587;
   public static int id_7f09014c = 2131296588;
   public static int id_7f09014d = 2131296589;
   public static int id_7f090150 = 2131296592;
   public static int id_7f090151 = 2131296593;
   public static int id_7f090152 = 2131296594;
   public static int id_7f090153 = 2131296595;
   public static int id_7f090154 = 2131296596;
   public static int id_7f090157 = 2131296599;
   public static int id_7f09015d = 2131296605;
   public static int id_7f09015f = 2131296607;
   public static int id_7f090163 = 2131296611;
   public static int id_7f0901b3 = 2131296691;
   public static int id_7f0901b4 = 2131296692;
   public static int id_7f0901e9 = 2131296745;
   public static int id_7f0901ea = 2131296746;
   /**
    * Values rise with declaration order, ending at the largest, 2131296747, which is 0x7f0901eb.
    */
   public static int id_7f0901eb = 2131296747;
}
