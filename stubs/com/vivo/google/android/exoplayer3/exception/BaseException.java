package com.vivo.google.android.exoplayer3.exception;

/** Stand-in for the maker's repackaged video player's error kinds: type 1 is a renderer error. */
public class BaseException extends Exception {
    public static final int TYPE_RENDERER = 1;

    public static boolean isRenderException(int errorType) {
        return errorType == TYPE_RENDERER;
    }
}
