/*
 * Declares an AdFrameView subtype, typed as an S9View, that holds three private string fields and
 * passes its single constructor straight to the superclass.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.mobilead.config.AdFrameView;
import com.vivo.mobilead.nnative.viewcallback.S9View;

import app.crypto.StringDecryptor;

public class ThemedAdView extends AdFrameView implements S9View {

    /**
     * Assigned after super(context) returns.
     */
    private String keyText = StringDecryptor.decryptBase64(new byte[]{}, 240);
    private String urlText = StringDecryptor.decryptBase64(new byte[]{}, 58);
    private String codeText = StringDecryptor.decryptBase64(new byte[]{}, 88);

    public ThemedAdView(Context context) {
        super(context);
    }
}
