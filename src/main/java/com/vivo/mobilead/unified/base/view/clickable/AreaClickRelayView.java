/*
 * Action-button variant that acts only when a widget click listener is set. It rebinds the current
 * ad item and then reports the click with touch-originated data, click type 1, a width of -1.0,
 * and the area and jump values from NativeManager. The three constructors chain down to the
 * (Context, AttributeSet, int) one, so layout inflation and creation in code share one path.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.ActionButtonView;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class AreaClickRelayView extends ActionButtonView implements S2View {

    public AreaClickRelayView(Context context) {
        this(context, null);
    }

    public AreaClickRelayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaClickRelayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(View view) {
        // Without a listener nothing happens at all, including the bindAdItem call.
        if (clickListener != null) {
            // bindAdItem runs with the ad item already held by ActionButtonView, before any click
            // data is built.
            bindAdItem(adItem);
            // Fallback record sent if the builder chain below throws; Throwable is caught, so the
            // listener call always follows.
            AdClickData clickData = new AdClickData();
            try {
                clickData = AdClickData
                        .create(rawX, rawY, x, y, true, ((AdModel.AdDownloadConfig)null).config)
                        .setClickType(1)
                        .setWidth(-1.0)
                        .setWidth(-1.0)
                        .setArea(NativeManager.getInstance().getArea(view))
                        .setJump(NativeManager.getInstance().handlerJump(view));
            } catch (Throwable t) {
            }
            clickListener.onWidgetClick(view, clickData);
        }
    }

    private String lookupKeyE = StringDecoder.decode(new byte[]{57},12);

    private String lookupKeyD = StringDecryptor.decryptBase64(new byte[]{},253);

    private String lookupKeyA = StringDecoder.decode(new byte[]{79},126);

}
