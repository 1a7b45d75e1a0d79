/*
 * Defines an AdContainerView subtype, typed as an S7View, that adds three private string fields
 * and no behaviour. Its constructors chain from one to three arguments, with null attrs and 0 as
 * the defaults, before reaching the superclass.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.config.AdContainerView;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class AttributedAdView extends AdContainerView implements S7View {

    private String labelText = StringDecryptor.decryptBase64(new byte[]{}, 154);
    private String urlText = StringDecryptor.decryptBase64(new byte[]{}, 2);
    private String codeText = StringDecoder.decode(new byte[]{(byte) 0X94}, 161);

    /**
     * The context is required, while attrs may be null; the null given here travels on together
     * with defStyleAttr 0.
     */
    public AttributedAdView(@NonNull Context context) {
        this(context, null);
    }

    public AttributedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three string fields are assigned only after this super call returns, so superclass
     * constructor code sees them as null.
     */
    public AttributedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
