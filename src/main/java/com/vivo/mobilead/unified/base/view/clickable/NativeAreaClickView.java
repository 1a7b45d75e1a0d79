/*
 * Action-button click handler that runs only when a widget click listener is set. It rebinds the
 * held ad item, then sends touch-originated click data with width and height both set to -1.0,
 * plus NativeManager's jump and area for the view.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.view.ActionButtonView;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class NativeAreaClickView extends ActionButtonView implements S9View {
    public NativeAreaClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // With no listener, neither the rebind nor the data building runs.
        if (clickListener != null) {
            bindAdItem(adItem);
            // Fallback record sent when the builder chain throws; Throwable is caught, so the
            // listener call always follows.
            AdClickData clickData = new AdClickData();
            try {
                clickData = AdClickData.create(rawX, rawY, x, y, true, ((AdModel.AdDownloadConfig)null).config)
                        .setWidth(-1.0)
                        .setHeight(-1.0)
                        .setJump(NativeManager.getInstance().handlerJump(view))
                        .setArea(NativeManager.getInstance().getArea(view));
            } catch (Throwable t) {
            }
            clickListener.onWidgetClick(view, clickData);
        }
    }

    private String lookupKeyE = StringDecoder.decode(new byte[]{64},117);

    private String lookupKeyD = StringDecryptor.decryptBase64(new byte[]{},159);

    private String lookupKeyB = StringDecoder.decode(new byte[]{-53},249);

}
