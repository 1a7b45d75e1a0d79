/*
 * Declares an AdPlainView subtype, typed as an S8View, that holds three private string fields and
 * passes its single constructor straight to the superclass.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.ad.view.AdPlainView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class SimpleAdView extends AdPlainView implements S8View {

    /**
     * Set after super(context) returns.
     */
    private String labelText = StringDecryptor.decryptBase64(new byte[]{}, 64);
    private String tagText = StringDecoder.decode(new byte[]{(byte) 0XC6}, 245);
    private String codeText = StringDecoder.decode(new byte[]{0X2E}, 27);

    public SimpleAdView(Context context) {
        super(context);
    }
}
