/*
 * Static accessors that pass fixed ids 374, 378 and 379 with argument 1 to gdtadv and return its
 * results as a string or ints.
 */
package app.image;

import yaq.gdtadv;

public class AdConfig {
    public static final String getConfigString() {
        return (String) gdtadv.getobjresult(374, 1);
    }

    public static int getConfigInt() {
        return gdtadv.getIresult(378, 1);
    }

    public static final int getConfigFlag() {
        return gdtadv.getIresult(379, 1);
    }
}
