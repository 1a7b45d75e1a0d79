/*
 * Holds twenty-five int identifier constants that other code reads by name; the class only
 * supplies values and keeps no state or behavior. Because each field is static final with a
 * constant initializer, Java copies its value into the classes that use it at compile time, so an
 * edit here takes effect only after those classes are rebuilt.
 */
package app.resources;

/**
 * View identifiers referenced by the app.
 */
public final class ResourceIdsTwo {

    /**
     * The numeric suffixes do not follow the order of the values, and no two values repeat, so
     * each name maps to its own identifier.
     */
    public static final int resId1 = 2131297055;

    public static final int resId2 = 2131296536;

    public static final int resId3 = 2131296659;

    public static final int resId4 = 2131296512;

    public static final int resId5 = 2131297021;

    public static final int resId6 = 2131296970;

    public static final int resId7 = 2131296864;

    public static final int resId8 = 2131296955;

    public static final int resId9 = 2131297056;

    public static final int resId10 = 2131296515;

    public static final int resId11 = 2131297058;

    public static final int resId12 = 2131296530;

    public static final int resId13 = 2131297032;

    public static final int resId14 = 2131296532;

    public static final int resId15 = 2131297025;

    public static final int resId16 = 2131296836;

    public static final int resId17 = 2131297017;

    public static final int resId18 = 2131297057;

    public static final int resId19 = 2131296707;

    public static final int resId20 = 2131296516;

    public static final int resId21 = 2131297035;

    public static final int resId22 = 2131296837;

    public static final int resId23 = 2131296534;

    public static final int resId24 = 2131296519;

    public static final int resId25 = 2131296535;

}
