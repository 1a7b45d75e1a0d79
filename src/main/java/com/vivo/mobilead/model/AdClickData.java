/*
 * Carries the values that describe one ad click, from touch coordinates and the clicked area to
 * the ad's identity and the flags used when the click is reported. Each setter stores one field
 * and returns the same object, so values are set in a chain after create or the constructor. Every
 * field is public, and unset fields keep the Java defaults of 0, false or null. A few setters
 * convert their input: the double coordinates are truncated, an int click area becomes text, and
 * an AdItem is stored as the creative.
 */
package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdItem;

/**
 * Where and how an ad was clicked. Built in a chain of setters (create, setView, setArea, setJump, ...).
 */
public class AdClickData {
    /**
     * Press coordinates as set by create; downX/downY and upX/upY below are separate fields that
     * create leaves at 0.
     */
    public int rawX;
    public int rawY;
    public int x;
    public int y;
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    /**
     * fromTouch and downloadConfig are the last two arguments of create and are stored unchanged.
     */
    public boolean fromTouch;
    public int downloadConfig;
    public View view;
    /**
     * Size and offsets of the clicked region, kept as doubles; unlike x and y, they have no
     * truncating overloads.
     */
    public double width;
    public double height;
    public double offsetX;
    public double offsetY;
    /**
     * Area id of the click; isAreaClick treats any value above 0 as set, so the default 0 and
     * negative values both read as no area.
     */
    public int area;
    public String jump;
    public int clickType;
    public String clickArea;
    public int clickSource;
    public int actionType;
    public int triggerType;
    /**
     * autoTrigger and autoClick are two separate flags with their own setters; setting one leaves
     * the other at false.
     */
    public boolean autoTrigger;
    public boolean autoClick;
    /**
     * Slide gesture values: mode and direction as ints and distance as a double, each stored
     * unchanged.
     */
    public int slideMode;
    public int slideDirection;
    public double slideDistance;
    public AdCreative adCreative;
    public String positionId;
    public String adId;
    public int sourceId;
    public int adPosition;
    public BackUrlInfo backUrlInfo;
    public int downloadStatus;
    public boolean h5Ad;
    public int viewWidth;
    public String viewHeight;
    public String viewWidthText;
    public String viewHeightText;

    /**
     * Fills the six values a touch gives at once; for example, create(540, 960, 40, 20, true, 1)
     * sets rawX 540, rawY 960, x 40, y 20, fromTouch true and downloadConfig 1.
     */
    public static AdClickData create(int rawX, int rawY, int x, int y, boolean fromTouch, int downloadConfig) {
        return new AdClickData().setRawX(rawX).setRawY(rawY).setX(x).setY(y).setFromTouch(fromTouch)
                .setDownloadConfig(downloadConfig);
    }

    public AdClickData setRawX(int rawX) {
        this.rawX = rawX;
        return this;
    }

    public AdClickData setRawY(int rawY) {
        this.rawY = rawY;
        return this;
    }

    public AdClickData setX(int x) {
        this.x = x;
        return this;
    }

    public AdClickData setY(int y) {
        this.y = y;
        return this;
    }

    public AdClickData setDownX(int downX) {
        this.downX = downX;
        return this;
    }

    public AdClickData setDownY(int downY) {
        this.downY = downY;
        return this;
    }

    public AdClickData setUpX(int upX) {
        this.upX = upX;
        return this;
    }

    public AdClickData setUpY(int upY) {
        this.upY = upY;
        return this;
    }

    public AdClickData setFromTouch(boolean fromTouch) {
        this.fromTouch = fromTouch;
        return this;
    }

    public AdClickData setDownloadConfig(int downloadConfig) {
        this.downloadConfig = downloadConfig;
        return this;
    }

    public AdClickData setView(View view) {
        this.view = view;
        return this;
    }

    public AdClickData setWidth(double width) {
        this.width = width;
        return this;
    }

    public AdClickData setHeight(double height) {
        this.height = height;
        return this;
    }

