/*
 * Relays a click on this rounded-corner view to the inherited widget click listener. The
 * AdClickData holds the coordinates RoundCornerView tracks in mRawX, mRawY, mX and mY, a
 * not-from-touch flag and the clicked view.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.widget.RoundCornerView;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class RawClickRelayView extends RoundCornerView implements S7View {

    public RawClickRelayView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        AdClickData clickData = AdClickData
                .create(mRawX, mRawY, mX, mY, false, ((AdModel.AdDownloadConfig)null).config)
                .setView(view);
        // Local copy, so the null check and the call see the same listener; with none set, the
        // built data is discarded.
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickData);
        }
    }

    private String lookupKeyE = StringDecoder.decode(new byte[]{-76},129);

    private String lookupKeyD = StringDecryptor.decryptBase64(new byte[]{},74);

    private String lookupKeyA = StringDecoder.decode(new byte[]{24},41);

}
