package com.vivo.mobilead.util;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

public class TextViewUtils {
    /** Whether the text view's text holds links, as the app-info line of an ad does. */
    public static boolean hasLinks(TextView textView) {
        CharSequence text = textView.getText();
        return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class).length > 0;
    }
}
