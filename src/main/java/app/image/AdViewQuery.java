/*
 * Static helpers that pass a View, and in some cases a Context, key id, index or flag, to gdtadv
 * together with a fixed id between 412 and 423 and the value 1, returning its float, boolean or
 * object result. Object results are cast to Pair<Boolean, Integer>; because of erasure only the
 * Pair part is checked, so a non-Pair value fails with ClassCastException inside these methods.
 */
package app.image;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import yaq.gdtadv;

public class AdViewQuery {
    public static float getFloatResult(View obj) {
        return gdtadv.getFresult(412, 1, obj);
    }

    public static Pair<Boolean, Integer> getPairResult(View obj, int keyId) {
        return (Pair<Boolean, Integer>) gdtadv.getobjresult(415, 1, obj, keyId);
    }

    public static boolean checkFlagA(Context ctx, View view, int keyId, boolean flag) {
        return gdtadv.getZresult(419, 1, ctx, view, keyId, flag);
    }

    public static boolean checkFlagB(Context ctx, View view, int keyId, boolean flag) {
        return gdtadv.getZresult(420, 1, ctx, view, keyId, flag);
    }

    public static Pair<Boolean, Integer> getPairResultWithIndex(View view, int keyId, int index) {
        return (Pair<Boolean, Integer>) gdtadv.getobjresult(416, 1, view, keyId, index);
    }

    public static boolean isViewReady(View view) {
        return gdtadv.getZresult(423, 1, view);
    }

    public static boolean checkFlagC(Context ctx, View view, int keyId) {
        return gdtadv.getZresult(418, 1, ctx, view, keyId);
    }
}
