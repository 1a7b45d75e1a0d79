/*
 * Reports clicks on an AdInfoLayout by building AdClickData from the press and release coordinates
 * held by the superclass, attaching the clicked view, and passing both to the widget listener when
 * one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdInfoLayout;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.download.DownloadConfig;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.crypto.StringDecryptor;

public class ClickableAdView extends AdInfoLayout implements S8View {

    private String labelText = StringDecryptor.decryptBase64(new byte[]{}, 73);
    private String tagText = StringDecryptor.decryptBase64(new byte[]{}, 32);
    private String codeText = StringDecryptor.decryptBase64(new byte[]{}, 218);

    public ClickableAdView(Context context) {
        super(context);
    }


    @Override
    public void onClick(View v) {
        // The data is built before the listener check, so it is created even when nobody is
        // listening; the fifth argument is false, unlike CallbackClickAdView.
        AdClickData adData = AdClickData.create(downX, downY, upX, upY, false, ((DownloadConfig) null).clickMode).setView(v);
        if (clickListener != null) {
            clickListener.onAdWidgetClick(v, adData);
        }
    }
}
