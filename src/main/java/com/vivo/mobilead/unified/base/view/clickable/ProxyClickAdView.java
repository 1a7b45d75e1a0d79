/*
 * Handles clicks on an AdIconView created with a type int, typed here as an S8View. Each click
 * builds AdClickData from press and release coordinates, with jump and area from NativeManager,
 * and reports it to the widget listener when one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdIconView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.download.DownloadConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ProxyClickAdView extends AdIconView implements S8View {
    private String labelText = StringDecryptor.decryptBase64(new byte[]{}, 72);
    private String tagText = StringDecryptor.decryptBase64(new byte[]{}, 170);
    private String codeText = StringDecoder.decode(new byte[]{0X56}, 99);

    public ProxyClickAdView(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onClick(View v) {
        // If the build below throws an Exception, the listener receives this default instead.
        AdClickData adData = new AdClickData();
        try {
            adData = AdClickData.create(
                    downX, downY, upX,
                    upY, false, ((DownloadConfig) null).clickMode
            ).setJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception e) {
        }
        // Data is built whether or not a listener exists.
        if (clickListener != null) {
            clickListener.onAdWidgetClick(v, adData);
        }
    }
}
