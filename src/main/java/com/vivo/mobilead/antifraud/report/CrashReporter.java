/*
 * Builds a JSON crash report through a lazily created singleton. The instance copies
 * VivoAntiFraud.option once, when Holder is first initialized. App key and id therefore come from
 * the option as it was at that moment, and stay unset if it was null then. reportException fills a
 * ReportData with fixed type strings, OS version, model, app identifiers, the device IDs from
 * DeviceIdManager and a bounded stack trace. It then encodes that data with PayloadCodec and wraps
 * it in an outer JSON object.
 */
package com.vivo.mobilead.antifraud.report;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.device.ReportData;
import com.vivo.mobilead.deviceid.DeviceIdManager;
import com.vivo.mobilead.antifraud.util.PayloadCodec;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

public final class CrashReporter {

    private VivoAntiFraud.VivoOption option;

    public static final class Holder {
        /**
         * The JVM initializes Holder only on the first getInstance call, so the single instance is
         * created lazily and class initialization rules make this thread-safe.
         */
        private static final CrashReporter INSTANCE = new CrashReporter((byte) 0);

        private Holder() {}

        public static CrashReporter getInstance() {
            return INSTANCE;
        }
    }

    public static CrashReporter getInstance() {
        return Holder.getInstance();
    }

    private CrashReporter() {
        option = VivoAntiFraud.option;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    public CrashReporter(byte b) {
        this();
    }

    /**
     * Assembles the same device and app fields as reportException, but with a different type,
     * subtype and source and without a stack trace.
     */
    private ReportData buildBaseReport() {
        ReportData reportData = new ReportData();
        reportData.setType(StringDecryptor.decryptBase64(new byte[]{}, 120));
        reportData.setSubType(StringDecryptor.decryptBase64(new byte[]{}, 130));
        reportData.setSource(StringDecoder.decode(new byte[]{}, 5));
        reportData.setOsVersion(Build.VERSION.RELEASE);
        reportData.setModel(Build.MODEL);
        if (option != null) {
            reportData.setAppKey(option.getAppKey());
            reportData.setAppId(option.getAppId());
        }
        reportData.setOaid(DeviceIdManager.getInstance()
                .getOaid());
        reportData.setVaid(DeviceIdManager.getInstance()
                .getVaid());
        reportData.setAaid(DeviceIdManager.getInstance()
                .getAaid());
        return reportData;
    }

    /**
     * Concatenates the printed traces of the throwable and of each getCause in turn, capped at
     * 4096 characters; null input or any failure while printing yields an empty string.
     */
    private static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            Throwable current = throwable;
            while (current != null) {
                current.printStackTrace(pw);
                current = current.getCause();
            }
            pw.close();
            String stackTrace = sw.toString();
            // Example: a 6000-character trace is cut to its first 4096 characters.
            if (stackTrace.length() > 4096) {
                stackTrace = stackTrace.substring(0, 4096);
            }
            return stackTrace;
        } catch (Exception e) {
            return "";
        }
    }

    public final String reportException(Throwable throwable) {
        try {
            ReportData reportData = new ReportData();
            reportData.setType(StringDecoder.decode(new byte[]{}, 202));
            reportData.setSubType(StringDecryptor.decryptBase64(new byte[]{}, 32));
            reportData.setSource(StringDecoder.decode(new byte[]{}, 208));
            reportData.setOsVersion(Build.VERSION.RELEASE);
            reportData.setModel(Build.MODEL);
            if (option != null) {
                reportData.setAppKey(option.getAppKey());
                reportData.setAppId(option.getAppId());
            }
            reportData.setOaid(DeviceIdManager.getInstance()
                    .getOaid());
            reportData.setVaid(DeviceIdManager.getInstance()
                    .getVaid());
            reportData.setAaid(DeviceIdManager.getInstance()
                    .getAaid());
            reportData.setStackTrace(stackTraceToString(throwable));
            // ReportData is converted to JSON by PayloadCodec.toJson, turned into bytes in the
            // platform default charset, then encoded; the resulting string becomes one field of
            // the outer object.
            String reportDataContent = PayloadCodec.encode(PayloadCodec.toJson(reportData)
                    .toString()
                    .getBytes());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, 27), reportData.getReportId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 74));
            if (option != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, 119),
                        option.getAppId());
            }
            // A fixed numeric value of 1, not derived from the report.
            jsonObject.put(StringDecryptor.decryptBase64(new byte[]{}, 129), 1);
            jsonObject.put(StringDecryptor.decryptBase64(new byte[]{}, 216), reportDataContent);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 27), "");
            jsonObject.put(StringDecoder.decode(new byte[]{}, 226), "");
            return jsonObject.toString();
        } catch (Throwable t) {
            return t.toString();
        }
    }
}
