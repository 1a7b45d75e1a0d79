package app.ad;

/** An ad as the helpers see it: the tracking URLs reported when it is shown and when its bid wins. */
public class AdData {
    public String exposureUrl;
    public String winUrl;
    public String link;
    public String deepLink;

    public String getExposureUrl() {
        return exposureUrl;
    }

    public String getWinUrl() {
        return winUrl;
    }

    public String getLink() {
        return link;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
