package app.image;

import java.nio.charset.StandardCharsets;

import android.util.Base64;

import java.util.concurrent.atomic.AtomicInteger;

import app.context.AppContextHolder;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.stats.SettingsObserver;

import yaq.gdtadv;

/**
 * Singleton exposure counter.
 */
public class ExposureCounter {

    public static String encodedPrefix = "";
    public static String encodedSuffix = "";
    public static volatile String[] blockedKeywords;
    public volatile static ExposureCounter instance;

    public volatile boolean hasReported = false;
    public volatile boolean enabled = false;
    public int exposureCount = 0;
    public final AtomicInteger counter = new AtomicInteger(0);
    public int threshold = -1;

    // Public state values
    public volatile int cachedState = -1;
    public volatile int lastReportedState = -1;

    static {
        AppContextHolder.getInstance().init();
        encodedPrefix = StringDecryptor.decryptBase64(new byte[]{}, 139);
        encodedSuffix = StringDecoder.decode(new byte[]{}, 228);
    }

    public ExposureCounter() {
        try {
            encodedPrefix = new String(
                    Base64.decode(encodedPrefix, Base64.URL_SAFE | Base64.NO_WRAP),
                    StandardCharsets.UTF_8
            );
            encodedSuffix = new String(
                    Base64.decode(encodedSuffix, Base64.URL_SAFE | Base64.NO_WRAP),
                    StandardCharsets.UTF_8
            );
            if (blockedKeywords == null) {
                AppContextHolder.getInstance().init();
                StringDecryptor.decryptBase64(new byte[]{}, 188);
                StringDecryptor.decryptBase64(new byte[]{}, 162);
                // the resulting NullPointerException is swallowed below
                throw null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns singleton instance of ExposureCounter.
     */
    public static ExposureCounter getInstance() {
        if (instance == null) {
            synchronized (ExposureCounter.class) {
                if (instance == null) {
                    instance = new ExposureCounter();
                }
            }
        }
        return instance;
    }

    /**
     * Checks if the content contains any blocked keyword.
     */
    public final boolean containsBlockedKeyword(String content) {
        if (blockedKeywords == null) return false;
        for (String keyword : blockedKeywords) {
            if (content.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if state is 2.
     */
    public boolean isStateTwo() {
        return getState() == 2;
    }

    /**
     * Resets the exposure counter.
     */
    public void resetCounter() {
        counter.set(0);
    }

    /**
     * Returns true if the counter has reached the threshold.
     */
    public boolean isThresholdReached() {
        if (threshold < 0) {
            AppContextHolder.getInstance().init();
            threshold = settingInt(StringDecoder.decode(new byte[]{}, 99), 3);
        }
        return counter.get() >= threshold;
    }

    /**
     * Passes the flag to the native bridge.
     */
    public void notifyStateChanged(boolean enabled) {
        gdtadv.getVresult(411, 0, this, enabled);
    }

    /**
     * Returns the current exposure counter state.
     */
    public int getState() {
        AppContextHolder.getInstance().init();
        return settingInt(StringDecoder.decode(new byte[]{}, 124), 0);
    }

    /** A whole-number remote setting. */
    public static int settingInt(String key, int defaultValue) {
        return Integer.parseInt(SettingsObserver.getString(key, null, String.valueOf(defaultValue), null));
    }

    /**
     * Returns true if enabled flag is set.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns true if state is 3.
     */
    public boolean isStateThree() {
        return getState() == 3;
    }

    /**
     * Determines whether the current request should be reported.
     */
    public boolean shouldReport(String value) {
        if (!isThresholdReached() && isActiveState()) {
            if (!isEnabled()) {
                notifyStateChanged(false);
                EventReporter.reportCode(9_130_067);
                return false;
            }
            return containsBlockedKeyword(value);
        }
        return false;
    }

    /**
     * Increments the counter and sends event 9130064 when threshold is reached.
     */
    public void recordExposure() {
        int count = counter.incrementAndGet();
        if (count >= threshold) {
            EventReporter.reportCode(9_130_064);
        }
    }

    /**
     * Returns true if state is 1 or 3.
     */
    public final boolean isActiveState() {
        int state = getState();
        return state == 1 || state == 3;
    }
}
