/*
 * isEqual counts floats within 1e-6 as equal: 1.0000005f equals 1f, but 1.00001f does not.
 */
package com.vivo.mobilead.util;

/** Float comparison. */
public class MathUtils {
    public static boolean isEqual(float a, float b) {
        return Math.abs(a - b) < 1e-6f;
    }
}
