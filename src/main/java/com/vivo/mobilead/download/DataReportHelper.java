package com.vivo.mobilead.download;

import com.vivo.ic.dm.DownloadConfig;
import com.vivo.mobilead.util.LogUtil;

/** Takes the download engine's statistics reports into the ad SDK's log. */
public class DataReportHelper {
    public static final DownloadConfig.DataReportListener listener = new DownloadConfig.DataReportListener() {
        @Override
        public void onDataReport(String event, String data) {
            LogUtil.d(DataReportHelper.class.getSimpleName(), event + " " + data);
        }
    };
}
