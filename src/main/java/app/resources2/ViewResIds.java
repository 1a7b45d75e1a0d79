/*
 * Holds one compile-time view resource id; as a static final int, its value is inlined into every
 * class that reads it.
 */
package app.resources2;

public final class ViewResIds {

    public static final int viewResourceId = 2131296617;
}
