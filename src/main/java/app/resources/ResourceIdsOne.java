/*
 * Holds five int identifier constants; Java inlines them into the classes that use them, so
 * changing one means rebuilding those classes.
 */
package app.resources;

/**
 * Resource identifiers referenced by the app.
 */
public final class ResourceIdsOne {
    public static final int resId1 = 2131230817;

    public static final int resId2 = 2131230822;

    public static final int resId3 = 2131230960;

    public static final int resId4 = 2131230958;

    public static final int resId5 = 2131230959;
}
