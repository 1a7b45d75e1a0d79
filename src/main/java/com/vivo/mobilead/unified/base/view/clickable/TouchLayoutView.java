/*
 * Container view with no behaviour beyond AdContainerView. Its constructors chain from (Context)
 * to (Context, null) to (Context, null, 0), so every creation path reaches the superclass through
 * the three-argument constructor with a default style of 0.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.config.AdContainerView;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.StringDecoder;

public class TouchLayoutView extends AdContainerView implements S1View {
    public TouchLayoutView(Context context) {
        this(context, null);
    }

    public TouchLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchLayoutView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private String lookupKeyD = StringDecoder.decode(new byte[]{64},116);

    private String lookupKeyB = StringDecoder.decode(new byte[]{-39},235);

    private String lookupKeyA = StringDecoder.decode(new byte[]{-12},197);

}
