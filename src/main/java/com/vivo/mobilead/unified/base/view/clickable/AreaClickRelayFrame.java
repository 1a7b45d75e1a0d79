/*
 * Reports a click on this icon view to the inherited widget click listener. The report adds the
 * jump and area values that the NativeManager singleton resolves for the clicked view. The click
 * is marked as not touch-originated and uses the coordinates kept by AdIconView.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdIconView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import app.crypto.StringDecryptor;

public class AreaClickRelayFrame extends AdIconView implements S1View {
    public AreaClickRelayFrame(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onClick(View view) {
        // A blank record is built first, so the listener still receives a non-null AdClickData
        // when any step of the chain below throws.
        AdClickData clickData = new AdClickData();
        // Throwable is caught here, so even errors from the NativeManager lookups do not stop the
        // listener from being called.
        try {
            clickData = AdClickData.create(rawX, rawY, x, y, false, ((AdModel.AdDownloadConfig)null).config)
                    .setJump(NativeManager.getInstance().handlerJump(view))
                    .setArea(NativeManager.getInstance().getArea(view));
        } catch (Throwable t) {
        }
        AdWidgetClickListener listener = clickListener;
        if (listener != null) {
            listener.onWidgetClick(view, clickData);
        }
    }

    private String lookupKeyD = StringDecryptor.decryptBase64(new byte[]{},118);

    private String lookupKeyB = StringDecryptor.decryptBase64(new byte[]{},148);

    private String lookupKeyA = StringDecryptor.decryptBase64(new byte[]{},238);

}
