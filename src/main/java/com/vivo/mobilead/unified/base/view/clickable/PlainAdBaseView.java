/*
 * Declares an AdContainerView subtype, typed as an S8View, that holds three private string fields
 * and passes its single context constructor straight to the superclass with no other behaviour.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.mobilead.config.AdContainerView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PlainAdBaseView extends AdContainerView implements S8View {

    /**
     * Assigned only after super(context) returns.
     */
    private String labelText = StringDecryptor.decryptBase64(new byte[]{}, 239);
    private String tagText = StringDecryptor.decryptBase64(new byte[]{}, 249);
    private String codeText = StringDecoder.decode(new byte[]{(byte) 0XCF}, 250);

    public PlainAdBaseView(Context context) {
        super(context);
    }
}
