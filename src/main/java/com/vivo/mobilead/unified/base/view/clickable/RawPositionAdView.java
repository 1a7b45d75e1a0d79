/*
 * Reports clicks on a RawTouchView, using the raw and local coordinates that class records rather
 * than separate press and release fields. The clicked view is attached to the data before it is
 * handed to the widget listener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.RawTouchView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.download.DownloadConfig;
import com.vivo.mobilead.nnative.viewcallback.S3View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class RawPositionAdView extends RawTouchView implements S3View {
    private String tagText = StringDecoder.decode(new byte[]{-3}, 206);
    private String urlText = StringDecoder.decode(new byte[]{40}, 28);
    private String codeText = StringDecryptor.decryptBase64(new byte[]{}, 51);

    public RawPositionAdView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // The arguments are mRawX, mRawY, mX, mY in that order, and no try block guards the call,
        // so an exception here escapes onClick.
        AdClickData adData = AdClickData.create(mRawX, mRawY, mX, mY, false, ((DownloadConfig) null).clickMode)
                .setView(v);
        // The data is built even when no listener is set.
        if (clickListener != null) {
            clickListener.onAdWidgetClick(v, adData);
        }
    }
}
