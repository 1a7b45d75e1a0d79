/*
 * Defines a view that adds no behaviour to AdLayoutView beyond being typed as an S8View. All three
 * constructors chain down to the three-argument superclass constructor, so creation from code and
 * inflation from XML end in the same call.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.config.AdLayoutView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class AttributeAdView extends AdLayoutView implements S8View {

    /**
     * Java runs these field initialisers only after super(context, attrs, defStyleAttr) has
     * returned, so superclass constructor code never sees these fields set.
     */
    private String labelText = StringDecoder.decode(new byte[]{(byte) 0X9B}, 170);
    private String tagText = StringDecryptor.decryptBase64(new byte[]{}, 62);
    private String codeText = StringDecoder.decode(new byte[]{0X3D}, 8);

    public AttributeAdView(Context context) {
        this(context, null);
    }

    public AttributeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttributeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
