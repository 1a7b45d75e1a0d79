/*
 * Wraps a JSONObject with chainable put methods that skip empty keys and log a JSONException
 * instead of throwing it. putString also skips empty values, and putObject skips null values. The
 * string constructor treats null, blank text or one fixed marker text as an empty object. It also
 * falls back to an empty object when parsing fails, so json is non-null after every constructor.
 */
package app.image;

import android.text.TextUtils;

import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {

    public static final String TAG = StringDecryptor.decryptBase64(new byte[]{} , 91);

    // Fields

    public JSONObject json;

    // Initializers

    public JsonBuilder() {
        json = new JSONObject();
    }

    public JsonBuilder(String value) {
        try {
            // The input is lowercased before the comparison, so any case variant of the marker
            // text also gives an empty object.
            if (value == null || value.trim().isEmpty() || value.toLowerCase().equals(StringDecryptor.decryptBase64(new byte[]{} , 62))) {
                json = new JSONObject();
            } else {
                json = new JSONObject(value);
            }
        } catch (JSONException e) {
            Log2.logErrorWith(TAG, e.getMessage(), e);
            json = new JSONObject();
        }
    }

    public static JsonBuilder of(String value) {
        return new JsonBuilder(value);
    }

    public JsonBuilder(JSONObject value) {
        // The given object is wrapped, not copied, so later puts change the caller's JSONObject.
        json = value != null ? value : new JSONObject();
    }

    public JsonBuilder putInt(String key , int value ) {
        try {
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            Log2.logErrorWith(TAG, e.getMessage(), e);
        }
        return this;
    }
    public JsonBuilder putString(String key, String value) {
        try {
            // Empty string values are dropped, whereas putInt and putLong always store their
            // value, zero included.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            Log2.logErrorWith(TAG, e.getMessage(), e);
        }
        return this;
    }

    public JSONObject getJson() {

        return json;
    }

    public JsonBuilder putLong(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            Log2.logErrorWith(TAG, e.getMessage(), e);
        }
        return this;
    }

    public JsonBuilder putObject(String key, Object value) {
        try {
            if (!TextUtils.isEmpty(key) && value != null) {
                // JSONObject.put rejects NaN or infinite doubles with a JSONException, which ends
                // up logged here.
                json.put(key, value);
            }
        } catch (JSONException e) {
            Log2.logErrorWith(TAG, e.getMessage(), e);
        }
        return this;
    }

    // Override

    @Override
    public String toString() {
        return json.toString();
    }

}
