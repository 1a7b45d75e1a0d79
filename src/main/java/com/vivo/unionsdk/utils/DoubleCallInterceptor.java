package com.vivo.unionsdk.utils;

import java.util.HashSet;
import java.util.Set;

/** Drops a second call of a method that may run only once (init, privacy consent). */
public class DoubleCallInterceptor {
    private static final Set<String> CALLED = new HashSet<>();

    /** True when the method was called before, so this call is dropped. */
    public static synchronized boolean intercept(String methodSignature) {
        return !CALLED.add(methodSignature);
    }
}
