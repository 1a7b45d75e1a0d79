/*
 * Identifies the device maker by comparing Build.MANUFACTURER, Build.BRAND and, in some checks,
 * Build.DISPLAY or a system property against strings produced by StringDecoder or StringDecryptor.
 * Each vendor check stands alone and returns true on its first matching test, so one device could
 * satisfy more than one. getSystemProperty is the shared helper behind the property-based checks.
 * It reaches a platform class by reflection and collapses any failure or null into an empty
 * string, which callers read as absent.
 */
package com.vivo.mobilead.device;

import android.os.Build;
import android.text.TextUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public final class RomUtils {

    public static boolean isVendorOne() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptBase64(new byte[0], 248)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptBase64(new byte[0], 233));
    }

    public static boolean isVendorTwo() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptBase64(new byte[0], 237)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 65)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 254));
    }

    public static boolean isVendorThree() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[0], 168)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 78)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 205));
    }

    public static boolean isVendorFour() {
        // DISPLAY is upper-cased before the substring test, so the fragment can match only if it
        // has no lowercase letters.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[0], 182)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptBase64(new byte[0], 8)) || Build.DISPLAY.toUpperCase().contains(StringDecoder.decode(new byte[0], 7));
    }

    public static boolean isVendorFive() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptBase64(new byte[0], 88)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptBase64(new byte[0], 77));
    }

    public static boolean isVendorSix() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decryptBase64(new byte[0], 73)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 245));
    }

    public static boolean isVendorSeven() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[0], 96)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 191));
    }

    public static boolean isVendorEight() {
        // A manufacturer or brand match returns at once, and only otherwise is the system property
        // read, so devices that already match skip the reflective lookup.
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[0], 138)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptBase64(new byte[0], 7)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptBase64(new byte[0], 25))) {
            return true;
        }
        // An empty result, whether the property is unset or the lookup failed, counts as no match.
        return !TextUtils.isEmpty(getSystemProperty(StringDecryptor.decryptBase64(new byte[0], 239), ""));
    }

    public static boolean isVendorNine() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[0], 203)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptBase64(new byte[0], 78));
    }

    public static boolean isVendorTen() {
        String manufacturer = Build.MANUFACTURER;
        // Returns false for a null or empty manufacturer before it is lowercased.
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        // Unlike the other checks, this matches a substring anywhere in the lowercased
        // manufacturer, or a prefix of it, rather than an exact value, and BRAND is not consulted.
        return manufacturer.toLowerCase().contains(StringDecryptor.decryptBase64(new byte[0], 222)) || manufacturer.toLowerCase().startsWith(StringDecryptor.decryptBase64(new byte[0], 117));
    }

    public static boolean isVendorEleven() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[0], 18)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptBase64(new byte[0], 75)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[0], 165));
    }

    public static boolean isVendorTwelve() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[0], 155)) || Build.BRAND.equalsIgnoreCase(StringDecryptor.decryptBase64(new byte[0], 31));
    }

    /**
     * True only when the property has a non-empty value, and the empty default keeps an unset
     * property false.
     */
    public static boolean hasSysPropertyA() {
        return !TextUtils.isEmpty(getSystemProperty(StringDecryptor.decryptBase64(new byte[0], 51), ""));
    }

    public static boolean hasSysPropertyB() {
        return !TextUtils.isEmpty(getSystemProperty(StringDecoder.decode(new byte[0], 170), ""));
    }

    // Reads a system property through reflection; returns "" on failure or when unset.
    public static String getSystemProperty(String key, String defaultValue) {
        String result;
        try {
            // Class and method are found by name at runtime, and the method is invoked with the
            // class object as receiver and two String arguments, key then default.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[0], 27));
            String methodName = StringDecryptor.decryptBase64(new byte[0], 32);
            result = (String) clazz.getMethod(methodName, String.class, String.class).invoke(clazz, key, defaultValue);
        } catch (Throwable th) {
            DebugLog.log(StringDecoder.decode(new byte[0], 71) + th);
            result = null;
        }
        // Null from the failure path or from the invoked method becomes "", so callers never
        // receive null.
        return result == null ? "" : result;
    }
}
