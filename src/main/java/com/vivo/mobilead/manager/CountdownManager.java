package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdItem2;

/** Whether an ad's countdown action may run: once per ad. */
public class CountdownManager extends AdRecordManager {
    private static final CountdownManager instance = new CountdownManager();

    public static CountdownManager getInstance() {
        return instance;
    }

    public boolean isEnabled(AdItem2 adItem) {
        return !isRecorded(adItem);
    }
}
