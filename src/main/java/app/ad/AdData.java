package app.ad;

import android.text.TextUtils;

import app.model.AppInfo;
import app.target.AdTarget;

/** An ad as the helpers see it: what it shows, where it leads, its tracking URLs and its expiry. */
public class AdData {
    public String exposureUrl;
    public String winUrl;
    public AdInfo adInfo;
    public int statusCode;
    public int type;
    public String source;
    public AdTarget target;
    public AdConfig config;
    // minutes the ad stays valid after expireAt (the time it was fetched, ms); 0 when not given
    public int minutes;
    public long expireAt;
    public AppInfo app;
    public String link;
    public String deepLink;
    public int imageType;
    public boolean dynamic;
    public int width;
    public int height;
    public ImageConfig imageConfig = new ImageConfig();
    public VideoSpec videoSpec;
    public String videoUrl;

    public String getExposureUrl() {
        return exposureUrl;
    }

    public String getWinUrl() {
        return winUrl;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public AdTarget getTarget() {
        return target;
    }

    public AdConfig getConfig() {
        return config;
    }

    public int getMinutes() {
        return minutes;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public boolean hasExpiry() {
        return expireAt > 0;
    }

    public boolean hasPackage() {
        return app != null && !TextUtils.isEmpty(app.getPackageName());
    }

    public AppInfo getApp() {
        return app;
    }

    public String getLink() {
        return link;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public int getImageType() {
        return imageType;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    public VideoSpec getVideoSpec() {
        return videoSpec;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /** The ad's title: its name. */
    public String getTitle() {
        return adInfo == null ? null : adInfo.name;
    }

    /** The ad's first image. */
    public String getImageUrl() {
        return adInfo == null || adInfo.images == null || adInfo.images.length == 0 ? null : adInfo.images[0];
    }

    public boolean isVideoAd() {
        return !TextUtils.isEmpty(videoUrl);
    }

    /** How the ad's images are fetched: the quality asked of the image server. */
    public static class ImageConfig {
        public int quality;
    }

    /** The video a native ad plays inside its own layout. */
    public static class VideoSpec {
        public boolean video;

        public boolean isVideo() {
            return video;
        }
    }
}
