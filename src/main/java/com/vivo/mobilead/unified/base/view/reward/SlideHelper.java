package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;

import com.vivo.ad.model.AdBrandInfo;
import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.util.DensityUtils;

/** Slides up on an ad's view. */
public class SlideHelper {
    /**
     * Whether a touch that went down at {@code downY} and up at {@code upY} is a slide up on an ad
     * whose creative takes slides up: longer than the brand's slide distance (dp). It counts as a
     * click on the ad, and the caller takes the touch.
     */
    public static boolean handleSlideUp(Context context, AdItem2 adItem, float upY, float downY) {
        AdCreative creative = adItem == null ? null : adItem.getCreative();
        if (creative == null || !creative.isSlideUp()) {
            return false;
        }
        AdBrandInfo brandInfo = creative.getBrandInfo();
        int minDistance = DensityUtils.dip2px(context, brandInfo == null ? 0 : brandInfo.getSlideDistance());
        if (downY - upY <= minDistance) {
            return false;
        }
        adItem.recordClick();
        return true;
    }
}
