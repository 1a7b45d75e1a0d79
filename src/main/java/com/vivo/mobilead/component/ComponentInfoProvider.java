package com.vivo.mobilead.component;

import org.json.JSONArray;
import org.json.JSONObject;

/** Describes an ad view's components (the ad, its buttons, its close buttons) for reports. */
public interface ComponentInfoProvider {
    JSONObject getAdCompntInfo();

    JSONObject getCloseCompntInfo();

    JSONArray getBtnCompntInfos();

    JSONArray getCloseCompntInfos();
}
