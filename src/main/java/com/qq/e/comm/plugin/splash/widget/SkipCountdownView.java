/*
 * Builds the splash skip button: a rounded, translucent black pill holding the skip label and a
 * whole-second countdown number. The constructor sets the first number from the given duration,
 * and setCountdown replaces it later. fadeIn hides the view, then fades it in after a delay. The
 * view id is fixed at 2, which a shared click listener reports to its handler.
 */
package com.qq.e.comm.plugin.splash.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import exposure.ExposureReporter;

class SkipCountdownView extends FrameLayout {

    private final TextView countdownText;

    public SkipCountdownView(Context context, ExposureReporter.ViewPadding layoutPadding,
        int duration) {
        super(context);
        LinearLayout iconLayout = new LinearLayout(getContext());
        int pix = ActionConfig.verticalPadding;
        iconLayout.setPadding(ActionConfig.horizontalPadding, pix, ActionConfig.horizontalPadding, pix);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setCornerRadius(50);
        // 77 out of 255 leaves the black background about 30% opaque, so the ad stays visible
        // behind it.
        gradientDrawable.setAlpha(77);
        iconLayout.setBackgroundDrawable(gradientDrawable);
        iconLayout.setGravity(Gravity.CENTER);

        TextView tv = new TextView(getContext());
        tv.setText("跳过");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.WHITE);
        tv.setIncludeFontPadding(false);
        tv.setGravity(Gravity.CENTER);
        // -2 is LayoutParams.WRAP_CONTENT, so each text view takes only its text's size.
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(
                -2, -2);
        iconLayout.addView(tv, tvLp);
        countdownText = new TextView(getContext());
        // Shows whole seconds rounded to nearest: 4500 ms gives 4.5f, which Math.round turns into
        // 5, while 4400 ms gives 4.
        countdownText.setText(String.format("%d", (int) Math.round(duration / 1000f)));
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        countdownText.setTextColor(Color.WHITE);
        countdownText.setIncludeFontPadding(false);
        countdownText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tv2Lp = new LinearLayout.LayoutParams(-2, -2);
        // The gap between label and number reuses the vertical padding value.
        tv2Lp.leftMargin = ActionConfig.verticalPadding;
        iconLayout.addView(countdownText, tv2Lp);
        // SplashAdView's click listener forwards this id, so clicks on the skip button are
        // reported as 2.
        setId(2);
        // This outer padding comes from the exposure config and surrounds the pill inside this
        // FrameLayout.
        setPadding(layoutPadding.left, layoutPadding.top, layoutPadding.right,
                layoutPadding.bottom);
        addView(iconLayout);

    }

    public void fadeIn() {
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        // The view stays GONE through the 1000 ms start delay, then fades from 0 to 1 over 500 ms.
        setVisibility(GONE);
        final ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 0, 1);
        fadeAnimator.setDuration(500);
        fadeAnimator.setInterpolator(interpolator);
        fadeAnimator.setStartDelay(1000);
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Alpha is forced to 0 as the view turns visible, so it never flashes at full
                // opacity before the first animated frame.
                setVisibility(VISIBLE);
                setAlpha(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        fadeAnimator.start();
    }

    public void setCountdown(long millis) {
        // Uses the same rounding as the constructor, e.g. 2499 ms shows 2 and 2500 ms shows 3.
        countdownText.setText(String.format("%d", (int) Math.round(millis / 1000f)));
    }
}
