/*
 * Exposes measurements of Android views for ad code. Only the width and height readers are written
 * in Java: they read the view directly, and height is returned as a string. Every other method is
 * native. The static initializer calls jaIm3Y.classes3Init0(2) when the class is first loaded,
 * before any of these methods can run.
 */
package com.vivo.mobilead.util.viewmetrics;

import android.graphics.Rect;
import android.support.util.jaIm3Y;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.AdClickData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewMetrics {
    // Native initialisation for this class
    static {
        jaIm3Y.classes3Init0(2);
    }

    public static int getViewWidth(View view) {
        return view.getWidth();
    }

    /**
     * Returns the same value as View.getHeight(), only as text, so 0 for an unlaid-out view
     * becomes "0".
     */
    public static String getViewHeight(View view) {
        return String.valueOf(view.getHeight());
    }

    public static native double a(double value);

    public static native int a(View view);

    private static native int a(View view, ViewGroup parent);

    public static native boolean a(AdItem2 adItem, AdClickData clickData);

    public static native double b(View view);

    public static native double c(View view);

    public static native int d(View view);

    public static native JSONArray e(View view);

    private static native JSONObject f(View view);

    public static native List<Rect> g(View view);

    public static native String h(View view);

    public static native String i(View view);

    public static native int j(View view);

    public static native String k(View view);

    public static native int l(View view);

    public static native int m(View view);
}
