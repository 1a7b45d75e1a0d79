package com.pelnefen;

import android.support.util.jaIm3Y;
import android.view.View;

public class NegativeClickListener implements View.OnClickListener {
    public final PelneFenActivity activity;

    static {
        jaIm3Y.classes2Init0(505);
    }

    public NegativeClickListener(PelneFenActivity activity) {
        this.activity = activity;
    }
    @Override
    public native void onClick(View v);

}
