package com.vivo.ad.model;

/** A segment of an ad video. */
public class VideoModel extends ShowTiming {
    /** Where the segment starts and ends in the video, in milliseconds. */
    public long startTime;
    public long endTime;
}
