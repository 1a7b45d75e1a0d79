/*
 * Declares an AdContainerView subtype, typed as an S8View, with three private string fields and no
 * behaviour. Its constructors chain from one to three arguments, with null attrs and defStyleAttr
 * 0 as defaults, before reaching the superclass.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.mobilead.config.AdContainerView;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class StyledAdView extends AdContainerView implements S8View {
    private String labelText = StringDecoder.decode(new byte[]{0X73}, 66);
    private String tagText = StringDecoder.decode(new byte[]{(byte) 0XD3}, 224);
    private String codeText = StringDecryptor.decryptBase64(new byte[]{}, 228);

    /**
     * Forwards to the two-argument constructor with null attrs.
     */
    public StyledAdView(@NonNull Context context) {
        this(context, null);
    }

    public StyledAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The string fields are assigned only after this super call returns.
     */
    public StyledAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
