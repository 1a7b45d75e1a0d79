package com.pelnefen;

import android.support.util.jaIm3Y;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ChildrenPolicySpan extends ClickableSpan {
    public final PelneFenActivity activity;

    static {
        jaIm3Y.classes2Init0(790);
    }

    public ChildrenPolicySpan(PelneFenActivity activity) {
        this.activity = activity;
    }
    @Override
    public native void updateDrawState(TextPaint tp);

    @Override
    public native void onClick(View view);
}
