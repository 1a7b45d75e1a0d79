package com.vivo.mobilead.util;

import android.view.View;

public class IdUtils {
    public static int generateViewId() {
        return View.generateViewId();
    }
}
