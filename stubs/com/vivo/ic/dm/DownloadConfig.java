/*
 * Keeps the folder, progress gap (default 1000 ms) and thread count (default 1) the manager reads;
 * the Builder's other setters store nothing.
 */
package com.vivo.ic.dm;

/** Stand-in for the maker's download engine's settings, made by its Builder. */
public final class DownloadConfig {
    final String downloadDir;
    final int progressGapMs;
    final int concurrentNum;

    private DownloadConfig(Builder builder) {
        downloadDir = builder.dir;
        progressGapMs = builder.progressGapMs;
        concurrentNum = builder.concurrentNum;
    }

    /** What the engine reports for the host's statistics. */
    public interface DataReportListener {
        void onDataReport(String event, String data);
    }

    public static final class Builder {
        private final String dir;
        private int progressGapMs = 1000;
        private int concurrentNum = 1;

        public Builder(String dir) {
            this.dir = dir;
        }

        public Builder setAllowDownloadInMobile(boolean allow) {
            return this;
        }

        public Builder setAutoStartDownload(boolean autoStart) {
            return this;
        }

        public Builder setConcurrentNum(int num) {
            concurrentNum = num;
            return this;
        }

        public Builder setDetect(boolean detect) {
            return this;
        }

        public Builder setDownloadProgressGapMs(int gapMs) {
            progressGapMs = gapMs;
            return this;
        }

        public Builder setCoreSize(int coreSize) {
            return this;
        }

        public Builder setDataReportListener(DataReportListener listener) {
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
