/*
 * Relays a click on this info layout to the inherited widget click listener. The click becomes an
 * AdClickData holding the superclass's raw and view-relative coordinates, a not-from-touch flag
 * and the clicked view. With no listener set, the data is built and then dropped.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdInfoLayout;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ClickRelayLabelView extends AdInfoLayout implements S1View {
    public ClickRelayLabelView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        AdClickData clickData = AdClickData
                .create(rawX, rawY, x, y, false, ((AdModel.AdDownloadConfig)null).config)
                .setView(view);
        // Local copy, so the null check and the call act on the same listener.
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickData);
        }
    }

    private String lookupKeyD = StringDecryptor.decryptBase64(new byte[]{},121);

    private String lookupKeyB = StringDecryptor.decryptBase64(new byte[]{},237);

    private String lookupKeyA = StringDecoder.decode(new byte[]{16},33);

}
