/*
 * Defines a clickable AdShapeView that can be built either from a style int or from a raw x/y
 * float array. Each constructor sets the three string fields only after its super call. A click
 * builds AdClickData with jump and area from NativeManager and reports it to the widget listener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdShapeView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.download.DownloadConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class FloatArrayAdView extends AdShapeView implements S8View {

    private String labelText;
    private String tagText;
    private String codeText;

    /**
     * After super(context, style) returns, this constructor assigns its own set of string values,
     * which differ from those of the float-array constructor.
     */
    public FloatArrayAdView(Context context, int style) {
        super(context, style);
        labelText = StringDecryptor.decryptBase64(new byte[]{}, 152);
        tagText = StringDecoder.decode(new byte[]{(byte) 0XE9}, 218);
        codeText = StringDecryptor.decryptBase64(new byte[]{}, 35);
    }

    @Override
    public void onClick(View v) {
        // The fallback that is sent if building the full click data throws an Exception.
        AdClickData adData = new AdClickData();
        try {
            // Jump is resolved before area here, the reverse of several sibling views; the data is
            // built even when no listener is set.
            adData = AdClickData.create(downX, downY, upX, upY, false, ((DownloadConfig) null).clickMode)
                    .setJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception e) {
        }
        if (clickListener != null) {
            clickListener.onAdWidgetClick(v, adData);
        }
    }

    /**
     * The float array is passed to AdShapeView unchanged; the fields are assigned afterwards, as
     * in the other constructor.
     */
    public FloatArrayAdView(Context context, float[] rawXAndRawY) {
        super(context, rawXAndRawY);
        labelText = StringDecoder.decode(new byte[]{43}, 26);
        tagText = StringDecryptor.decryptBase64(new byte[]{}, 144);
        codeText = StringDecryptor.decryptBase64(new byte[]{}, 186);
    }

}
