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

    public AdItem2(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public AdInfo getAdInfo() {
        return adInfo;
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

    public ArrayList<AdItem> getFeedbackItems() {
        return feedbackItems;
    }

    public void setFeedbackItems(ArrayList<AdItem> feedbackItems) {
        this.feedbackItems = feedbackItems;
    }

    public FeedbackState getFeedbackState() {
        return feedbackState;
    }
}
