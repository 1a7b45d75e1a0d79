/*
 * Class that cannot be instantiated, holding one static native method that returns a String.
 */
package com.ixtedor;

public final class NativeKeyProvider {
    private NativeKeyProvider() {}

    public static native String bHYn();
}
