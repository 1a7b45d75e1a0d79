package com.vivo.mobilead.util;

/** Request-wide device values: the ad source of the last request, access method and device state. */
public class DeviceUtils {
    private static int adSource;

    public static void setAdSource(int source) {
        adSource = source;
    }

    public static int getAccessMethod() {
        return adSource;
    }

    /** Where a component stands on screen and its size, sent with a click. */
    public static org.json.JSONObject getComponentInfo(android.view.View view) {
        org.json.JSONObject info = new org.json.JSONObject();
        if (view == null) {
            return info;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        try {
            info.put("x", location[0]).put("y", location[1]).put("width", view.getWidth()).put("height", view.getHeight());
        } catch (org.json.JSONException e) {
        }
        return info;
    }

    public static int getDeviceState() {
        return 0;
    }

    private static com.vivo.ad.model.AdItem2 lastAd;

    /** 1 when the view is shown on screen, else 0. */
    public static int getViewState(android.view.View view) {
        return view != null && view.isShown() ? 1 : 0;
    }

    public static int getOrientation(android.content.Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /** Whether the text holds a Chinese character. */
    public static boolean isChinese(String text) {
        return text != null && text.matches(".*[\\u4e00-\\u9fa5].*");
    }

    /** Keeps the ad last acted on. */
    public static void recordAd(com.vivo.ad.model.AdItem2 adItem) {
        lastAd = adItem;
    }

    /** Fills the click with the ad's ids and the sizes of the clicked view and its host. */
    public static void fillClickInfo(com.vivo.ad.model.AdItem2 adItem, com.vivo.mobilead.model.AdClickData clickData,
                                     android.view.View view, android.view.View host) {
        if (adItem != null) {
            clickData.setAdId(adItem.getAdId()).setPositionId(adItem.getPositionId());
        }
        if (view != null) {
            clickData.setWidth(view.getWidth()).setHeight(view.getHeight());
        }
        if (host != null) {
            clickData.viewWidth = host.getWidth();
        }
    }
}
