/*
 * Writes template cache events to the GDT error log: every index state, but only failed writes.
 */
package com.qq.e.comm.plugin.download;

import app.ad.AdConfig;
import template.TemplateEntry;

import com.qq.e.comm.util.GDTLogger;

/** Reports the template cache's index states and write results to the log. */
public class EventFactory {
    public static void reportIndexState(AdConfig adConfig, int state) {
        GDTLogger.e("template index " + adConfig + ": " + state);
    }

    public static void reportWriteResult(AdConfig adConfig, TemplateEntry entry, int result, Exception e) {
        // Result 0 goes unlogged; other results log the entry as id_version, plus any exception.
        if (result != 0) {
            GDTLogger.e("template write " + adConfig + " " + entry.getId() + "_" + entry.getVersion() + ": " + result + (e == null ? "" : " " + e));
        }
    }
}
