/*
 * Reports clicks on an AdInfoLayout, typed here as an S7View. It builds AdClickData from the press
 * and release coordinates held by the superclass, attaches the clicked view, and passes it to the
 * widget listener when one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdInfoLayout;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.download.DownloadConfig;
import com.vivo.mobilead.nnative.viewcallback.S7View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PositionalAdView extends AdInfoLayout implements S7View {

    private String urlText = StringDecryptor.decryptBase64(new byte[]{}, 129);
    private String codeText = StringDecryptor.decryptBase64(new byte[]{}, 169);
    private String labelText = StringDecoder.decode(new byte[]{(byte) 0XC9}, 248);

    public PositionalAdView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // Built before the listener check and outside any try block, so an exception here escapes
        // onClick; the fifth argument is false.
        AdClickData adData = AdClickData.create(downX, downY, upX, upY, false, ((DownloadConfig) null).clickMode).setView(v);
        if (clickListener != null) {
            clickListener.onAdWidgetClick(v, adData);
        }
    }
}
