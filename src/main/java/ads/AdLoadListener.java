package ads;

import java.util.List;

import model.AdInfo;

/** Told the ads a preload found, or that it found none. */
public interface AdLoadListener {
    void onAdsLoaded(List<AdInfo> ads);

    void onNoAd();
}
