/*
 * Wraps one ad from a server list. The raw JSONObject is fixed at construction, while the parsed
 * parts (ad info, app info, material, links, feedback items) are set onto it later through setters
 * and read back by views. Clicks are tracked in two places. recordClick raises a counter;
 * setClicked also sets a flag and then calls recordClick; prepare zeroes only the counter. The
 * FeedbackState is created once per ad and handed out as the same instance, so marking feedback
 * done through it is seen by every holder.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

import java.util.ArrayList;

/** One ad of a server ad list, kept as the object the server sent. */
public class AdItem2 {
    /**
     * The object as the server sent it. Being final, the field is never replaced, but its contents
     * can still change through the reference getData returns.
     */
    private final JSONObject data;
    private String adId;
    private int adType;
    private AdInfo adInfo;
    private ArrayList<AdItem> feedbackItems;
    /**
     * Created with the ad and never replaced, so getFeedbackState always returns the same
     * instance.
     */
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
    /**
     * Counts clicks since the last prepare(); only recordClick raises it.
     */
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
        // setClicked calls this too, so one setClicked adds exactly one. No bound is checked, so
        // the int would wrap past Integer.MAX_VALUE.
        clickCount++;
    }

    public ArrayList<AdItem> getFeedbackItems() {
        return feedbackItems;
    }

    public void setFeedbackItems(ArrayList<AdItem> feedbackItems) {
        // Stored as given, not copied, so getFeedbackItems hands back the same list the caller
        // passed in.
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
        // All three values are replaced at once, and a null argument clears that value rather than
        // keeping the old one.
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
    }

    public FeedbackState getFeedbackState() {
        return feedbackState;
    }

    // The reward video's values of the ad.
    private String positionId;
    private String reportId;
    private AdDeepLinkInfo deepLinkInfo;
    private int actionType;
    private int rewardType;
    private int displayOption;
    private boolean autoOpen;
    private boolean downloadAd;
    private boolean landscape;
    private boolean clicked;
    private long showTime;
    private long exposureTime;
    private AdActionInfo actionInfo;
    private AdActionConfig actionConfig;
    private AdStyleConfig config;
    private AdStyleConfig alternateConfig;
    private AdPageInfo pageInfo;
    private AdPageInfo alternatePage;
    private AdPageGroup pageGroup;
    private AdBidInfo bidInfo;
    private AdFrequencyInfo frequencyInfo;
    private AdFeedbackModel feedbackModel;
    private AdTemplate template;
    private AdVideoConfig videoConfig;
    private AdWebInfo webInfo;
    private String startConfig;
    private String endConfig;
    private java.util.List<String> endCardImages;

    public String getPositionId() {
        return positionId;
    }

    public String getReportId() {
        return reportId;
    }

    public AdDeepLinkInfo getDeepLinkInfo() {
        return deepLinkInfo;
    }

    public String getPackageName() {
        // Returns null instead of failing when no app info was set, such as before setAppInfo is
        // called.
        return appInfo == null ? null : appInfo.getPackageName();
    }

    /** 1 when the ad's action bar stands at the top of its template. */
    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getDisplayOption() {
        return displayOption;
    }

    public boolean isAutoOpen() {
        return autoOpen;
    }

    public boolean isDownloadAd() {
        return downloadAd;
    }

    public boolean isLandscape() {
        return landscape;
    }

    /** Marks the ad clicked and counts the click. */
    public void setClicked() {
        // The flag is set first, then the click is counted. Two calls give isClicked true and a
        // count of 2. After prepare() the flag stays true while the count drops back to 0.
        clicked = true;
        recordClick();
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setExposureTime(long exposureTime) {
        this.exposureTime = exposureTime;
    }

    public AdActionInfo getActionInfo() {
        return actionInfo;
    }

    public AdActionConfig getActionConfig() {
        return actionConfig;
    }

    public AdStyleConfig getConfig() {
        return config;
    }

    public AdStyleConfig getAlternateConfig() {
        return alternateConfig;
    }

    public AdPageInfo getPageInfo() {
        return pageInfo;
    }

    public AdPageInfo getAlternatePage() {
        return alternatePage;
    }

    public AdPageGroup getPageGroup() {
        return pageGroup;
    }

    public AdBidInfo getBidInfo() {
        return bidInfo;
    }

    public AdFrequencyInfo getFrequencyInfo() {
        return frequencyInfo;
    }

    public AdFeedbackModel getFeedbackModel() {
        return feedbackModel;
    }

    public AdTemplate getTemplate() {
        return template;
    }

    public AdTemplate getTemplateInfo() {
        // Returns the same field as getTemplate, so both names yield the same object.
        return template;
    }

    public AdVideoConfig getVideoConfig() {
        return videoConfig;
    }

    public AdWebInfo getWebInfo() {
        return webInfo;
    }

    public String getStartConfig() {
        return startConfig;
    }

    public String getEndConfig() {
        return endConfig;
    }

    public java.util.List<String> getEndCardImages() {
        return endCardImages;
    }

    private AdInteractiveInfo interactiveInfo;
    private String deepLinkUrl;
    private String detailUrl;

    /** The interactive H5 page of the ad. */
    public AdInteractiveInfo getInteractiveInfo() {
        return interactiveInfo;
    }

    public void setInteractiveInfo(AdInteractiveInfo interactiveInfo) {
        this.interactiveInfo = interactiveInfo;
    }

    /** What the ad web views' client is made with: the ad itself. */
    public AdItem2 getWebClientParam() {
        // Returns this very object, not a copy, so the web client sees any later changes to the
        // ad.
        return this;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setLinks(String smartH5Url, String deepLinkUrl, String detailUrl, AdInteractionInfo interactionInfo) {
        // All four values are replaced together, and passing null for one clears it rather than
        // keeping the earlier value.
        this.smartH5Url = smartH5Url;
        this.deepLinkUrl = deepLinkUrl;
        this.detailUrl = detailUrl;
        this.interactionInfo = interactionInfo;
    }

    private EndCardConfig endCardConfig;

    public EndCardConfig getEndCardConfig() {
        return endCardConfig;
    }

    private String logo;

    public String getLogo() {
        return logo;
    }

    /** Readies the ad for a new showing: its clicks are counted afresh. */
    public void prepare() {
        // Zeroes only the click count; clicked, showTime and exposureTime keep their earlier
        // values.
        clickCount = 0;
    }

    private int materialType;

    /** The kind of the ad's material: 4 is a video. */
    public int getMaterialType() {
        return materialType;
    }
}
