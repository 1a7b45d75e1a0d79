/*
 * Loads the ads stored on disk for an ad position, filters them, and passes them to a listener.
 * Control runs from preload through startPreload and loadAdsWithReport into parseAdList.
 * parseAdList turns each JSON item into an AdInfo and recurses along next-position links so it can
 * attach a linked ad. filterValidItems then keeps only ads whose resource file is cached and that
 * have a slot dated today in GMT+8. State shared across calls is the singleton instance, a map of
 * preload times keyed by preload key, a lock held around file reads, and a per-thread set of
 * positions being parsed.
 */
package ad.preload;

import ads.AdCallback;
import app.ad.AdConfig;
import ads.AdLoadListener;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import model.AdInfo;
import model.AdTimeSlot;

import app.event.EventDispatcher;
import app.event.ReportEvent2;
import app.event.ReportParams;

import app.context.AppContextHolder;

import app.image.AdUtils;
import app.image.FileUtils2;
import app.image.Log2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdPreloader extends AdPreloadBase {
    /**
     * The one shared instance, which getInstance returns.
     */
    public static final AdPreloader instance = new AdPreloader();
    /**
     * When parseAdList builds an AdInfo with a non-empty preload key, it copies any time found
     * here for that key onto the ad. The concurrent map allows lookups from several threads.
     */
    public Map<String, Long> preloadTimes = new ConcurrentHashMap<String, Long>();
    public String requestId;
    /**
     * Held only while the position file is read, so reads through this instance run one at a time.
     */
    public final Object lock = new Object();
    public long lastLoadTime;
    /**
     * Holds the posId of each parseAdList level on this thread that is currently recursing.
     * Because it is thread-local, parses running on different threads never block each other's
     * chains.
     */
    private final ThreadLocal<Set<String>> parsingPosIds = new ThreadLocal<Set<String>>() {
        @Override
        protected Set<String> initialValue() {
            return new HashSet<String>();
        }
    };

    /**
     * The cache path is the cache root plus the hashed resource URL. The result is true only if
     * that file exists.
     */
    public static boolean hasCachedFile(AdInfo adInfo) {
        File cachedFile = new File(FileUtils2.getCacheRoot(), FileUtils2.hashFileName(adInfo.getResourceUrl()));
        if (!cachedFile.exists()) {
            return false;
        }

        return true;
    }


    public static AdPreloader getInstance() {
        return instance;
    }

    /**
     * Wraps the event id and params in an event with the given timestamp and status 0, then
     * dispatches it.
     */
    public static void reportEvent(int eventId, ReportParams params, long time) {
        ReportEvent2 event = new ReportEvent2(eventId);
        event.setTimestamp(time);
        event.setStatus(0);
        event.setReportParams(params);
        EventDispatcher.dispatchRequest(event);
    }

    // Keeps only ads whose file is cached and that have a time slot for today (GMT+8).
    public static List<AdInfo> filterValidItems(List<AdInfo> list) {
        // missingCount counts ads with no cached file. invalidCount counts ads with no slot today
        // or that have expired. Both are reported only when no ad survives.
        int missingCount = 0;
        int invalidCount = 0;
        List<AdInfo> result = new ArrayList();
        if (list != null && list.size() > 0) {
            // The date is taken in GMT+8. An instant at 17:00 UTC is already 01:00 of the next day
            // there, so today names that next day.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
            Iterator iterator = list.iterator();

            AdTimeSlot slot;
            while (iterator.hasNext()) {
                AdInfo adInfo = (AdInfo) iterator.next();
                if (!AdPreloader.hasCachedFile(adInfo)) {
                    ++missingCount;
                } else {
                    // Only slots dated today are collected. A kept ad loses its slots for other
                    // days.
                    ArrayList todaySlots = new ArrayList();
                    List slots = adInfo.getTimeSlots();
                    boolean hasToday = false;
                    Iterator slotIterator;
                    if (slots != null && slots.size() > 0) {
                        slotIterator = slots.iterator();

                        while (slotIterator.hasNext()) {
                            slot = (AdTimeSlot) slotIterator.next();
                            if (today.equals(slot.getDate())) {
                                hasToday = true;
                                todaySlots.add(slot);
                            }
                        }
                    }

                    // A passing ad is changed in place: its slot list is replaced by today's
                    // slots.
                    if (hasToday && !AdUtils.isExpired(adInfo)) {
                        adInfo.setTimeSlots(todaySlots);
                        result.add(adInfo);
                    } else {
                        ++invalidCount;
                    }
                }
            }
        }

        // This event also fires for a null or empty input, with both counts zero.
        if (result.size() == 0) {
            EventDispatcher.sendFull(1013011, null, missingCount, invalidCount, null);
        }

        return result;
    }

    public List<AdInfo> loadAds(String appId, String posId, String clickDomain, String sourceName, AdConfig config, AdCallback callback) {
        // A top-level parse, so no parent is passed and the whole list is returned.
        return this.parseAdList(appId, posId, clickDomain, sourceName, config, callback, null);
    }




    public List<AdInfo> loadAdsWithReport(String appId, String posId, String clickDomain, String sourceName, AdConfig config, AdCallback callback) {
        List<AdInfo> loaded = this.loadAds(appId, posId, clickDomain, sourceName, config, callback);
        List<AdInfo> valid = filterValidItems(loaded);
        // Event 2011008 is sent only when ads were loaded but none passed the filter. It uses
        // lastLoadTime as its timestamp.
        if (loaded.size() > 0 && valid.size() <= 0) {
            ReportParams params = (new ReportParams()).setPosId(posId);
            AdPreloader.reportEvent(2011008, params, this.lastLoadTime);
        }

        return valid;
    }


    public void preload(AdConfig config, AdCallback callback, String appId, String posId, String clickDomain, AdLoadListener listener, String sourceName, LoadAdParams loadAdParams, int sessionId) {
        ReportParams params = (new ReportParams()).setPosId(posId);
        // When the check on posId returns false, an error is logged and event 1012002 is sent.
        // Nothing is preloaded and the listener is not called.
        if (!com.qq.e.comm.plugin.splash.ooO0O0OO_2.OO0o0o(posId)) {
            GDTLogger.e("preload \u9884\u52a0\u8f7d\u8c03\u7528\u8fc7\u4e8e\u9891\u7e41");
            EventDispatcher.send(1012002, params);
        } else {
            this.startPreload(config, callback, appId, posId, clickDomain, listener, sourceName, loadAdParams, sessionId);
        }
    }

    /**
     * Returns the ads stored for posId in file order, skipping items whose install status is
     * non-zero. A non-null parent means the call is made to find that parent's linked ad.
     */
    public List<AdInfo> parseAdList(String appId, String posId, String clickDomain, String sourceName, AdConfig config, AdCallback callback, AdInfo parent) {
        ArrayList result = new ArrayList();
        // An empty posId, or an empty or missing file, gives an empty list.
        if (TextUtils.isEmpty(posId)) {
            return result;
        }

        String content;
        synchronized (lock) {
            content = FileUtils2.readFileAsString(FileUtils2.getFileInDataDir(posId));
        }

        if (TextUtils.isEmpty(content)) {
            return result;
        }

        JSONArray array = null;

        try {
            // Two formats are accepted: a bare array, or an object whose "list" holds the array
            // and whose control config goes to applyCtrlConfig.
            if (content.startsWith("[")) {
                array = new JSONArray(content);
            } else {
                JSONObject object = new JSONObject(content);
                array = object.optJSONArray("list");
                this.applyCtrlConfig(posId, object);
            }
        } catch (JSONException e) {
            // If the text cannot be parsed, the error is logged and the array stays null, so the
            // result is empty.
            Log2.logException(e.getMessage(), e);
        }

        if (array != null && array.length() > 0) {
            Context context = AppContextHolder.getInstance().getContext();

            for (int i = 0; i < array.length(); ++i) {
                JSONObject item = array.optJSONObject(i);
                if (AdUtils.getInstallStatus(context, item) != 0) {
                    Log2.logValues("preload filter:" + item.optString("uoid"));
                } else {
                    AdInfo adInfo = new AdInfo(appId, posId, clickDomain, sourceName, item, callback);
                    // Restores a preload time recorded earlier for this key, if there is one.
                    if (!TextUtils.isEmpty(adInfo.getPreloadKey())) {
                        Long preloadTime = this.preloadTimes.get(adInfo.getPreloadKey());
                        if (preloadTime != null) {
                            adInfo.setPreloadTime(preloadTime);
                        }
                    }

                    result.add(adInfo);
                    if (!TextUtils.isEmpty(adInfo.getNextPosId()) && !TextUtils.isEmpty(adInfo.getNextAdId())) {
                        // Skipping a next posId equal to the current one, or to one already being
                        // parsed further up, stops an ad from recursing into a position in its own
                        // chain. The recursive call's list is discarded;
                        // it is made only so the linked ad gets set.
                        Set<String> parsing = this.parsingPosIds.get();
                        if (!posId.equals(adInfo.getNextPosId()) && !parsing.contains(adInfo.getNextPosId())) {
                            // The current posId is added only for the duration of the nested call
                            // and removed in finally, so the set is left clean even if that call
                            // throws. For a chain A to B to A, parsing B finds A in the set and
                            // does not recurse back.
                            parsing.add(posId);
                            try {
                                this.parseAdList(appId, adInfo.getNextPosId(), clickDomain, sourceName, config, callback, adInfo);
                            } finally {
                                parsing.remove(posId);
                            }
                        }
                    }

                    // The first ad matching both the parent's next posId and next adId becomes the
                    // linked ad. The loop then stops, so the returned list ends at that ad.
                    if (parent != null && parent.getLinkedAd() == null && adInfo.getPosId().equals(parent.getNextPosId()) && adInfo.getAdId().equals(parent.getNextAdId())) {
                        parent.setLinkedAd(adInfo);
                        break;
                    }
                }
            }
        }

        return result;
    }

    public void startPreload(AdConfig config, AdCallback callback, String appId, String posId, String clickDomain, AdLoadListener listener, String sourceName, LoadAdParams loadAdParams, int sessionId) {
        ReportParams params = (new ReportParams()).setPosId(posId);
        // Event 1012001 is sent before loading, so it fires even when no ad results.
        EventDispatcher.sendWithSessionId(1012001, params, sessionId);
        // reads the ads stored for this position and hands them to the listener
        List<AdInfo> ads = AppContextHolder.getInstance().isInitialized()
                ? this.loadAdsWithReport(appId, posId, clickDomain, sourceName, config, callback) : new ArrayList<AdInfo>();
        // Each call notifies the listener exactly once. An uninitialized context gives an empty
        // list and so onNoAd.
        if (ads.isEmpty()) {
            listener.onNoAd();
        } else {
            listener.onAdsLoaded(ads);
        }
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
