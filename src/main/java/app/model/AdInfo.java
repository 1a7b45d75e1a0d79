/*
 * Data holder for one ad, filled through setters and read through public fields or a few getters;
 * details of the offered app hang off appInfo.
 */
package app.model;

import android.net.Uri;

/** An ad read from the ad JSON: where it lands, what it shows, when it expires and its app. */
public class AdInfo {
    public AppInfo appInfo;
    public String landingUrl;
    /**
     * Set apart from landingUrl and never kept in step with it, so a caller that changes
     * landingUrl must set this again; MainHandler.resolve gives such a Uri, null for an empty URL.
     */
    public Uri landingData;
    public int adType;
    /**
     * Both times stay 0 until set; nothing here compares them.
     */
    public long expireTime;
    public long createTime;
    /**
     * Stays 0.0 when the ad JSON sets no ratio.
     */
    public double ratio;
    public String title;
    public String description;
    public String iconUrl;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setLandingData(Uri landingData) {
        this.landingData = landingData;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
