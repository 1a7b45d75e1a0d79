/*
 * Declares an AdFlagView subtype, typed as an S5View, that holds three private string fields and
 * passes its boolean constructor argument straight to the superclass.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.mobilead.config.AdFlagView;
import com.vivo.mobilead.nnative.viewcallback.S5View;

import app.crypto.StringDecoder;

public class FlagAdView extends AdFlagView implements S5View {

    private String keyText = StringDecoder.decode(new byte[]{0X0F}, 61);
    private String urlText = StringDecoder.decode(new byte[]{(byte) 0XBE}, 138);
    private String codeText = StringDecoder.decode(new byte[]{0X12}, 39);

    /**
     * The flag is handed to AdFlagView unchanged.
     */
    public FlagAdView(Context context, boolean type) {
        super(context, type);
    }
}
