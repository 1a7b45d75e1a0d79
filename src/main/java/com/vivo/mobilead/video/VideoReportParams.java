/*
 * A plain data holder with public mutable fields and no logic. Fields that are never set keep
 * Java's defaults: 0 for numbers and null for references.
 */
package com.vivo.mobilead.video;

import com.vivo.ad.model.AdItem2;

/** What a video-play report carries. */
public class VideoReportParams {
    public int playState;
    public AdItem2 adData;
    public String source;
    public long startTime;
    public long endTime;
    public int scene;
    public int reportType;
    public long playDuration;
    public String extra;
}
