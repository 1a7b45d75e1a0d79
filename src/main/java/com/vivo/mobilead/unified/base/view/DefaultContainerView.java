package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.view.container.AdContainer;

/** The reward view's container when the ad has no template: scene 1 full screen, 2 split. */
public class DefaultContainerView extends FrameLayout implements AdContainer<AdItem2> {
    protected int scene;
    protected AdItem2 adItem;

    public DefaultContainerView(Context context) {
        super(context);
    }

    @Override
    public void setScene(int scene) {
        this.scene = scene;
    }

    @Override
    public void bind(AdItem2 ad) {
        this.adItem = ad;
    }
}
