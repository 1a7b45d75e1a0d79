/*
 * Reports clicks on an AdIconView created with a type int. Each click builds AdClickData from
 * press and release coordinates, adds jump and area from NativeManager, and passes it to the
 * widget listener when one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdIconView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.download.DownloadConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class NativeAdView extends AdIconView implements S3View {

    private String tagText = StringDecryptor.decryptBase64(new byte[]{}, 30);
    private String urlText = StringDecoder.decode(new byte[]{0X5C}, 104);
    private String codeText = StringDecryptor.decryptBase64(new byte[]{}, 230);

    public NativeAdView(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onClick(View v) {
        // This default is what the listener gets if building the full data throws.
        AdClickData adData = new AdClickData();
        try {
            // Any Throwable thrown during the build is swallowed, so a failure in NativeManager
            // still ends in a listener call carrying the empty data.
            adData = AdClickData.create(
                    downX, downY, upX,
                    upY, false, ((DownloadConfig) null).clickMode
            ).setJump(NativeManager.getInstance().handlerJump(v))
                    .setArea(NativeManager.getInstance().getArea(v));
        } catch (Throwable throwable) {
        }
        // The data is built before this check, so it is computed even when no listener is
        // registered.
        if (clickListener != null) {
            clickListener.onAdWidgetClick(v, adData);
        }
    }
}
