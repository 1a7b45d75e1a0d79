package com.vivo.mobilead.util;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/** Only view.g0.d uses this name and no readable twin stands in the tree, so it keeps it. */
public class l1 {
    /** Whether the text view's text holds links, as the app-info line of an ad does. */
    public static boolean a(TextView textView) {
        CharSequence text = textView.getText();
        return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class).length > 0;
    }
}
