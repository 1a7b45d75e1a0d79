package com.vivo.ad.view;

import android.content.Context;

/**
 * The logo of an ad: an image that keeps the press position and hands a click to the subclass,
 * as the cover image does.
 */
public abstract class AdLogoView extends AdCoverView {

    public AdLogoView(Context context) {
        super(context);
    }
}
