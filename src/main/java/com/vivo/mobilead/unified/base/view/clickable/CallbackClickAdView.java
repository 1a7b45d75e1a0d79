/*
 * Turns a click on an AdTouchView into AdClickData and hands it to the registered widget listener.
 * The press and release coordinates come from the touch base class, and the clicked view is
 * attached to the data.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdTouchView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.download.DownloadConfig;
import com.vivo.mobilead.nnative.viewcallback.S6View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class CallbackClickAdView extends AdTouchView implements S6View {

    private String labelText = StringDecoder.decode(new byte[]{(byte) 0X9A}, 171);
    private String urlText = StringDecryptor.decryptBase64(new byte[]{}, 83);
    private String codeText = StringDecoder.decode(new byte[]{(byte) 0XF9}, 204);

    public CallbackClickAdView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, no click data is built at all, so an unobserved click does no
        // work.
        if (clickListener != null) {
            // The fifth argument is true here, while most sibling views pass false; the
            // coordinates are the press and release positions kept by the superclass.
            AdClickData adData = AdClickData.create(downX, downY, upX, upY, true, ((DownloadConfig) null).clickMode).setView(v);
            clickListener.onAdWidgetClick(v, adData);
        }
    }
}
