package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.view.binder.AdBinder;

/** A view that shows an ad and knows how long it has been shown. */
public class BaseAdView extends FrameLayout implements AdBinder<AdItem2> {
    protected AdItem2 adItem;
    private long showTime;

    public BaseAdView(Context context) {
        super(context);
    }

    @Override
    public void bind(AdItem2 ad) {
        this.adItem = ad;
    }

    public void updateShowTime(long showTime) {
        this.showTime = showTime;
    }

    public long getShowTime() {
        return showTime;
    }
}
