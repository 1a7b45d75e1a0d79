/*
 * Holds one compile-time layout resource id; as a static final int, its value is inlined into
 * every class that reads it.
 */
package app.resources2;

public final class LayoutResIds {

    public static final int layoutResourceId = 2131492897;
}
