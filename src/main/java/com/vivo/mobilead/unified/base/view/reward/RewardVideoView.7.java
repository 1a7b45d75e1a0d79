package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.vivo.ad.model.AdBidInfo;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.VideoModel;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.IContainer;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.dialog.DialogListener;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdViewContext;
import com.vivo.mobilead.model.constant.InteractiveType;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.touch.widget.ActionView;
import com.vivo.mobilead.unified.base.touch.widget.ButtonView;
import com.vivo.mobilead.unified.base.touch.widget.CardImageView;
import com.vivo.mobilead.unified.base.touch.widget.InteractiveView;
import com.vivo.mobilead.unified.base.view.feedback.FeedbackCallback;
import com.vivo.mobilead.unified.base.view.feedback.FeedbackListener;
import com.vivo.mobilead.unified.base.view.feedback.touch.AdEndCardManager;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;
import com.vivo.mobilead.unified.base.view.reward.bottombar.BottomBarController;
import com.vivo.mobilead.unified.base.view.reward.endcard.EndCardController;
import com.vivo.mobilead.unified.base.view.reward.layer.LayerController;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTouchListener;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ReportParamUtils;
import com.vivo.mobilead.util.broadcast.ClickCallback;

import java.util.AbstractMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class RewardVideoView extends RewardBaseView implements IEventProcessor, AdViewListener, ClickCallback, DialogListener {
    long recordTime;
    protected boolean foreground;
    UnifiedVivoRewardVideoAdListener rewardListener;
    private ViewBase closeView;
    protected int currentIndex;
    private ViewBase rootView;
    protected boolean endCardEnabled;
    ViewBase btnView;
    private ViewBase coverView;
    private LayerController layerController;
    private ViewBase bottomBarView2;
    protected boolean extraEnabled;
    private VideoModel videoModel;
    private int errorCode;
    private VideoModel endVideoModel;
    private int errorExtra;
    AdItem2 adModel2;
    private ViewBase downloadView;
    private int statusCode;
    private ViewBase clickView;
    String requestId;
    private ViewBase titleView;
    private boolean hasEnded;
    ActionView adController;
    private ViewBase overlayView;
    private int displayMode;
    private NativeImage iconImage;
    private boolean hasStarted;
    private NativeImage coverImage;
    private boolean useAltConfig;
    protected boolean fullScreen;
    InteractiveView interactiveView;
    private boolean cardShown;
    private ViewBase closeView2;
    private ViewBase buttonView;
    private AdEndCardManager cardView;
    CardImageView imageHelper;
    protected boolean isImageLoaded;
    boolean ready;
    private ViewBase closeButton;
    private int adPosition;
    private int videoType;
    private boolean isClicked;
    private boolean isDownloaded;
    private boolean isReleased;
    private boolean isPrepared;
    boolean isFullScreen;
    private boolean isCompleted;
    private boolean isSkipped;
    volatile boolean isPaused;
    private boolean isLoaded;
    protected EndCardController mEndCardController;
    private boolean isInfoVisible;
    public int mCountdownStatus;
    private boolean isDestroyed;
    protected AdClickCallback adCallback;
    private Context context;
    private AdViewContext adData;
    BottomBarController bottomBarView;

    public boolean verifyReward(int type) {
        if (this.mCountdownStatus == 0 && !this.fullScreen && !this.isPaused) {
            this.isPaused = true;
            boolean verified = false;
            if (this.rewardListener != null) {
                verified = true;
                this.rewardListener.onRewardVerify();
            }

            this.showAd();
            this.onResumeWithCheck();
            AdItem2 ad = this.adModel2;
            String reqId = this.requestId;
            boolean interacted;
            if (!this.isClicked && !this.isDownloaded) {
                interacted = false;
            } else {
                interacted = true;
            }

            AdReportUtils.reportRewardVerify(ad, reqId, type, interacted);
            if (this.mEndCardController != null) {
                this.mEndCardController.resetDisplay();
            }

            AdReportUtils.reportCountdownStatus(this.adModel2, this.mCountdownStatus);
            return verified;
        } else {
            return false;
        }
    }

    private void handlePlayError(int errorCode) {
        if (this.adModel2 != null && this.adModel2.getAdInfo() != null && this.foreground) {
            if (errorCode == 503 || errorCode == 505) {
                if (this.verifyReward(2)) {
                    return;
                }
            }

            this.scheduleAutoFinish();
        }
    }

    private void reportExtraInfo(String err, String extra) {
        if (this.cardShown) {
            double acHeight = 0.0D;
            double acWidth = 0.0D;
            double eHeight = 0.0D;
            double area = 0.0D;
            double endHeight = 0.0D;
            double endWidth = 0.0D;
            if (this.cardView != null) {
                acHeight = this.cardView.getAcHeight();
                acWidth = this.cardView.getAcWidth();
                endHeight = this.cardView.getEndHeight();
                endWidth = this.cardView.getEndWidth();
                area = this.cardView.getArea();
                eHeight = this.cardView.computeHeight(this.useAltConfig ? this.adModel2.getAlternateConfig() : this.adModel2.getConfig());
            }

            Map<String, String> params = ReportParamUtils.createParams(String.valueOf(this.videoType), this.adPosition);
            params.put(StringDecryptor.decryptBase64(new byte[]{}, 216), err);
            ReportParamUtils.appendSizeParams(acHeight, area, endWidth, eHeight, acWidth, endHeight, extra, params);
            AdReportUtils.reportCardInfo(this.adModel2, this.requestId, params);
        }
    }

    /**
     * 播放进度更新
     *
     * @param current 当前播放进度
     */
    public void updateProgress(long current) {
        LogUtil.d(StringDecryptor.decryptBase64(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 161));
        if (!hasStarted && videoModel != null && videoModel.startTime <= current) {
            hasStarted = true;
            animateBannerIn();
        } else if (hasStarted && videoModel != null && videoModel.endTime > 0 && videoModel.endTime < current) {
            finishSegment();
        }
        checkEndCard(current);
        if (cardView != null && !isClicked && closeView != null) {
            //是否显示卡片
            boolean visible = hasEnded || endCardEnabled;
            //布局模式
            int mode = fullScreen ? 3 : 1;
            cardView.update(current, mode, closeView, interactiveView, closeButton, visible);
            cardShown = true;
            if (visible) {
                LogUtil.d(StringDecryptor.decryptBase64(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 66));
                closeView.setVisibility(2);
                cardView.setVisible(true);
            } else {
                LogUtil.d(StringDecryptor.decryptBase64(new byte[]{}, 34), StringDecryptor.decryptBase64(new byte[]{}, 3));
                cardView.setVisible(false);
            }
        }
    }

    private void initCardView(final AdItem2 mAd) {
        if(mAd.getFeedbackModel()==null){
            return;
        }
        AbstractMap reasons = mAd.getFeedbackModel().getReasons();
        if (reasons == null || reasons.size() <= 0) {
            return;
        }
        cardView = new AdEndCardManager(adData, context, fullScreen, bottomBarView);
        cardView.bind(mAd, new AdViewListener() {
                    @Override
                    public void onAdAction(final AdClickData clickData) {
                        if (clickData != null) {
                            clickData.setInteractiveType(InteractiveType.STR_CLCK_TYPE_XCJ);
                            clickData.isCardClick = true;
                            clickData.setClickPosition(1);
                            RewardVideoView.this.onAdAction(clickData);
                        }
                        if (adCallback != null) {
                            clickData.setInteractiveType(InteractiveType.STR_CLCK_TYPE_XCJ);
                            adCallback.onAdClick(clickData);
                        }
                    }

                    @Override
                    public void onViewClick(View view, AdClickData clickData) {
                        if (clickData != null) {
                            clickData.isCardClick = true;
                            clickData.setInteractiveType(InteractiveType.STR_CLCK_TYPE_BTN);
                        }

                        if (mCountdownStatus == 1) {
                            RewardVideoView.this.onRewardVerify();
                        }

                        if (rewardListener != null) {
                            rewardListener.onAdClick();
                        }

                        if (mAd != null) {
                            int adType = mAd.getAdType();
                            if (adType >= 2 && adType <= 5) {
                                RewardVideoView.updateDownloadState(RewardVideoView.this, 1);
                            }
                        }

                        clickData.setClickScene(1).setClickPosition(1);
                        RewardVideoView.handleClick(RewardVideoView.this, view, clickData, false, 1, RewardVideoView.getReportParams(RewardVideoView.this));
                    }
                },
                new AdWidgetClickListener() {
                    @Override
                    public void onWidgetClick(View view, AdClickData clickData) {
                        if (clickData != null && adCallback != null) {
                            clickData.isCardClick = true;
                            clickData.setClickPosition(1);
                            adCallback.onViewClick(view, clickData);
                        }
                    }
                },
                new FeedbackListener() {
                    @Override
                    public void onShow(int position, boolean shown) {
                        if (shown) {
                            if (RewardVideoView.isAltLayout(RewardVideoView.this)) {
                                if (bottomBarView != null) {
                                    bottomBarView.showInteraction();
                                }
                            } else {
                                if (RewardVideoView.this.interactiveView != null) {
                                    RewardVideoView.this.interactiveView.setVisibility(1);
                                    if (RewardVideoView.getCloseView(RewardVideoView.this) != null) {
                                        RewardVideoView.getCloseView(RewardVideoView.this).setVisibility(1);
                                    }

                                    RewardVideoView.this.interactiveView.startAnimation();
                                }
                            }


                            if (RewardVideoView.isAutoSkipEnabled(RewardVideoView.this) || RewardVideoView.this.endCardEnabled) {
                                if (RewardVideoView.this.interactiveView != null) {
                                    RewardVideoView.this.interactiveView.setHighlight(true);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(int code, int extra, String message) {
                        RewardVideoView.setLoading(RewardVideoView.this, true);
                        RewardVideoView.setErrorCode(RewardVideoView.this, code);
                        RewardVideoView.setErrorExtra(RewardVideoView.this, extra);
                        if (RewardVideoView.hasCardView(RewardVideoView.this) && RewardVideoView.this.adController != null && RewardVideoView.getEndCardView(RewardVideoView.this) != null) {
                            RewardVideoView.refreshCardState(RewardVideoView.this);
                            RewardVideoView.setCardVisible(RewardVideoView.this, RewardVideoView.getEndCardView(RewardVideoView.this).getVisibility() == 1);
                        }

                        Map<String, String> params = ReportParamUtils.createErrorParams(mAd, 4,
                                AdUtils.getMaterialType(mAd), currentIndex, String.valueOf(code), extra, message, fullScreen);
                        AdReportUtils.reportCardError(mAd, requestId, params);
                    }

                    @Override
                    public void onDismiss(int position) {
                        RewardVideoView.setLoading(RewardVideoView.this, false);
                    }

                    @Override
                    public void onReport(String err, String extra) {
                        RewardVideoView.reportEvent(RewardVideoView.this, err, extra);
                        RewardVideoView.setLoading(RewardVideoView.this, false);
                        RewardVideoView.setCardVisible(RewardVideoView.this, false);
                    }
                });


        cardView.setListeners(new FeedbackCallback() {
            @Override
            public void onClickPrimary(View v) {
                LogUtil.d(StringDecoder.decode(new byte[]{}, 160), StringDecryptor.decryptBase64(new byte[]{}, 2));
                if (adController != null) {
                    adController.stopAnimation();
                    adController.performAction();
                }
            }

            @Override
            public void onClickSecondary(View v) {
                LogUtil.d(StringDecryptor.decryptBase64(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 48));
                if (adController != null) {
                    adController.startAnimation();
                }
            }

            @Override
            public void onCancel() {
                if (adController != null) {
                    adController.stopAnimation();
                }
            }

        });
    }

    private void bindViews(final AdItem2 ad, AdParams params, Context context) {
        if (params != null) {
            this.requestId = params.getSourceAppend();
        }
        if (params != null) {
            params.getVideoPolicy();
        }
        android.view.View view = this.adData.getView();
        if (view instanceof IContainer) {
            IContainer container = (IContainer) view;
            this.rootView = container.getVirtualView();
            if (this.rootView != null) {
                this.btnView = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 249));
                if (this.btnView != null) {
                    this.btnView.setVisibility(1);
                }
                this.bottomBarView2 = this.btnView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 133));
                if (this.bottomBarView2 != null) {
                    this.bottomBarView2.setVisibility(2);
                }
                this.downloadView = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 115));
                if (this.downloadView != null) {
                    this.downloadView.setVisibility(2);
                    android.view.View downloadNativeView = this.downloadView.getNativeView();
                    if (downloadNativeView != null) {
                        downloadNativeView.setOnTouchListener(new AdTouchListener(context, ad));
                    }
                    this.titleView = this.downloadView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 29));
                }
                this.clickView = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 126));
                if (this.clickView != null) {
                    android.view.View clickNativeView = this.clickView.getNativeView();
                    if (clickNativeView != null) {
                        clickNativeView.setOnTouchListener(new AdTouchListener(context, ad));
                    }
                }
                this.coverView = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 53));
                if (this.coverView != null) {
                    this.coverView.setVisibility(android.view.View.VISIBLE);
                }
                ViewBase areaView = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 103));
                if (areaView != null) {
                    areaView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 155));
                }
                this.closeView2 = this.rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 148));
                if (this.closeView2 != null) {
                    this.closeView2.setVisibility(android.view.View.VISIBLE);
                }

                this.closeButton = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 33));
                if (this.closeButton != null) {
                    this.closeButton.setVisibility(android.view.View.VISIBLE);
                }
                this.buttonView = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 183));
                if (this.buttonView != null) {
                    this.buttonView.setVisibility(1);
                    if (this.buttonView instanceof NativeText) {
                        NativeText nativeText = (NativeText) this.buttonView;
                        AdInfo adInfo = ad.getAdInfo();
                        String buttnonText = "";
                        if (adInfo != null) {
                            buttnonText = adInfo.getButtonText();
                        }
                        if (!com.libra.TextUtils.isEmpty(buttnonText)) {
                            nativeText.setText(buttnonText);
                        } else {
                            buttonView.setVisibility(2);
                        }
                    }
                }
                this.closeView = this.rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 59));
                if (this.closeView != null) {
                    this.closeView.setVisibility(2);
                }
                this.bottomBarView.bindViews(this.adData, this.rootView);
                ViewBase widget = this.rootView.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 106));
                if (widget instanceof ActionView) {
                    this.adController = (ActionView) widget;
                    this.adController.bindAd(ad);
                    this.adController.setPrimaryOption(true);
                    this.adController.setSecondaryOption(true);
                    AdBidInfo adBidInfo = ad.getBidInfo();
                    if (adBidInfo != null) {
                        this.adController.setPrimaryOption(adBidInfo.getPrimaryOption());
                        this.adController.setSecondaryOption(adBidInfo.getSecondaryOption());
                    }

                    this.adController.setExtraInfo(ad.getExtraInfo());
                    this.adController.setSecondaryOption(ad.getDisplayOption());
                    if (!this.isInfoVisible) {
                        this.adController.setInfoVisible(false);
                    }

                    this.adController.setStyleEnabled(true);
                    this.adController.setFullScreen(this.isFullScreen);
                }
                widget = this.rootView.findViewBaseByName(StringDecoder.decode(new byte[]{}, 0));
                if (widget instanceof CardImageView) {
                    this.imageHelper = (CardImageView) widget;
                    if (!this.isImageLoaded) {
                        String firstName = this.imageHelper.getFirstImageName();
                        String secondName = this.imageHelper.getSecondImageName();
                        if (com.libra.TextUtils.isEmpty(firstName) || com.libra.TextUtils.isEmpty(secondName)) {
                            firstName = StringDecoder.decode(new byte[]{}, 166);
                            secondName = StringDecryptor.decryptBase64(new byte[]{}, 21);
                        }

                        Bitmap firstBitmap = BitmapUtils.loadAssetBitmap(context, firstName);
                        Bitmap secondBitmap = BitmapUtils.loadAssetBitmap(context, secondName);
                        if (firstBitmap != null && secondBitmap != null) {
                            this.imageHelper.setImages(new Bitmap[]{firstBitmap, secondBitmap});
                        }

                        if (this.isFullScreen) {
                            this.imageHelper.startAnimation();
                        } else {
                            this.imageHelper.stopAnimation();
                        }
                    } else {
                        widget.setVisibility(2);
                    }
                }
                this.bindRootView(this.rootView, ad, context);
                this.mEndCardController.bindViews(this.rootView);

                this.bindAd(this.btnView, ad, context, this.clickView, this.downloadView);
                this.bottomBarView.applyIcon(context);

                for (int index = 1; index < 11; ++index) {
                    String name = StringDecryptor.decryptBase64(new byte[]{}, 76) + index;
                    if (this.btnView != null) {
                        ViewBase child = this.btnView.findViewBaseByName(name);
                        if (child instanceof ButtonView) {
                            ButtonView buttonItem = (ButtonView) child;
                            if (this.fullScreen) {
                                buttonItem.setMode(2);
                            } else {
                                buttonItem.setMode(1);
                            }

                            buttonItem.bindAd(this.adModel2);
                        }
                    }
                }

                this.bottomBarView.setupButtons();
            }

            if (this.adData != null) {
                VafContext vafContext = this.adData.getVafContext();
                if (vafContext != null) {
                    vafContext.getEventManager().register(0, this);
                    this.addView(view);
                    this.renderAd(ad);
                }
            }
        }

    }

}
