/*
 * Turns a click on this icon view into an AdClickData record and hands it to the widget click
 * listener inherited from AdIconView. The record carries the touch coordinates the superclass
 * keeps (rawX, rawY, x, y), is flagged as not coming from a touch, and has the clicked view
 * attached.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdIconView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class AdClickRelayFrame extends AdIconView implements S7View {

    public AdClickRelayFrame(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onClick(View view) {
        AdClickData clickData = AdClickData
                .create(rawX, rawY, x, y, false, ((AdModel.AdDownloadConfig)null).config)
                .setView(view);
        // The field is read once into a local, so the null check and the call act on the same
        // listener reference.
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickData);
        }
    }

    private String lookupKeyE = StringDecoder.decode(new byte[]{-68},137);

    private String lookupKeyD = StringDecryptor.decryptBase64(new byte[]{},33);

    private String lookupKeyA = StringDecryptor.decryptBase64(new byte[]{},27);

}
