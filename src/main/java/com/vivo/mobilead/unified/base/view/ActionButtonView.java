package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.TextView;

/** The download button of an ad: its text follows the app download's state. */
public class ActionButtonView extends TextView {

    public ActionButtonView(Context context) {
        super(context);
    }

    public void setInstallText(String text) {
        setText(text);
    }
}
