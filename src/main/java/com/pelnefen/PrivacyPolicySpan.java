package com.pelnefen;

import android.support.util.jaIm3Y;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class PrivacyPolicySpan extends ClickableSpan {
    public final PelneFenActivity activity;

    static {
        jaIm3Y.classes2Init0(8);
    }

    public PrivacyPolicySpan(PelneFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void updateDrawState(TextPaint tp);

    @Override
    public native void onClick(View view);
}
