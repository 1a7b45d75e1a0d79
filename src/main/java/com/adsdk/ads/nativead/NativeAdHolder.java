/*
 * Copies the view ids for a native ad layout out of a NativeAdViewBinder at construction. Every id
 * field is final, so later changes to the binder never reach an existing holder. mainView is the
 * one non-final field and can be reassigned afterward. A binder can change its ids between two
 * holder constructions, so holders built from the same binder may differ.
 */
package com.adsdk.ads.nativead;

import android.support.util.jaIm3Y;
import android.view.View;

import androidx.annotation.NonNull;

/*
 * 广告展示的ViewHolder
 */

public class NativeAdHolder {

    public final int titleId;
    public final int descId;
    public final int iconId;
    /**
     * Holds the same View reference as the binder's mainView, not a new view.
     */
    public View mainView;
    public final int advertiserId;
    public final int mediaViewId;
    public final int logoId;
    public final int privacyId;
    public final int sourceId;
    public final int extraId;
    public final int callToActionId;
    public final int layoutId;

    static {
        // Runs once at class initialization, before the constructor below or the native method.
        jaIm3Y.classes2Init0(695);
    }

    public NativeAdHolder(@NonNull NativeAdViewBinder builder) {
        this.layoutId = NativeAdViewBinder.getLayoutId(builder);
        this.logoId = NativeAdViewBinder.getLogoId(builder);
        this.privacyId = NativeAdViewBinder.getPrivacyId(builder);
        this.descId = NativeAdViewBinder.getDescId(builder);
        this.callToActionId = NativeAdViewBinder.getCallToActionId(builder);
        this.sourceId = NativeAdViewBinder.getSourceId(builder);
        this.extraId = NativeAdViewBinder.getExtraId(builder);
        this.iconId = NativeAdViewBinder.getIconId(builder);
        this.mainView = NativeAdViewBinder.getMainView(builder);
        this.titleId = NativeAdViewBinder.getTitleId(builder);
        this.advertiserId = NativeAdViewBinder.getAdvertiserId(builder);
        this.mediaViewId = NativeAdViewBinder.getMediaViewId(builder);
    }

    public native View OO0o0o();
}
