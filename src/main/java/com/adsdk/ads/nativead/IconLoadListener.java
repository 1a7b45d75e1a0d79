package com.adsdk.ads.nativead;

import android.graphics.Bitmap;

/**
 * Only a success callback exists; a failed icon load reaches no method here.
 */
public interface IconLoadListener {
    /**
     * icon 加载成功
     *  @param bm 成功回调
     */
    void onIconLoadSuccess(Bitmap bm);
}
