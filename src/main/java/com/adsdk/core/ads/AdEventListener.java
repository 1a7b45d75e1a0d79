package com.adsdk.core.ads;

/**
 * 广告事件监听器.
 */
public interface AdEventListener {

    /**
     * 打开结果回调
     *
     * @param msg 回调内容
     */
    void onOpenResult(AdUnit info, OpenResult msg, AdError2 errorMsg);

    /**
     * 广告点击事件.
     *
     * @param info 广告信息.
     */
    void onClicked(AdUnit info);

    /**
     * 广告状态变更.
     *
     * @param state 当前状态.
     */
    void onStatusChanged(AdUnit info, int state);

    /**
     * 模版广告加载到的回调
     *
     * @param info 广告信息.
     */
    void onNativeLoaded(AdUnit info);

}
