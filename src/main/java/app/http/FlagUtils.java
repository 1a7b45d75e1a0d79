/*
 * Tests single bits of a flag word, for example hasBit6(0x41) is true because 0x41 & 64 equals 64.
 */
package app.http;

public class FlagUtils {
    public static boolean hasBit6(int i) {
        return (i & 64) > 0;
    }

    public static boolean hasBit7(int i) {
        return (i & 128) > 0;
    }

    public static boolean hasBit20(int i) {
        return (i & 1048576) > 0;
    }
}
