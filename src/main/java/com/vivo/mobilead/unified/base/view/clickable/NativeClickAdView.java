/*
 * Handles clicks on an AdIconView, typed here as an S9View. Each click builds AdClickData from
 * press and release coordinates, with jump and area from NativeManager, and reports it to the
 * widget listener when one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdIconView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.download.DownloadConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class NativeClickAdView extends AdIconView implements S9View {

    private String keyText = StringDecoder.decode(new byte[]{(byte) 0XEC}, 222);
    private String urlText = StringDecryptor.decryptBase64(new byte[]{}, 191);
    private String codeText = StringDecoder.decode(new byte[]{0X23}, 22);

    public NativeClickAdView(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onClick(View v) {
        // The fallback that the listener receives if building the data throws an Exception.
        AdClickData adData = new AdClickData();
        try {
            adData = AdClickData.create(
                    downX, downY, upX,
                    upY, false, ((DownloadConfig) null).clickMode
            ).setJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Exception e) {
        }
        // The click data is computed before this check, whether or not a listener exists.
        if (clickListener != null) {
            clickListener.onAdWidgetClick(v, adData);
        }
    }
}
