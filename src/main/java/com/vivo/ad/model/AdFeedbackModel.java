package com.vivo.ad.model;

import java.util.AbstractMap;
import java.util.HashMap;

/** The feedback reasons an ad offers, by id. */
public class AdFeedbackModel {
    private final HashMap<String, String> reasons = new HashMap<>();

    public AbstractMap<String, String> getReasons() {
        return reasons;
    }
}
