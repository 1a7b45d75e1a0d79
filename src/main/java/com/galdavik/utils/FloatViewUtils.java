/*
 * Holds a display delay and four string keys, which are computed once when the class loads. Each
 * entry point takes the Activity that the views belong to.
 */
package com.galdavik.utils;

import android.app.Activity;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class FloatViewUtils {

    /**
     * This is a boxed Long, so it unboxes wherever a primitive long is expected.
     */
    private static final Long SHOW_DELAY = 2500L;
    private static final String KEY_EMAIL= StringDecryptor.decode(new byte[]{}, 182);
    private static final String KEY_QQ= StringDecryptor.decode(new byte[]{}, 131);
    private static final String KEY_SHOW_PRIVACY= StringDecoder.decode(new byte[]{}, 120);
    private static final String KEY_SHOW_MORE= StringDecoder.decode(new byte[]{}, 189);

    public static void showFloatViews(Activity activity, boolean isLandscape) {
    }

    private static void showMoreGameFloatIcon(Activity activity) {
    }

    private static void showPrivacyIcon(Activity activity) {
    }

    private static void showFeedbackFloatIcon(Activity activity) {
    }
}
