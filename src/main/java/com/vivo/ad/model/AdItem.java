/*
 * Serves two roles in one class. It is a creative whose interaction mode, click type, transparency
 * and boolean switches the templates read. It is also a feedback reason tree whose sub-items are
 * themselves AdItem objects. Only the four-argument constructor sets the reason fields; the
 * no-argument one leaves id, title, subtitle and subItems null. isValid judges the creative part
 * alone.
 */
package com.vivo.ad.model;

import java.util.ArrayList;

/**
 * Creative of one ad as the templates read it (its interaction mode and switches), and a feedback
 * reason of an ad (id, title, subtitle and the finer reasons under it).
 */
public class AdItem extends AdCreative {
    private String materialUrl;
    private AdPlayInfo floatInfo;
    private int interactionMode;
    private int clickType;
    private int alphaPercent;
    private boolean skipEnabled;
    private boolean autoPlay;
    private boolean slideEnabled;
    private boolean holdEnabled;
    private boolean clickDisabled;
    private boolean tapOnly;
    private boolean shake;
    private boolean clicked;

    public boolean isValid() {
        // Only a null materialUrl fails, so an empty string still counts as valid.
        return materialUrl != null;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public AdPlayInfo getFloatInfo() {
        return floatInfo;
    }

    public int getInteractionMode() {
        return interactionMode;
    }

    public int getClickType() {
        return clickType;
    }

    public int getAlphaPercent() {
        return alphaPercent;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isSlideEnabled() {
        return slideEnabled;
    }

    public boolean isHoldEnabled() {
        return holdEnabled;
    }

    public boolean isClickDisabled() {
        return clickDisabled;
    }

    public boolean isTapOnly() {
        return tapOnly;
    }

    public boolean hasShake() {
        return shake;
    }

    /**
     * Only ever sets the flag to true; no method here clears it.
     */
    public void markClicked() {
        clicked = true;
    }

    private String id;
    private String title;
    private String subtitle;
    private ArrayList<AdItem> subItems;

    public AdItem() {
    }

    public AdItem(String id, String title, String subtitle, ArrayList<AdItem> subItems) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        // The list is stored as given, not copied, so later changes made by the caller show
        // through getSubItems.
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
