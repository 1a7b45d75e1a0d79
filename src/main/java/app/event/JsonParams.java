/*
 * Wraps a JSONObject with a chainable put for building event parameters.
 */
package app.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams {
    public JSONObject json;

    public JsonParams() {
        this(new JSONObject());
    }

    public JsonParams(JSONObject jsonObject) {
        this.json = jsonObject;
    }

    public JsonParams put(String str, Object obj) {
        // An empty or null key is ignored and the call still returns this for chaining.
        if (TextUtils.isEmpty(str)) {
            return this;
        }
        try {
            // putOpt adds nothing when the value is null, so null values are dropped.
            this.json.putOpt(str, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String toString() {
        return this.json.toString();
    }

    public JSONObject getJson() {
        JSONObject jSONObject = this.json;
        // Returns null for an empty or missing object, so callers can tell there are no
        // parameters.
        return (jSONObject == null || jSONObject.length() <= 0) ? null : this.json;
    }
}
