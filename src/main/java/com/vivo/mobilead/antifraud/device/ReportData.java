/*
 * Holds one crash report: an id fixed when the object is made, plus named string fields kept in
 * the order they were first set.
 */
package com.vivo.mobilead.antifraud.device;

import com.vivo.mobilead.antifraud.util.CodecUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/** The fields of one crash report. */
public final class ReportData {
    /**
     * Made once at construction; no setter changes it.
     */
    private final String reportId = CodecUtils.buildUniqueId();
    /**
     * LinkedHashMap keeps first-insertion order, so setting a field again replaces its value but
     * keeps its place.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setType(String type) {
        values.put("type", type);
    }

    public void setSubType(String subType) {
        values.put("subType", subType);
    }

    public void setSource(String source) {
        values.put("source", source);
    }

    public void setOsVersion(String osVersion) {
        values.put("osVersion", osVersion);
    }

    public void setModel(String model) {
        values.put("model", model);
    }

    public void setAppKey(String appKey) {
        values.put("appKey", appKey);
    }

    public void setAppId(String appId) {
        values.put("appId", appId);
    }

    public void setOaid(String oaid) {
        values.put("oaid", oaid);
    }

    public void setVaid(String vaid) {
        values.put("vaid", vaid);
    }

    public void setAaid(String aaid) {
        values.put("aaid", aaid);
    }

    public void setStackTrace(String stackTrace) {
        values.put("stackTrace", stackTrace);
    }

    public String getReportId() {
        return reportId;
    }

    /**
     * Returns the live map, so later setter calls show up in a map already handed out.
     */
    public Map<String, String> getValues() {
        return values;
    }
}
