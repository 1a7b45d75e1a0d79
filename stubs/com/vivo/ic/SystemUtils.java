package com.vivo.ic;

import android.os.Build;

/**
 * Stand-in for the build checks of the maker's common library (not in the source). It runs on
 * no phone of the maker, so isVivoPhone answers false; the product name is the device model.
 */
public class SystemUtils {
    public static boolean isVivoPhone() {
        return false;
    }

    public static String getProductName() {
        return Build.MODEL;
    }
}
