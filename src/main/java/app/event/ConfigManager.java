/*
 * Turns experiment keys found in ad parameters into numeric sample ids and stamps matching ids
 * onto outgoing events. recordExtraParams chooses a key set (phsKeyMap when useSecondaryConfig is
 * set, otherwise sampleMap), reads each key from the target's params and stores one hashed number
 * per key through putHashedParam. attachSampleIds later calls getSampleIds, which checks each
 * SampleConfig against the event and collects the numbers stored for the keys that match. All
 * state sits in static concurrent maps shared across threads, so the numbers must be recorded
 * before events are dispatched for them to be attached.
 */
package app.event;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.target.AdTarget;

import org.json.JSONObject;

import app.image.Log2;

public class ConfigManager {
    /**
     * Only the keys of this map are read here, as the key set used when useSecondaryConfig is
     * true.
     */
    public static final Map<String, Boolean> phsKeyMap = new ConcurrentHashMap();
    /**
     * Event ids listed here never get sample ids attached.
     */
    public static final Map<Integer, Boolean> samplePlaceHolderMap = new ConcurrentHashMap();
    /**
     * Sampling rules by key; the key "*" acts as a wildcard that, when it matches, selects every
     * recorded number.
     */
    public static final Map<String, SampleConfig> sampleMap = new ConcurrentHashMap();
    /**
     * One number per key; the first value recorded for a key is kept.
     */
    public static final Map<String, Integer> sampleNumberMap = new ConcurrentHashMap();
    public static final String TAG = "";
    public static volatile boolean useSecondaryConfig = false;

    public static void recordExtraParams(AdTarget adTarget) {
        Set<String> keySet;
        if (useSecondaryConfig) {
            keySet = phsKeyMap.keySet();
        } else {
            keySet = sampleMap.keySet();
        }
        // An empty key set or a null target records nothing.
        if (!keySet.isEmpty() && adTarget != null) {
            try {
                JSONObject jSONObject = adTarget.params;
                if (jSONObject != null) {
                    for (String str : keySet) {
                        String optString = jSONObject.optString(str);
                        if (!TextUtils.isEmpty(optString)) {
                            putHashedParam(str, optString);
                        }
                    }
                }
            } catch (Throwable th) {
                Log2.logErrorWith(TAG, "record exp param error", th);
            }
        }
    }

    public static void putHashedParam(String str, String str2) {
        // Later values for a key already present are ignored, so a key's number is fixed by the
        // first non-empty value seen.
        if (!sampleNumberMap.containsKey(str)) {
            // Stores the hashCode of String.format applied to the key and its value.
            sampleNumberMap.put(str, String.format("", str, str2).hashCode());
        }
    }

    public static void attachSampleIds(EventRecord eventRecord) {
        // Does nothing when there are no sampling rules or when the event id is in
        // samplePlaceHolderMap.
        if (sampleMap.size() != 0 && !samplePlaceHolderMap.containsKey(eventRecord.getEventId())) {
            List<Integer> sampleIds = getSampleIds(eventRecord);
            int size = sampleIds.size();
            // An empty result leaves the event's sample ids unset.
            if (size != 0) {
                // Sorting gives a stable order, for example numbers 7, -3 and 12 are joined as
                // "-3,7,12".
                Collections.sort(sampleIds);
                eventRecord.setSampleIds(TextUtils.join(",", sampleIds));
            }
        }
    }

    public static List<Integer> getSampleIds(EventRecord eventRecord) {
        SampleConfig sampleConfig = sampleMap.get("*");
        // The wildcard is checked with a null type, so its event-type filter never rejects.
        if (sampleConfig != null && sampleConfig.isSampled(eventRecord.getEventId(), null)) {
            // Returns a new list of every recorded number, including numbers for keys that have no
            // rule in sampleMap.
            return new ArrayList(sampleNumberMap.values());
        }
        List<Integer> arrayList = new ArrayList();
        for (Map.Entry<String, SampleConfig> entry : sampleMap.entrySet()) {
            String str = entry.getKey();
            SampleConfig sampleConfig2 = entry.getValue();
            ReportParams reportParams = eventRecord.getReportParams();
            Integer valueOf;
            // Without report params the type is null, which SampleConfig.isSampled treats as
            // passing its event-type filter.
            if (reportParams == null) {
                valueOf = null;
            } else {
                valueOf = Integer.valueOf(reportParams.getType());
            }
            if (sampleConfig2.isSampled(eventRecord.getEventId(), valueOf)) {
                Integer number = sampleNumberMap.get(str);
                // A matching rule whose key has no recorded number adds nothing.
                if (number != null) {
                    arrayList.add(number);
                }
            }
        }
        return arrayList;
    }
}
