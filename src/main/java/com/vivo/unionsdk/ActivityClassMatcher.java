package com.vivo.unionsdk;

/** Tells the game's own activities from the SDK's. */
public class ActivityClassMatcher {
    private static final String SDK_PACKAGE = ActivityClassMatcher.class.getPackage().getName() + ".";

    public static boolean matches(String canonicalClassName) {
        return canonicalClassName != null && !canonicalClassName.startsWith(SDK_PACKAGE);
    }
}
