/*
 * Shows short toasts with a custom view centered on screen. buildToast makes a white 16sp TextView
 * on a rounded black background, using the application context. showToastAsync posts the show onto
 * the main thread through MainThreadPoster and swallows any error. Background threads should use
 * showToastAsync, because Android needs a Looper thread to build a Toast.
 */
package app.image;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import app.context.AppContextHolder;

/**
 * Toast 显示类
 */
public class ToastUtil {

    public static void showToast(String str) {
        showToastShort(str);
    }

    public static Toast buildToast(String message) {
        final Context appContext = AppContextHolder.getInstance().getContext();
        TextView textView = new TextView(appContext);
        textView.setText(message);
        // Padding is 20dp left and right and 12dp top and bottom, converted to pixels for the
        // screen density.
        int p20 = IconUtil.dpToPx(appContext, 20);
        int p12 = IconUtil.dpToPx(appContext, 12);
        textView.setPadding(p20, p12, p20, p12);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setBackgroundDrawable(RoundRectDrawables.createUniformRoundRect(60f, 0xff000000, 100));
        Toast toast = new Toast(appContext);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(textView);
        return toast;
    }

    /**
     * 显示短toast
     */
    public static void showToastShort(String message) {
        Toast toast = buildToast(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 异步显示toast
     */
    public static void showToastAsync(final String message) {
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any throwable is ignored, so a failed toast cannot crash the main thread
                    // that runs this task.
                    showToast(message);
                } catch (Throwable ignored) {
                }
            }
        });
    }
}
