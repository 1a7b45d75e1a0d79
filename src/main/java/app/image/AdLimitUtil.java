/*
 * Gates ad actions by a numeric limit or a text value. Zero or negative limits and empty text
 * return false or null at once. Any positive limit or non-empty text goes on into handleFailure,
 * which reads settings under a class-wide lock. getTimeout returns a fixed 15, and
 * isDefaultLimitExceeded checks a fixed limit of 8.
 */
package app.image;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.context.AppContextHolder;
import app.crypto.StringDecoder;

public class AdLimitUtil {

    public static final String DEFAULT_SCHEME = StringDecoder.decode(new byte[]{} , 224);


    public static boolean isLimitReached(long times) {
        // A zero or negative count skips the check entirely and reports the limit as not reached.
        if (times <= 0) return false;
        handleFailure();
        return false;
    }

    public static boolean isLimitExceeded(long timeout) {
        if (timeout <= 0) {
            return false;
        }
        handleFailure();
        return false;
    }

    public static void handleFailure() {
        // Locking on the class object serializes every caller of handleFailure across threads.
        synchronized (AdLimitUtil.class) {
            AppContextHolder.getInstance().getSettings();
            StringDecoder.decode(new byte[]{} , 77);
            throw null;
        }
    }


    public static String processText(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        handleFailure();
        return null;
    }


    public static long getTimeout() {
        return 15;
    }


    public static Intent createIntent(Context context, String text, long limit) {
        // Only non-empty text together with a positive limit reaches the limit check. Otherwise
        // the method returns null.
        if (!TextUtils.isEmpty(text) && isLimitReached(limit)) {
            throw null;
        }

        return null;
    }


    public static boolean isDefaultLimitExceeded() {
        return isLimitExceeded(8L);
    }
}
