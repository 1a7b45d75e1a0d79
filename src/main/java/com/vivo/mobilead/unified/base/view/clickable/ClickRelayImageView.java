/*
 * Forwards a click on this description view to the inherited widget click listener. The report
 * carries touch-originated coordinates and NativeManager's jump and area results for the view.
 * Only Exception is caught around the builder chain, so an Error raised there propagates and the
 * listener is not called.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdDescView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.StringDecryptor;

public class ClickRelayImageView extends AdDescView implements S2View {
    public ClickRelayImageView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Default record that the listener receives when building the full click data throws an
        // Exception.
        AdClickData clickData = new AdClickData();
        try {
            clickData = AdClickData.create(rawX, rawY, x, y, true, ((AdModel.AdDownloadConfig)null).config)
                    .setJump(NativeManager.getInstance().handlerJump(view))
                    .setArea(NativeManager.getInstance().getArea(view));
        } catch (Exception e) {
        }
        // Local copy, so the check and the call use one reference.
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickData);
        }
    }

    private String lookupKeyE = StringDecryptor.decryptBase64(new byte[]{},78);

    private String lookupKeyD = StringDecryptor.decryptBase64(new byte[]{},30);

    private String lookupKeyA = StringDecryptor.decryptBase64(new byte[]{},32);

}
