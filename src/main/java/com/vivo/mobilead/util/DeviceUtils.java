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
}
