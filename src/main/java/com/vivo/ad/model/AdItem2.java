package com.vivo.ad.model;

import org.json.JSONObject;

import java.util.ArrayList;

/** One ad of a server ad list, kept as the object the server sent. */
public class AdItem2 {
    private final JSONObject data;
    private String adId;
    private int adType;
    private AdInfo adInfo;
    private ArrayList<AdItem> feedbackItems;
    private final FeedbackState feedbackState = new FeedbackState();
    private AdAppInfo appInfo;
    private AdMaterial adMaterial;

    public AdItem2(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdAppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AdAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public AdMaterial getAdMaterial() {
        return adMaterial;
    }

    public void setAdMaterial(AdMaterial adMaterial) {
        this.adMaterial = adMaterial;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getAdType() {
        return adType;
    }

    private int adStyle;
    private AdCreative creative;
    private AdExtraInfo extraInfo;
    private AdConfig adConfig;
    private AdInteractionInfo interactionInfo;
    private String smartH5Url;
    private int buttonState;
    private int clickCount;
    private boolean webAd;
    private boolean quickAppAd;
    private boolean miniProgramAd;

    /** Whether the ad opens a web page (rather than an app, quick app or mini program). */
    public boolean isWebAd() {
        return webAd;
    }

    public boolean isQuickAppAd() {
        return quickAppAd;
    }

    public boolean isMiniProgramAd() {
        return miniProgramAd;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public AdCreative getCreative() {
        return creative;
    }

    public AdExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public AdInteractionInfo getInteractionInfo() {
        return interactionInfo;
    }

    public String getSmartH5Url() {
        return smartH5Url;
    }

    public void setButtonState(int buttonState) {
        this.buttonState = buttonState;
    }

    /** Counts a click on this ad. */
    public void recordClick() {
        clickCount++;
    }

    public ArrayList<AdItem> getFeedbackItems() {
        return feedbackItems;
    }

    public void setFeedbackItems(ArrayList<AdItem> feedbackItems) {
        this.feedbackItems = feedbackItems;
    }

    private String title;
    private String description;
    private String iconUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** The texts and icon the ad's cards show. */
    public void setShowInfo(String title, String description, String iconUrl) {
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
    }

    public FeedbackState getFeedbackState() {
        return feedbackState;
    }

    private int materialType;

    /** The kind of the ad's material: 4 is a video. */
    public int getMaterialType() {
        return materialType;
    }
}
