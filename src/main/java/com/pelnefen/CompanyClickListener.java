package com.pelnefen;

import android.support.util.jaIm3Y;
import android.view.View;

public class CompanyClickListener implements View.OnClickListener {

    public final int index;
    public final PelneFenActivity activity;

    static {
        jaIm3Y.classes2Init0(754);
    }

    public CompanyClickListener(PelneFenActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
    @Override
    public native void onClick(View v);

}
