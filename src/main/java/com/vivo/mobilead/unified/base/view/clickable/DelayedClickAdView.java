/*
 * Turns a click on an ActionButtonView into detailed AdClickData and reports it. When a listener
 * is set, the click first binds the current widget, then builds data with fixed size and type
 * values plus an area and a jump result from the NativeManager singleton, and always notifies the
 * listener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.download.DownloadConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.view.ActionButtonView;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class DelayedClickAdView extends ActionButtonView implements S4View {
    private String labelText = StringDecryptor.decryptBase64(new byte[]{}, 44);
    private String keyText = StringDecoder.decode(new byte[]{0X29}, 27);
    private String tagText = StringDecryptor.decryptBase64(new byte[]{}, 223);

    public DelayedClickAdView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Binding happens before the data is built, so the widget state is updated even if
            // building the click data fails below.
            bindWidget(widget);
            // Acts as the fallback: if anything in the try block throws, this default object is
            // what the listener receives.
            AdClickData adData = new AdClickData();
            try {
                // Width and height are fixed at -1.0 and the click type at 1 instead of being
                // measured; area and jump are both computed from the clicked view.
                adData = AdClickData.create(
                        downX, downY, upX,
                        upY, true, ((DownloadConfig) null).clickMode
                ).setWidth(-1.0).setHeight(-1.0).setClickType(1)
                        .setArea(NativeManager.getInstance().getArea(v))
                        .setJump(NativeManager.getInstance().handlerJump(v));
            } catch (Throwable throwable) {
            }
            // Runs whether the build succeeded or not, because the empty catch swallows any
            // Throwable, Errors included.
            clickListener.onAdWidgetClick(v, adData);
        }
    }
}
