package app.resources;

/**
 * String resource identifiers referenced by the app.
 */
public final class ActionConfig {
    /**
     * Inlined into callers at compile time; recompile them after any change.
     */
    public static final int resId1 = 2131820546;

    public static final int resId2 = 2131821323;

}