    public AdClickData setOffsetX(double offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public AdClickData setOffsetY(double offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public AdClickData setArea(int area) {
        this.area = area;
        return this;
    }

    public AdClickData setJump(String jump) {
        this.jump = jump;
        return this;
    }

    public AdClickData setClickType(int clickType) {
        this.clickType = clickType;
        return this;
    }

    public AdClickData setClickArea(String clickArea) {
        this.clickArea = clickArea;
        return this;
    }

    /**
     * Stores the number as decimal text, so area 3 is held as "3" in the same clickArea field that
     * the String setter writes.
     */
    public AdClickData setClickArea(int clickArea) {
        return setClickArea(String.valueOf(clickArea));
    }

    public AdClickData setClickSource(int clickSource) {
        this.clickSource = clickSource;
        return this;
    }

    public AdClickData setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public AdClickData setTriggerType(int triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    public AdClickData setAutoTrigger(boolean autoTrigger) {
        this.autoTrigger = autoTrigger;
        return this;
    }

    public AdClickData setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
        return this;
    }

    public AdClickData setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        return this;
    }

    public AdClickData setSlideDirection(int slideDirection) {
        this.slideDirection = slideDirection;
        return this;
    }

    public AdClickData setSlideDistance(double slideDistance) {
        this.slideDistance = slideDistance;
        return this;
    }

    public AdClickData setAdCreative(AdCreative adCreative) {
        this.adCreative = adCreative;
        return this;
    }

    public AdClickData setAdItem(AdItem adItem) {
        // An AdItem is stored in adCreative, the same field setAdCreative writes, so whichever of
        // the two calls comes later wins.
        return setAdCreative(adItem);
    }

    public AdClickData setPositionId(String positionId) {
        this.positionId = positionId;
        return this;
    }

    public AdClickData setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdClickData setSourceId(int sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public AdClickData setAdPosition(int adPosition) {
        this.adPosition = adPosition;
        return this;
    }

    public AdClickData setBackUrlInfo(BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        return this;
    }

    public AdClickData setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
        return this;
    }

    public AdClickData setH5Ad(boolean h5Ad) {
        this.h5Ad = h5Ad;
        return this;
    }

    // The reward video's click values.
    public String requestId;
    public int adType;
    public int sourceType;
    public int source;
    /**
     * Kept apart from the int source field; each setSource overload writes only its own field.
     */
    public com.vivo.mobilead.model.download.AdDownloadConfig sourceConfig;
    public int scene;
    public int clickPosition;
    /**
     * clickX/clickY and touchX/touchY are pairs separate from x/y and rawX/rawY; no setter copies
     * one pair into another.
     */
    public int clickX;
    public int clickY;
    public int touchX;
    public int touchY;
    public int eventAction;
    public int eventType;
    public int interactionType;
    public int reportFlag;
    public int downloadType;
    public int triggerArea;
    public int errorCode;
    public int closeDelay;
    public int countdown;
    public boolean preloaded;
    public boolean video;
    public boolean playable;
    public boolean fromCover;
    public boolean fromCard;
    public boolean isCardClick;
    public boolean isButtonClick;
    public boolean needPositionParams;
    /**
     * Read through isDeepLink; like quickApp below, it changes only when the public field is
     * assigned.
     */
    public boolean deepLink;
    public boolean quickApp;
    public String buttonCode;
    public ReportInfo.Detail reportDetail;

    public AdClickData setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdClickData setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdClickData setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    /** Where the click came from: AdDownloadConfig.PAGE_CLICK or VIEW_CLICK. */
    public AdClickData setSource(int source) {
        this.source = source;
        return this;
    }

    /**
     * Keeps the download config object; the int source set by the other overload is left as it
     * was.
     */
    public AdClickData setSource(com.vivo.mobilead.model.download.AdDownloadConfig sourceConfig) {
        this.sourceConfig = sourceConfig;
        return this;
    }

    public AdClickData setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public AdClickData setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        return this;
    }

    public AdClickData setClickX(int clickX) {
        this.clickX = clickX;
        return this;
    }

    public AdClickData setClickY(int clickY) {
        this.clickY = clickY;
        return this;
    }

    public AdClickData setTouchX(int touchX) {
        this.touchX = touchX;
        return this;
    }

    public AdClickData setTouchY(int touchY) {
        this.touchY = touchY;
        return this;
    }

    /**
     * Casts toward zero before storing: 12.9 becomes 12 and -0.5 becomes 0.
     */
    public AdClickData setX(double x) {
        return setX((int) x);
    }

    /**
     * Same truncation as setX(double): 960.7 is stored as 960.
     */
    public AdClickData setY(double y) {
        return setY((int) y);
    }

    public AdClickData setEventAction(int eventAction) {
        this.eventAction = eventAction;
        return this;
    }

    public AdClickData setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    /**
     * Stores into the field interactionType.
     */
    public AdClickData setInteractiveType(int interactionType) {
        this.interactionType = interactionType;
        return this;
    }

    public AdClickData setReportFlag(int reportFlag) {
        this.reportFlag = reportFlag;
        return this;
    }

    public AdClickData setTriggerArea(int triggerArea) {
        this.triggerArea = triggerArea;
        return this;
    }

    public AdClickData setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public AdClickData setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
        return this;
    }

    public AdClickData setCountdown(int countdown) {
        this.countdown = countdown;
        return this;
    }

    public AdClickData setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
        return this;
    }

    public AdClickData setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public AdClickData setPlayable(boolean playable) {
        this.playable = playable;
        return this;
    }

    public AdClickData setFromCover(boolean fromCover) {
        this.fromCover = fromCover;
        return this;
    }

    public AdClickData setReportDetail(ReportInfo.Detail reportDetail) {
        this.reportDetail = reportDetail;
        return this;
    }

    /**
     * Reads the flag that setButtonEvent writes.
     */
    public boolean isButtonClick() {
        return isButtonClick;
    }

    /** A click on the ad's area (an area id was set). */
    public boolean isAreaClick() {
        // Example: area 2 gives true, while never calling setArea leaves 0 and gives false.
        return area > 0;
    }

    public boolean isDeepLink() {
        return deepLink;
    }

    public boolean isQuickApp() {
        return quickApp;
    }

    public int getDownloadType() {
        // Reads the public downloadType field, which stays 0 unless it is assigned directly.
        return downloadType;
    }

    /** Whether the click was on the ad's button. */
    public AdClickData setButtonEvent(boolean buttonEvent) {
        // Writes isButtonClick, the field that isButtonClick() returns.
        this.isButtonClick = buttonEvent;
        return this;
    }

    public int materialType;
    public boolean validClick;
    /**
     * Holds only what the caller assigns; nothing in this class reads the clock.
     */
    public long clickTime;

    public AdClickData setMaterialType(int materialType) {
        this.materialType = materialType;
        return this;
    }

    public AdClickData setValidClick(boolean validClick) {
        this.validClick = validClick;
        return this;
    }
}
