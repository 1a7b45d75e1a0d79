package com.vivo.ad.model;

import java.util.ArrayList;

/** A feedback reason of an ad: id, title, subtitle and the finer reasons under it. */
public class AdItem {
    private final String id;
    private final String title;
    private final String subtitle;
    private final ArrayList<AdItem> subItems;

    public AdItem(String id, String title, String subtitle, ArrayList<AdItem> subItems) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.subItems = subItems;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ArrayList<AdItem> getSubItems() {
        return subItems;
    }
}
