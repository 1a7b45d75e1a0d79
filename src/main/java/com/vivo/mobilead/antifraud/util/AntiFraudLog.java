/*
 * Gates Android logcat output behind two static settings: an on/off flag and a minimum priority,
 * which only the private setters change. Each public level method checks the flag first, then
 * compares the priority, and only then builds the text through formatMessage. formatMessage joins
 * any String[] argument, applies String.format, and puts the current thread id between two decoded
 * fragments. With the defaults (disabled, WARN), none of the flag-gated methods write anything.
 */
package com.vivo.mobilead.antifraud.util;

import android.util.Log;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * @Desc : 日志工具类
 */
public final class AntiFraudLog {
    private static boolean enabled;
    /**
     * Android priorities rise VERBOSE(2), DEBUG(3), INFO(4), WARN(5), ERROR(6). A call prints only
     * when level is at or below its own priority, so at WARN only warn and error can pass.
     */
    private static int level = Log.WARN;
    /**
     * Resolved once when the class initializes, so it depends on CodecUtils.decode getting
     * well-formed hex.
     */
    public static String tag = CodecUtils.decode(StringDecryptor.decrypt(new byte[]{}, 206));

    /**
     * Ignores level and writes to standard error rather than logcat.
     */
    public static void logThrowable(Throwable throwable) {
        if (enabled) {
            throwable.printStackTrace();
        }
    }

    private static void setEnabled(boolean enabled) {
        AntiFraudLog.enabled = enabled;
    }

    // Logs errors even when logging is disabled
    private static void errorForced(String tag, String msg, Object... args) {
        // Only the priority gate applies here.
        if (level <= Log.ERROR) {
            Log.e(tag, formatMessage(msg, args));
        }
    }

    public static void error(String tag, String msg, Object... args) {
        if (enabled) {
            if (level <= Log.ERROR) {
                Log.e(tag, formatMessage(msg, args));
            }
        }
    }

    private static void verbose(String tag, String msg, Object... args) {
        if (enabled) {
            if (level <= Log.VERBOSE) {
                Log.v(tag, formatMessage(msg, args));
            }
        }
    }

    public static void info(String tag, String msg, Object... args) {
        if (enabled) {
            if (level <= Log.INFO) {
                Log.i(tag, formatMessage(msg, args));
            }
        }
    }

    public static void debug(String tag, String msg, Object... args) {
        if (enabled) {
            if (level <= Log.DEBUG) {
                Log.d(tag, formatMessage(msg, args));
            }
        }
    }

    public static void warn(String tag, String msg, Object... args) {
        if (enabled) {
            if (level <= Log.WARN) {
                Log.w(tag, formatMessage(msg, args));
            }
        }
    }

    private static void setLevel(int level) {
        AntiFraudLog.level = level;
    }

    private static String formatMessage(String msg, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // Replaces the entry in the varargs array itself, so a caller who passed an explicit
            // Object[] sees the joined string afterwards.
            if (arg instanceof String[]) {
                args[i] = joinStrings((String[]) arg);
            }
        }
        // Formatting happens only after the gates pass, so a disabled call never hits a mismatched
        // format specifier.
        msg = String.format(msg, args);

        return StringDecoder.decrypt(new byte[]{-105}, 204) + Thread.currentThread().getId()
                + StringDecryptor.decrypt(new byte[]{}, 215) + msg;
    }

    private static String joinStrings(String[] strings) {
        // Returns early because with zero elements strings[length] below would index -1.
        if (strings.length == 0) {
            return StringDecryptor.decrypt(new byte[]{}, 35);
        }

        StringBuilder builder = new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 251));
        // Holds the last index. The loop adds a separator after every element but the last, so
        // {"a","b","c"} gives prefix, a, sep, b, sep, c, suffix.
        int length = strings.length - 1;
        for (int i = 0; i < length; i++) {
            builder.append(strings[i]);
            builder.append(StringDecryptor.decrypt(new byte[]{}, 66));
        }
        builder.append(strings[length]);
        builder.append(StringDecoder.decrypt(new byte[]{99}, 62));
        return builder.toString();
    }

}
