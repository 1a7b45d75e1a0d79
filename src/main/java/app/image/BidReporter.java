/*
 * Sends bid win, loss and exposure reports for ads: it fills placeholders in a report URL with
 * values turned into strings by NativeBridge, and sends the result through RequestSender.
 * Map-based entry points read ints and strings from a result map. They post the work to one
 * background handler thread, so reports run in posting order off the caller's thread. The static
 * reportedKeys set, keyed by slot string plus the bidding object's hashCode, stops repeat reports
 * only when canReport is on. EventDispatcher receives an event for every attempt, including
 * skipped ones.
 */
package app.image;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.ad.AdData;

import app.event.EventDispatcher;
import app.event.ReportParams;

import app.context.AppContextHolder;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class BidReporter {
    public static final String logTag = StringDecoder.decode(new byte[]
            {},
            132);
    /**
     * Filled only by cacheKey, mapping a key to the NativeBridge string for its value.
     */
    public static final Map<String, String> resultCache = new HashMap<String,
            String>();
    /**
     * Holds keys from buildReportKey after a report has been sent; nothing here removes them, so
     * they last for the process.
     */
    public static final Set<String> reportedKeys = new HashSet<String>();

    public static void postBidReport(final int i, final int i2, final String
            str, final String str2, final AdData adData, final ReportParams
                                             reportParams,
                                     final IBidding iBidding) {
        // Hands the report to the single worker thread, so the caller does not wait for URL
        // building or the request.
        WorkerHandler.handler.post(new Runnable() {
            @Override
            public void run() {
                reportWinNow(i, i2, str, str2, adData, reportParams,
                        iBidding);
            }
        });
    }

    public static void reportAction(String str, String str2, int i, int i2) {
        try {
            if (TextUtils.isEmpty(str)) {
                return;
            }
            // The price goes into the URL as the string returned by NativeBridge, not as the plain
            // number; an empty URL returns before any native call.
            String encryptValue = encryptValue(i);
            Log2.logFormat(logTag,
                    StringDecoder.decode(new byte[]
                            {
                            }, 131), i, encryptValue, str2);
            // An empty or null str2 falls back to a fixed default, so the placeholder is never
            // left unfilled.
            String substitutePrice = TextUtils.isEmpty(str2) ? StringDecoder.decode(new byte[]
                    {}, 50) : str2;
            // Three placeholders are replaced in turn, by the converted price, the substitute and
            // the plain decimal i2, before sanitizeUrl adjusts the result.
            RequestSender.requestWithPriority(sanitizeUrl(str.replace(StringDecoder.decode(new byte[]
                    {}, 23), encryptValue).replace(StringDecoder.decode(new byte[]
                    {}, 203), substitutePrice).replace(StringDecoder.decode(new byte[]
                    {}, 75), String.valueOf(i2))), true);
        } catch (Throwable th) {
            // Rethrows BridgeException and runtime errors unchanged rather than wrapping them.
            throw sneakyThrow(th);
        }
    }

    public static void reportCallback(String str, int i, int i2) {
        try {
            if (TextUtils.isEmpty(str)) {
                return;
            }
            String encryptValue = encryptValue(i);
            // Unlike reportAction, both numbers go through NativeBridge before they are put into
            // the exposure URL.
            String encryptValue2 = encryptValue(i2);
            Log2.logFormat(logTag,
                    StringDecoder.decode(new byte[]
                            {
                            }, 29), i, encryptValue, i2);
            RequestSender.requestWithPriority(sanitizeUrl(str.replace(StringDecryptor.decryptBase64(new byte[]
                    {}, 178), encryptValue).replace(StringDecoder.decode(new byte[]
                    {}, 38), encryptValue2)), true);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void reportExposure(int i, int i2, AdData adData, String str,
                                      ReportParams reportParams, IBidding iBidding) {
        // The event goes out before the duplicate check, so it is sent even when the report itself
        // is skipped.
        EventDispatcher.send(1408004, reportParams);
        // Reports when the setting is off or the key is new. Example: with the setting at "1", the
        // first call for key "s" plus hash 42 sends and stores "s42", and a second call only logs.
        if (!canReport() || !isReported(str, iBidding)) {
            Log2.logFormat(logTag,
                    StringDecoder.decode(new byte[]
                            {

                            }, 25), i, i2);
            if (adData != null) {
                reportCallback(adData.getExposureUrl(), i, i2);
            }
            // The key is stored even when adData is null and no URL was sent.
            reportedKeys.add(buildReportKey(str, iBidding));
            return;
        }
        Log2.logInfo(logTag,
                StringDecryptor.decryptBase64(new byte[]
                        {}, 54));
    }

    public static void reportExposureSimple(int i, AdData adData, String str,
                                            ReportParams reportParams,
                                            IBidding iBidding) {
        // -1 is the same value getIntFromMap gives for a missing entry.
        postExposure(i, -1, adData, str, reportParams, iBidding);
    }

    public static void reportExposureFromMap(Map<String, Object> map, AdData adData,
                                             String str, ReportParams reportParams,
                                             IBidding iBidding) {
        postExposure(getIntFromMap(map, StringDecoder.decode(new byte[]
                {}, 132)), getIntFromMap(map, StringDecryptor.decryptBase64(new byte[]
                {}, 212)), adData, str, reportParams, iBidding);
    }

    /**
     * Turns the int into its decimal string, for example 150 into "150", and returns what
     * NativeBridge.decryptText gives for it.
     */
    public static String encryptValue(int i) throws NativeBridge.BridgeException {
        return NativeBridge.decryptText(String.valueOf(i));
    }

    /**
     * Only a boxed Integer counts; a null map, a missing key, a Long or a numeric String all give
     * -1.
     */
    public static int getIntFromMap(Map<String, Object> map, String str) {
        if (map == null) {
            return -1;
        }
        Object obj = map.get(str);
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        return -1;
    }

    public static void postExposure(final int i, final int i2, final AdData adData,
                                    final String str, final ReportParams
                                            reportParams, final IBidding
                                            iBidding) {
        WorkerHandler.handler.post(new Runnable() {
            @Override
            public void run() {
                reportExposure(i, i2, adData, str, reportParams,
                        iBidding);
            }
        });
    }

    public static boolean isReported(String str, IBidding iBidding) {
        String buildReportKey = buildReportKey(str, iBidding);
        boolean contains = reportedKeys.contains(buildReportKey);
        Log2.logInfo(logTag,
                StringDecoder.decode(new byte[]
                        {}, 143) + buildReportKey + StringDecryptor.decryptBase64(new byte[]
                {}, 198) + contains);
        return contains;
    }

    public static String buildReportKey(String str, IBidding iBidding) {
        // Plain concatenation, so a null str becomes "null" followed by the hash, and a null
        // iBidding throws NullPointerException.
        return str + iBidding.hashCode();
    }

    public static void cacheKey(String str, int i) {
        try {
            if (TextUtils.isEmpty(str)) {
                return;
            }
            String encryptValue = encryptValue(i);
            Log2.logFormat(logTag, StringDecryptor.decryptBase64(new byte[]
                    {}, 55), encryptValue);
            resultCache.put(str, encryptValue);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void reportBidResult(final Map<String, Object> map, final String str,
                                       final AdData adData, final ReportParams
                                               reportParams, final IBidding iBidding) {
        // Missing or wrongly typed entries give -1 and "" here, and are passed on as they are.
        final int intFromMap = getIntFromMap(map, StringDecryptor.decryptBase64(new byte[]
                {}, 35));
        final int intFromMap2 = getIntFromMap(map, StringDecryptor.decryptBase64(new byte[]
                {}, 176));
        final String stringFromMap = getStringFromMap(map, StringDecryptor.decryptBase64(new byte[]
                {}, 0));
        postBidReport(intFromMap, intFromMap2, stringFromMap, str, adData,
                reportParams, iBidding);
    }

    public static void reportLoss(String str, int i) {
        try {
            // Builds the loss URL from a fixed template, putting in the slot string, the constant
            // 2 and the converted price, then runs it through sanitizeUrl.
            String sanitizeUrl = sanitizeUrl(StringUtils.replace(StringUtils.replace(StringUtils.replace(
                    StringDecryptor.decryptBase64(new byte[]
                            {}, 212), StringDecoder.decode(new byte[]
                            {}, 188), str), StringDecryptor.decryptBase64(new byte[]
                    {}, 83), String.valueOf(2)), StringDecoder.decode(new byte[]
                    {}, 34), encryptValue(i)));
            Log2.logFormat(logTag,
                    StringDecoder.decode(new byte[]
                            {}, 26), sanitizeUrl);
            RequestSender.requestWithPriority(sanitizeUrl, true);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void reportWin(int i, int i2, String str, String str2, AdData
            adData, ReportParams reportParams,
                                 IBidding iBidding) {
        // i2 also goes out as the session id, before the duplicate check.
        EventDispatcher.sendWithSessionId(1408005, reportParams, i2);
        if (!canReport() || !isReported(str2, iBidding)) {
            Log2.logFormat(logTag,
                    StringDecoder.decode(new byte[]
                            {

                            }, 157), i, i2, str, str2);
            // An i2 of 2 sends the loss report built from str2; any other value uses the ad's win
            // URL, and a null adData sends nothing but still records the key.
            if (i2 == 2) {
                reportLoss(str2, i);
            } else if (adData != null) {
                reportAction(adData.getWinUrl(), str, i, i2);
            }
            reportedKeys.add(buildReportKey(str2, iBidding));
            return;
        }
        Log2.logInfo(logTag,
                StringDecoder.decode(new byte[]
                        {

                        }, 215));
    }

    public static void reportWinNow(int i, int i2, String str, String
            str2, AdData adData,
                                    ReportParams reportParams,
                                    IBidding iBidding) {
        reportWin(i, i2, str, str2, adData, reportParams, iBidding);
    }

    public static String sanitizeUrl(String str) {
        // Puts AdConfig's configuration string in place of one placeholder; the value returned
        // also has a second placeholder removed.
        String replace = StringUtils.replace(str, StringDecryptor.decryptBase64(new byte[]
                {}, 115), AdConfig.getConfigString());
        try {
            AppContextHolder.getInstance().release();
            throw null;
        } catch (Exception ignored) {
            return StringUtils.replace(replace, StringDecryptor.decryptBase64(new byte[]
                    {}, 35), "");
        }
    }

    public static boolean canReport() {
        // prepare runs first so getSettings reads prepared settings; calling equals on the literal
        // makes a missing value give false instead of throwing.
        AppContextHolder.getInstance().prepare();
        // the setting that turns on reporting each key once
        return "1".equals(AppContextHolder.getInstance().getSettings().getValue(StringDecryptor.decryptBase64(new byte[]
                {}, 158)));
    }

    public static String getStringFromMap(Map<String, Object> map, String str) {
        // A null map, a missing key or a value that is not a String all give the empty string.
        if (map == null) {
            return "";
        }
        Object obj = map.get(str);
        if (obj instanceof String) {
            return (String) obj;
        }
        return "";
    }

    // 原样抛出异常，不做包装
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the compiler lets checked exceptions pass without a
        // throws clause; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    public static class WorkerHandler {
        public static final Handler handler;

        static {
            // The thread starts once, when the class loads; the handler posts to its looper, so
            // posted reports run one at a time in order.
            HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]
                    {}, 186));
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }
}
