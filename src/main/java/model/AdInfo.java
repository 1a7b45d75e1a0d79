/*
 * Holds one preloaded ad read from an entry of the stored ad list, together with the app, position
 * and click domain it belongs to. The constructor reads the ad id, resource URL, expiry, minutes,
 * the days it may show, and the position and id of a next ad. setLinkedAd then lets that next ad
 * be attached. Missing string keys read as empty strings and missing numbers as zero.
 */
package model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ads.AdCallback;
import app.ad.AdData;

/** A preloaded ad of one position, read from the stored ad list; it may link to an ad of another position. */
public class AdInfo extends AdData {
    private final String appId;
    private final String posId;
    private final String clickDomain;
    private final AdCallback callback;
    private final String adId;
    private final String resourceUrl;
    private final String nextPosId;
    private final String nextAdId;
    private List<AdTimeSlot> timeSlots = new ArrayList<>();
    private long preloadTime;
    private AdInfo linkedAd;

    public AdInfo(String appId, String posId, String clickDomain, String sourceName, JSONObject json, AdCallback callback) {
        this.appId = appId;
        this.posId = posId;
        this.clickDomain = clickDomain;
        // source, expireAt and minutes are fields of AdData.
        this.source = sourceName;
        this.callback = callback;
        adId = json.optString("uoid");
        resourceUrl = json.optString("resource_url");
        nextPosId = json.optString("next_pos_id");
        nextAdId = json.optString("next_ad_id");
        expireAt = json.optLong("expire_at");
        minutes = json.optInt("minutes");
        JSONArray slots = json.optJSONArray("time_slots");
        // Without time_slots the list stays empty; each item is kept as its string form.
        for (int i = 0; slots != null && i < slots.length(); i++) {
            timeSlots.add(new AdTimeSlot(slots.optString(i)));
        }
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public List<AdTimeSlot> getTimeSlots() {
        return timeSlots;
    }

    public void setTimeSlots(List<AdTimeSlot> timeSlots) {
        this.timeSlots = timeSlots;
    }

    /** The key its preload time is kept under: the position and the ad. */
    public String getPreloadKey() {
        // For posId "p1" and adId "a9" the key is "p1_a9"; an entry without uoid gives "p1_".
        return posId + "_" + adId;
    }

    public void setPreloadTime(long preloadTime) {
        this.preloadTime = preloadTime;
    }

    public String getNextPosId() {
        return nextPosId;
    }

    public String getNextAdId() {
        return nextAdId;
    }

    public AdInfo getLinkedAd() {
        return linkedAd;
    }

    public void setLinkedAd(AdInfo linkedAd) {
        this.linkedAd = linkedAd;
    }

    public String getPosId() {
        return posId;
    }

    public String getAdId() {
        return adId;
    }
}
