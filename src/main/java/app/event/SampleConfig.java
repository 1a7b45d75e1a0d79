/*
 * Parses one sampling rule from JSON and decides whether an event falls under it. The rule is
 * either fully enabled or built from three comma-separated integer lists: sample ids, group ids
 * and event types.
 */
package app.event;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import app.image.Log2;

public class SampleConfig {
    public static final String TAG = "";
    public final Set<Integer> eventIds = new HashSet();
    public boolean enabled;
    public final Set<Integer> groupIds = new HashSet();
    public final Set<Integer> sampleIds = new HashSet();

    public SampleConfig(JSONObject jsonObject) {
        try {
            // The rule is enabled only when the value is exactly 1; a missing value defaults to 0.
            this.enabled = jsonObject.optInt("", 0) == 1;
            // Empty pieces are skipped, so "4,,9" yields {4, 9}; a non-numeric piece throws, and
            // the catch below leaves the lists after it empty.
            for (String str : jsonObject.optString("", "").split(",")) {
                if (!TextUtils.isEmpty(str)) {
                    this.sampleIds.add(Integer.parseInt(str));
                }
            }
            for (String str2 : jsonObject.optString("", "").split(",")) {
                if (!TextUtils.isEmpty(str2)) {
                    this.groupIds.add(Integer.parseInt(str2));
                }
            }
            for (String str3 : jsonObject.optString("", "").split(",")) {
                if (!TextUtils.isEmpty(str3)) {
                    this.eventIds.add(Integer.parseInt(str3));
                }
            }
        } catch (Exception e) {
            Log2.logFormat(TAG, "parse error", e);
        }
    }

    public boolean isSampled(int i, Integer num) {
        if (this.enabled) {
            return true;
        }
        // Example: with eventIds {3}, type 5 is rejected, while type 3, 0 or null goes on; then id
        // 12345 matches groupIds {12} because 12345 / 1000 is 12.
        if (num == null || num.intValue() == 0 || this.eventIds.isEmpty() || this.eventIds.contains(num)) {
            if (this.sampleIds.contains(Integer.valueOf(i))) {
                return true;
            }
            return this.groupIds.contains(Integer.valueOf(i / 1000));
        }
        return false;
    }
}
