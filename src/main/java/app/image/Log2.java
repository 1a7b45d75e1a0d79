/*
 * Holds logging entry points whose bodies are empty, so every call returns without output; logWarn
 * only forwards to logErrorWith, which is also empty, and describe returns an empty string for any
 * AdInfo, including null.
 */
package app.image;

import app.net.AdInfo;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Log2 {
    static {
        new ReentrantReadWriteLock();
    }

    public static void logDebug(String str) {
    }

    public static void logWarn(String str, String msg) {
        logErrorWith(str, msg, null);
    }

    public static void logInfo(String str, String msg) {
    }

    public static void logFormat(String str, String msg, Object... args) {

    }

    public static void logValues(String str, Object... args) {
    }

    public static void logException(String str, Throwable th) {
    }

    public static void logErrorWith(String str, String msg, Throwable th) {

    }

    public static String describe(AdInfo obj) {
        return "";
    }

}
