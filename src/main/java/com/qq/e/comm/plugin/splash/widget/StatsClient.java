package com.qq.e.comm.plugin.splash.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * The splash's stats overlay: a transparent view over the splash, tagged with the stats data or
 * id it reports under.
 */
class StatsClient {
    final View view;
    JSONObject statsData;
    int statsId;

    StatsClient(Context context) {
        view = new View(context);
    }

    void setStatsData(JSONObject statsData) {
        this.statsData = statsData;
    }

    void setStatsId(int statsId) {
        this.statsId = statsId;
    }

    /** Whether its data carries the ad's title, which it then shows itself. */
    boolean hasOwnTitle() {
        return statsData != null && !TextUtils.isEmpty(statsData.optString("title"));
    }

    void attach(ViewGroup parent, boolean hasContent, int duration, boolean hasTitle) {
        view.setTag(statsData != null ? statsData : statsId);
        parent.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }
}
