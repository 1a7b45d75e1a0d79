package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdItem2;

import java.util.HashSet;
import java.util.Set;

/** The ads a kind of click has been recorded for. */
public class AdRecordManager {
    private final Set<String> recorded = new HashSet<>();

    public void record(AdItem2 adItem) {
        if (adItem != null) {
            recorded.add(adItem.getAdId());
        }
    }

    public boolean isRecorded(AdItem2 adItem) {
        return adItem != null && recorded.contains(adItem.getAdId());
    }
}
