package com.vivo.ad.model;

/** Creative of an ad: its type and the rules of sliding on it. */
public class AdCreative {
    private int type;
    private boolean slideUp;
    private boolean slideRight;
    private boolean useSlideArea;
    private boolean useSlideView;
    private AdPlayInfo playInfo;
    private AdPlayInfo visualInfo;
    private AdBrandInfo brandInfo;

    public int getType() {
        return type;
    }

    public boolean isSlideUp() {
        return slideUp;
    }

    public boolean isSlideRight() {
        return slideRight;
    }

    public boolean useSlideArea() {
        return useSlideArea;
    }

    public boolean useSlideView() {
        return useSlideView;
    }

    public AdPlayInfo getPlayInfo() {
        return playInfo;
    }

    public AdPlayInfo getVisualInfo() {
        return visualInfo;
    }

    public AdBrandInfo getBrandInfo() {
        return brandInfo;
    }
}
