/*
 * Button-view counterpart of the label relay. A click becomes an AdClickData with the coordinates
 * kept by AdButtonView, a not-from-touch flag and the clicked view, and it goes to the widget
 * click listener if one is set. The constructor's type argument is passed unchanged to
 * AdButtonView.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdButtonView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ClickRelayTextView extends AdButtonView implements S7View {
    public ClickRelayTextView(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onClick(View view) {
        AdClickData clickData = AdClickData
                .create(rawX, rawY, x, y, false, ((AdModel.AdDownloadConfig)null).config)
                .setView(view);
        // A single read of the listener field keeps the check and the call consistent.
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickData);
        }
    }

    private String lookupKeyE = StringDecryptor.decryptBase64(new byte[]{},2);

    private String lookupKeyD = StringDecoder.decode(new byte[]{71},115);

    private String lookupKeyA = StringDecoder.decode(new byte[]{67},114);

}
