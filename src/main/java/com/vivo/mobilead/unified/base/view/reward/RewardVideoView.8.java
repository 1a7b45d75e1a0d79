package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.vivo.ad.model.AdPageInfo;
import com.vivo.ad.model.AdFrequencyInfo;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.ReportExtraInfo;
import com.vivo.ad.model.VideoModel;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.component.ComponentInfoProvider;
import com.vivo.mobilead.manager.DeepLinkAdManager;
import com.vivo.mobilead.manager.DownloadAdManager;
import com.vivo.mobilead.manager.QuickAppAdManager;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.constant.AdChannelType;
import com.vivo.mobilead.model.constant.AdDownloadConfig;
import com.vivo.mobilead.model.constant.AdEventType;
import com.vivo.mobilead.parser.ParserBase;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.mock.dynamic.InteractionPresenter;
import com.vivo.mobilead.unified.base.template.widget.AdController;
import com.vivo.mobilead.unified.base.template.widget.ButtonView;
import com.vivo.mobilead.unified.base.template.widget.EndCardView;
import com.vivo.mobilead.unified.base.view.ViewListener;
import com.vivo.mobilead.unified.base.view.feedback.touch.AdEndCardManager;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;
import com.vivo.mobilead.unified.base.view.h5.AdViewController;
import com.vivo.mobilead.unified.base.view.jsbridge.AdWebView;
import com.vivo.mobilead.unified.base.view.clickable.BaseContextViewB;
import com.vivo.mobilead.unified.dialog.AppInfoDialogManager;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.ActivityValidator;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.DeviceUtils;
import com.vivo.mobilead.util.DownloadUtils;
import com.vivo.mobilead.util.PlayTimeRecorder;
import com.vivo.mobilead.util.ReportParamUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.broadcast.AdBroadcastMessage;
import com.vivo.mobilead.util.broadcast.ClickCallback;
import com.vivo.mobilead.util.broadcast.ClickHandler;
import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 激励广告UI填充
 */
public class RewardVideoView extends BaseRewardView implements IEventProcessor, AdViewListener, ClickCallback, ComponentInfoProvider {

    protected boolean foreground;
    protected int progress;
    AdViewController bottomBarView;
    AdController adController;
    public int mCountdownStatus;
    private ViewBase coverView2;
    ViewBase closeView2;
    private boolean closePlayback;
    protected boolean isCompleted2;
    private NativeText titleText;
    private NativeImage iconImage;
    private ViewBase titleView;
    AdItem2 adModel2;
    String placementId;
    private boolean rewardFlag;
    private String adToken;
    private boolean clickedFlag;
    private boolean isDestroyed;
    private ViewBase btnView;
    UnifiedVivoRewardVideoAdListener rewardListener;
    int errorCode;
    BackUrlInfo backUrlInfo;
    private DownloadUtils.Callback mImageLoadListener;
    private boolean isRewardDialogShown;
    private AdEndCardManager cardView;
    private AdWebView cardHelper;
    protected long mVideoLength;
    private VideoModel adModel;
    private InteractionPresenter imageLoader;
    private ViewBase rootBase;
    boolean completedOnce;
    private ViewBase mLoadingView;
    private long lastTime;
    private AdPopupView callbackHolder;
    int adType;
    MediaListener mediaListener;
    private boolean hasReported;
    private boolean hasEnded;
    private boolean isFirstFrame;
    private int adPosition;
    private boolean endCardPending;
    boolean isAppAd;
    private boolean isMuted;
    private long lastPauseTime;
    private boolean isPrepared;
    private int mPlayTimeout;
    private int elapsedSeconds;
    private boolean isCompleted;
    boolean hasEndCardImage;
    String requestId;
    private int closeDelay2;
    private boolean finishedFlag;
    long durationMs;
    private NativeImage bgImage;
    long positionMs;
    protected AdClickCallback adCallback;
    private boolean isCloseAfterError;
    private int clickCount;
    protected final ClickCallback cancelListener;
    volatile boolean isPaused;
    private ViewListener viewListener;
    EndCardView endCardHelper;

    public void showTip(String str){
        if (viewListener != null){
            viewListener.showTip(str);
        }
    }

    @Override
    public void onViewClick(View view, AdClickData clickData) {
        if (!finishedFlag) {
            if (endCardHelper != null && !endCardHelper.isVisible()) {
                return;
            }
        }
        clickData.setSource(AdDownloadConfig.VIEW_CLICK);
        notifyDisplay(view, clickData);
    }

