package com.vivo.mobilead.model;

import com.vivo.mobilead.model.download.DownloadConfig;

/** Server addresses of the ad requests, set when the SDK is configured; and the constants of clicks and reports. */
public class AdModel {
    public static String adUrl;
    public static String AdDownloadConfig;

    /** Download config a click carries. */
    public static class AdDownloadConfig extends DownloadConfig {
        public static final int config = DEFAULT;
        public static final int defaultConfig = DEFAULT;
        public static final int clickTypeList = DEFAULT;
    }

    public static class Extra {
        public static final int value = DownloadConfig.DEFAULT;
    }

    /** Events an ad reports. */
    public static class AdEventType {
        public static final int CLICK = 1;
        public static final int SHOW = 2;
        public static final int PLAY_END = 3;
        public static final int JS_TRACK = 4;
        public static final int REWARD_VIDEO = 5;
        public static final int PLAY_COMPLETE = 6;
        public static final int VIDEO_START = 7;
    }

    /** Where a click came from. */
    public static class ClickSource {
        public static final int WEB = 1;
        public static final int VIEW = 2;
    }

    /** What a click does. */
    public static class ClickType {
        public static final int CONVERT = 1;
        public static final int INTERACTION = 2;
    }
}
