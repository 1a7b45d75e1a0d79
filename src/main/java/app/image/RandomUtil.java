/*
 * Holds a shared Random seeded with the current time, and isSupported, which reads the debug flag
 * and returns false.
 */
package app.image;

import java.util.Random;

import app.context.AppContextHolder;

/*
    random util
 */
public class RandomUtil {
    public static final Random random = new Random(System.currentTimeMillis());

    public static boolean isSupported() {
        AppContextHolder.getInstance().isDebug();
        return false;
    }
}