    private AdConfig createConfig(AdClickData adClickData) {
        AdConfig config = null;
        if (adClickData.source == AdDownloadConfig.PAGE_CLICK) {
            if (adClickData.fromCard && cardView != null) {
                AdPageInfo pageInfo = cardView.getPageInfo();
                config = new AdConfig(pageInfo);
            } else if (hasCustomPage()) {
                config = new AdConfig(adModel2.getAlternatePage());
            } else {
                config = new AdConfig(finishedFlag ? adModel2.getPageGroup().getFinishedPage() : adModel2.getPageGroup().getDefaultPage());
            }
            config.setClickX(adClickData.clickX);
            config.setClickY(adClickData.clickY);
        }
        return config;
    }

    private void collectViewInfo(ViewBase view, JSONArray array) {
        if (view == null || array == null) {
            return;
        }
        JSONObject jsonObject = DeviceUtils.getViewInfo(view.getNativeView());
        if (jsonObject != null) {
            array.put(jsonObject);
        }
    }

    private void bindAdViews(ViewBase view, AdItem2 adItem, Context context) {

        DeviceUtils.recordAd(adModel2);
        if (adItem != null) {
            if (adItem.getMaterial() != null) {
                isAppAd = adItem.getMaterial().isAppAd();
                hasEndCardImage = isAppAd && adItem.getEndCardImages() != null && adItem.getEndCardImages().size() > 0;
            }
        }

        titleView = view.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 176));

        if (titleView != null) {
            final ViewBase viewBase3 = titleView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 110));
            if (viewBase3 instanceof NativeText) {
                titleText = (NativeText) viewBase3;
            }

            ViewBase viewBase4 = titleView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 235));
            if (viewBase4 instanceof NativeImage) {
                iconImage = (NativeImage) viewBase4;
            }

        }

        String title = adItem.getTitle();
        String desc = adItem.getDescription();
        if (null == desc) {
            desc = "";
        }

        Bitmap icon = CacheManager.getInstance().getBitmap(adItem.getIconUrl());
        if (null == icon && !TextUtils.isEmpty(title)) {
            if (DeviceUtils.isChinese(title)) {
                if (title.length() > 4) {
                    title = title.substring(0, 4);
                }
            } else {
                if (title.length() > 8) {
                    title = title.substring(0, 8);
                }
            }
            desc = title + desc;
        }

        setCoverImage(desc, icon);
        if (titleView != null) {
            mLoadingView = titleView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 108));
        }

        if (mLoadingView instanceof NativeImage) {
            bgImage = (NativeImage) mLoadingView;
            if (com.libra.TextUtils.isEmpty(bgImage.getSrc())) {
                Drawable drawable = ResourceUtils.getDrawable(context, StringDecryptor.decryptBase64(new byte[]{}, 36));
                bgImage.setImageDrawable(drawable, true);
            }
            if (!hasEndCardImage) {
                bgImage.setVisibility(2);
            }
        }

        bottomBarView.setImageAndText(desc, icon);
    }

    private void bindImageViews(ViewBase rootView, AdItem2 adItem, Context context,
                                ViewBase portraitImageView, ViewBase landscapeImageView) {
        if (rootView == null) {
            return;
        }
        AdAppInfo appAd = adItem.getAppInfo();

        if (portraitImageView != null) {
            ViewBase appPortrait = portraitImageView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 168));
            bindImage(appAd, appPortrait, context);
        }
        if (landscapeImageView != null) {
            ViewBase appLandscape = landscapeImageView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 119));
            bindImage(appAd, appLandscape, context);
        }
    }

    private void bindImage(AdAppInfo appAd, ViewBase imageViewBase, Context context) {
        if (appAd != null) {
            if (imageViewBase instanceof NativeImage) {
                NativeImage nativeImage3 = (NativeImage) imageViewBase;
                if (com.libra.TextUtils.isEmpty(nativeImage3.getSrc())) {
                    Drawable drawable2 = ResourceUtils.getDrawable(context,
                            StringDecryptor.decryptBase64(new byte[]{}, 41));
                    nativeImage3.setImageDrawable(drawable2, true);
                }
            }
        } else if (imageViewBase != null) {
            imageViewBase.setVisibility(2);
        }
    }

    private void handleClick(View view, final AdClickData adClickData, final boolean isMuteEvent,
                             int errorCode,
                             DownloadUtils.Callback listener) {
        if (!ActivityValidator.isValid(getContext())) {
            return;
        }
        boolean isButtonEvent = adClickData.clickArea == 2;
        if (mCountdownStatus == 1) {
            onRewardVerify();
        }
        scheduleAutoFinish();
        ClickHandler.register(adModel2, cancelListener);
        adClickData.setRequestId(requestId).setPlacementId(placementId).setBackUrlInfo(backUrlInfo).setReportFlag(1)
                .setErrorCode(this.errorCode).setButtonEvent(isButtonEvent);
        adModel2.markClicked();
        String jumpType = StringDecryptor.decryptBase64(new byte[]{}, 31);
        if (adClickData.scene == 14 && adClickData.clickArea == 3 && finishedFlag && adModel2.getDeepLinkInfo() != null) {
            jumpType = StringDecoder.decode(new byte[]{}, 227);
            adClickData.setClickScene(8);
        }
        reportAdAction(view, adClickData, isMuteEvent, jumpType, errorCode);
        DownloadUtils.dispatchClick(adClickData, getContext(), adModel2, mImageLoadListener);
    }


    public void onAdClicked(View view, int eventAction, int eventType, int errorCode,
                            AdItem2 adModel2,
                            AdDownloadConfig downloadConfig) {
        final boolean isPlayable = AdTypeUtils.isPlayableAd(adModel2);
        if (foreground) {
            AdShowUtils.reportClickArea(mContext, adModel2, 4, 1);
        } else {
            AdShowUtils.reportClickArea(mContext, adModel2, 3, 1);
        }

        if (errorCode == 503) {
            handleClick(view, new AdClickData()
                    .setEventAction(eventAction)
                    .setEventType(eventType)
                    .setClickScene(4)
                    .setClickMode(1)
                    .setTriggerArea(1)
                    .setSource(downloadConfig)
                    .setPlayable(isPlayable), false, errorCode, mImageLoadListener);
            verifyReward(2);
        } else {
            handleButtonClick(view, new AdClickData()
                    .setEventAction(eventAction)
                    .setEventType(eventType)
                    .setClickScene(4)
                    .setClickMode(2)
                    .setTriggerArea(2)
                    .setSource(downloadConfig)
                    .setPlayable(isPlayable));
        }
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
    }

    private void reportPlayProgress(String playTime) {
        int seconds = (int) (durationMs / 1000);
        boolean overdue = false;
        AdFrequencyInfo frequencyInfo = adModel2.getFrequencyInfo();
        if (frequencyInfo != null) {
            int maxPlayTime = adModel2.getFrequencyInfo().getMaxPlayTime();
            if (++seconds > maxPlayTime && maxPlayTime != 0) {
                overdue = true;
            }
        }
        if (!hasReported && overdue && !isCompleted) {
            isCompleted = true;
            AdEventReporter.reportPlayOverdue(adModel2, AdEventType.REWARD_VIDEO, requestId, 2, String.valueOf(seconds),
                    String.valueOf(lastTime), String.valueOf(System.currentTimeMillis()),
                    playTime, null, null);
        }
    }


    public void resumePlay() {
        if (mCountdownStatus == 1) {
            showEndView();
        }
    }

    @Override
    public void onAdAction(AdClickData clickData) {
        if (clickData != null) {
            handleJump(createConfig(clickData), clickData, clickData.buttonCode, adToken, mImageLoadListener);
        }
        if (adCallback != null && clickData != null) {
            clickData.setEventAction(-999).setEventType(-999).setSource(AdDownloadConfig.PAGE_CLICK);
            adCallback.onClick(clickData);
        }
    }

    private void handleJump(AdConfig config, AdClickData clickData, String buttonCode,
                            String token,
                            DownloadUtils.Callback listener) {
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
        if (!ActivityValidator.isValid(getContext())) {
            return;
        }
        if (mCountdownStatus == 1) {
            onRewardVerify();
        }
        scheduleAutoFinish();
        ClickHandler.register(adModel2, cancelListener);
        clickData.setClickScene(-1).setClickMode(-1).setRequestId(requestId).setPlacementId(placementId)
                .setBackUrlInfo(backUrlInfo).setReportFlag(1).setErrorCode(errorCode).setButtonEvent(false);
        adModel2.markClicked();

        reportJump(config, clickData, buttonCode, StringDecryptor.decryptBase64(new byte[]{}, 95), -1, token);
        DownloadUtils.dispatchClick(clickData, getContext(), adModel2, mImageLoadListener);
    }

    public void reportJump(AdConfig config, AdClickData clickData, String buttonCode, String adInfo,
                           int buttonArea,
                           String token) {
        progress = clickData.triggerType;

        PlayTimeRecorder.getInstance().record(mVideoLength);
        isCloseAfterError = !hasReported || isCloseAfterError ? (progress == 1002
                || progress == 1001) : false;
        hasReported = true;
        onPlayingProgress();
        AdEventReporter.reportClick(adModel2, AdEventType.REWARD_VIDEO, clickData.downX, clickData.downY, clickData.upX,
                clickData.upY,
                -999, -999, -999, -999, config, requestId, clickData.source, null);
        clickData.setRequestId(requestId).setAdType(adType).setPlacementId(placementId).setReportFlag(1);

        Map<String, String> map = buildReportParams(clickData, -2);
        AdReportUtils.reportJumpClick(adModel2, clickData, buttonCode, String.valueOf(ParserBase.ReportTypes.CLICK), adInfo,
                buttonArea, token, map, adModel);
        AdReportUtils.reportClickMonitor(adModel2, clickData, ParserBase.ReportTypes.CLICK.intValue());
    }

    private AdChannelType resolveAdAction(AdClickData adClickData, AdItem2 adItem) {
        if (adClickData != null && adItem != null) {
            if (DownloadAdManager.getInstance().isDownloadType(adClickData.getDownloadType())) {
                DownloadAdManager.getInstance().record(adItem);
                if (!DownloadAdManager.getInstance().isRecorded(adItem)) {
                    removeTipView();
                }
                return AdChannelType.DOWNLOAD;
            } else if (adClickData.isDeepLink()) {
                DeepLinkAdManager.getInstance().record(adItem);
                return AdChannelType.DEEP_LINK;
            } else if (adClickData.isQuickApp()) {
                QuickAppAdManager.getInstance().record(adItem);
                return AdChannelType.QUICK_APP;
            }
        }
        return null;
    }


    public void reportAdAction(View view, AdClickData clickData, boolean isMuted, String extraData,
                               int closeType) {
        clickData.clickTime = System.currentTimeMillis() - showStartTime;
        DeviceUtils.fillClickInfo(adModel2, clickData, view, this);
        progress = clickData.triggerType;
        PlayTimeRecorder.getInstance().record(mVideoLength);
        isCloseAfterError = !hasReported || isCloseAfterError ? (progress == 1002
                || progress == 1001) : false;
        hasReported = true;
        onPlayingProgress();
        AdConfig config = new AdConfig(adModel2.getPageInfo());
        config.setClickX(clickData.clickX);
        config.setClickY(clickData.clickY);
        AdChannelType channelType = resolveAdAction(clickData, adModel2);
        AdEventReporter.reportClickWithChannel(adModel2, AdEventType.REWARD_VIDEO, clickData.downX, clickData.downY, clickData.upX,
                clickData.upY,
                -999, -999, -999, -999, config, requestId, clickData.source, null, channelType);
        clickData.setAdType(adType).setRequestId(requestId).setPlacementId(placementId).setReportFlag(1);

        Map<String, String> map = buildReportParams(clickData, closeType);

        AdReportUtils.reportAdClick(adModel2, -1, clickData, String.valueOf(ParserBase.ReportTypes.CLICK),
                isMuted, extraData, -999, map, adModel);
        AdReportUtils.reportClickMonitor(adModel2, clickData, ParserBase.ReportTypes.CLICK.intValue());
    }

    private Map<String, String> buildReportParams(AdClickData clickData, int closeType) {
        Map<String, String> params = new HashMap<>();
        if (adModel2 != null) {
            String value = String.valueOf(adModel2.getRewardType());
            String key = StringDecryptor.decryptBase64(new byte[]{}, 62);
            params.put(key, value);
        }
        String key = StringDecryptor.decryptBase64(new byte[]{}, 244);
        String value;
        if (progress != 1002 && progress != 1001) {
            value = StringDecryptor.decryptBase64(new byte[]{}, 252);
        } else {
            value = StringDecryptor.decryptBase64(new byte[]{}, 83);
        }
        params.put(key, value);
        if (closeType == 505) {
            String value1 = String.valueOf(0);
            String key1 = StringDecryptor.decryptBase64(new byte[]{}, 173);
            params.put(key1, value1);
        } else if (closeType == 503) {
            String value1 = String.valueOf(1);
            String key1 = StringDecryptor.decryptBase64(new byte[]{}, 109);
            params.put(key1, value1);
        }
        if (cardView != null) {
            cardView.onReported();
        }
        if (clickData.needPositionParams) {
            params.putAll(ReportParamUtils.buildParams(String.valueOf(adPosition), clickCount));
            clickData.needPositionParams = false;
        }
        return params;
    }

    private void showEndCard(final AdAppInfo adAppInfo, final int type) {
        if (adAppInfo == null || !isAttachedToWindow()) {
            return;
        }
        String adTitle = adAppInfo.getTitle();
        String iconUrl = adAppInfo.getIconUrl();
        AppInfoDialogManager.getInstance().show(getContext(), iconUrl, adTitle, type,
                new AppInfoDialogManager.Callback() {
                    @Override
                    public void onSuccess() {
                        BaseContextViewB videoView = new BaseContextViewB(getContext());
                        AdClickData clickData = new AdClickData()
                                .setClickView(videoView)
                                .setRawX(-999)
                                .setRawY(-999)
                                .setEventAction(-999)
                                .setEventType(-999)
                                .setFromCover(true)
                                .setSource(AdDownloadConfig.PAGE_CLICK);
                        adCallback.onCoverClick(videoView, clickData);
                    }

                    @Override
                    public void onClose() {
                        RewardVideoView.setDialogClosed(RewardVideoView.this, true);
                        AdReportUtils.reportClose(adModel2, (ReportExtraInfo) null, 7,
                                (int) ((System.currentTimeMillis() - showStartTime) / 1000),
                                type);
                    }
                });
    }

    private boolean isPlayTimeReached(long elapsedSeconds) {
        if (adModel2 != null && adModel2.getExtraInfo() != null) {
            AdExtraInfo extraInfo = adModel2.getExtraInfo();
            if (adModel2.getRewardType() == 6) {
                AdDetailInfo detailInfo = (AdDetailInfo) extraInfo;
                int currentSeconds = adController == null ? 0 : adController.getPlayPosition() / 1000;
                currentSeconds = Math.min(currentSeconds, mPlayTimeout);
                if (Math.abs(currentSeconds - (int) elapsedSeconds) <= detailInfo.getRequiredSeconds()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onVisibilityChanged(AdItem2 adItem, boolean visible) {
        if (adItem == null || adItem.getMaterial() == null) {
            return;
        }
        if (callbackHolder == null) {
            return;
        }
        if (!endCardPending) {
            return;
        }
        if (visible == clickedFlag) {
            return;
        }
        clickedFlag = visible;

        AdExtraInfo extraInfo = adItem.getExtraInfo();
        if (extraInfo instanceof AdDetailInfo) {
            AdDetailInfo detailInfo = (AdDetailInfo) extraInfo;
            if (clickedFlag) {
                long duration = System.currentTimeMillis() - lastPauseTime;
                elapsedSeconds += (int) (duration / 1000);
                if (elapsedSeconds >= detailInfo.getRequiredSeconds()) {
                    verifyReward(6);
                    showAd();
                    return;
                }
                callbackHolder.setActionCount(detailInfo.getRequiredSeconds() - elapsedSeconds, true);
                return;
            }
            lastPauseTime = System.currentTimeMillis();
        }
    }


    @Override
    public void onPlayStateChanged(AdBroadcastMessage message) {
        if (!isCompleted2 || adModel2 == null || message == null) {
            return;
        }
        Object payload = message.getPayload();
        if (payload == null || !payload.equals(adModel2.getPackageName())) {
            return;
        }
        int adType = adModel2.getRewardType();

        switch (message.getType()) {
            case 1:
                if (adType == 3) verifyReward(3);
                break;
            case 2:
                if (adType == 4) verifyReward(4);
                break;
            case 3:
                if (adType == 5) verifyReward(5);
                break;
        }
    }

    private void collectInteractionInfo(ViewBase rootView, JSONArray array) {
        if (array == null) {
            return;
        }
        String prefix;
        for (int i = 1; i < 11; i++) {
            prefix = StringDecoder.decode(new byte[]{}, 58) + i;
            if (rootView != null) {
                ViewBase viewBase = rootView.findViewBaseByName(prefix);
                if (viewBase instanceof ButtonView) {
                    JSONObject object = DeviceUtils.getViewInfo(viewBase.getNativeView());
                    if (object != null) {
                        array.put(object);
                    }
                }
            }
        }
    }

    private void clearFlag() {
        isRewardDialogShown = false;
    }

    @Override
    public JSONObject getAdCompntInfo() {
        return DeviceUtils.getViewInfo(this);
    }


    @Override
    public JSONObject getCloseCompntInfo() {
        return null;
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener rewardListener) {
        this.rewardListener = rewardListener;
    }
}
