/*
 * Reports a click on this logo view with a touch-originated AdClickData built field by field
 * rather than through AdClickData.create. It adds the clicked view's size as measured by
 * ViewMetrics. The record goes to the inherited widget click listener, if one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdLogoView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.viewmetrics.ViewMetrics;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ExtraInfoClickView extends AdLogoView implements S9View {
    public ExtraInfoClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        AdClickData clickData = new AdClickData()
                .setRawX(rawX)
                .setRawY(rawY)
                .setX(x)
                .setY(y)
                .setFromTouch(true)
                .setDownloadConfig(((AdModel.AdDownloadConfig)null).config)
                .setView(view);
        // The width is kept both as a number and, two lines below, as its String.valueOf text, so
        // a width of 120 also yields "120".
        clickData.viewWidth = ViewMetrics.getViewWidth(view);
        clickData.viewHeight = ViewMetrics.getViewHeight(view);
        clickData.viewWidthText = String.valueOf(clickData.viewWidth);
        clickData.viewHeightText = clickData.viewHeight;
        // Local copy, so the check and the call use the same listener.
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickData);
        }
    }

    private String lookupKeyE = StringDecryptor.decryptBase64(new byte[]{},57);

    private String lookupKeyD = StringDecoder.decode(new byte[]{-118},190);

    private String lookupKeyB = StringDecoder.decode(new byte[]{117},71);

}
