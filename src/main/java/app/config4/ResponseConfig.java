/*
 * Parses a JSON object into typed fields: two top-level integers, two optional Settings objects,
 * an optional ItemList, and a list of NamedEntry objects that is also indexed by name. Each nested
 * class reads its own fields with optInt or optString, so a missing key gives 0, an empty string
 * or -1 instead of an error. Null input is logged and leaves every field but tag unset. Any
 * exception while parsing is printed, and the fields filled before it keep their values.
 */
package app.config4;

import app.netcity.Logger;

import android.support.util.jaIm3Y;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseConfig {
    public String tag;
    public int total;
    public Settings primarySettings;
    public Settings fallbackSettings;
    public int count;
    public ItemList items;
    public List<NamedEntry> entries;
    public HashMap<String, NamedEntry> entryMap;

    // Registers this class's native methods.
    static {
        jaIm3Y.classesInit0(116);
    }

    /**
     * On null input only tag is set, so entries and entryMap stay null and callers must check
     * them; on any other input both lists are created.
     */
    public ResponseConfig(JSONObject jsonObj) {
        tag = ResponseConfig.class.getSimpleName();
        if (jsonObj == null) {
            Logger.log(tag, StringDecoder.decrypt(new byte[]{}, 168));
            return;
        }
        try {
            // optInt returns 0 when the key is absent or its value is not numeric, so a missing
            // count reads as zero.
            count = jsonObj.optInt(StringDecryptor.decryptBase64(new byte[]{53, 52, 47, 103, 108, 56, 105, 108, 120, 76, 119, 61, 10}, 148));
            total = jsonObj.optInt(StringDecryptor.decryptBase64(new byte[]{}, 15));
            // Each nested object is tested for presence before it is built, so primarySettings
            // stays null rather than holding zeroed values when the object is missing.
            if (jsonObj.optJSONObject(StringDecoder.decrypt(new byte[]{}, 139)) != null) {
                primarySettings = new Settings(jsonObj.optJSONObject(StringDecryptor.decryptBase64(new byte[]{}, 193)));
            }
            if (jsonObj.optJSONObject(StringDecryptor.decryptBase64(new byte[]{}, 197)) != null) {
                fallbackSettings = new Settings(jsonObj.optJSONObject(StringDecryptor.decryptBase64(new byte[]{}, 115)));
            } else {
                // Only a missing fallback object is logged; a missing primary object or item array
                // is skipped without a message.
                Logger.log(tag, StringDecoder.decrypt(new byte[]{}, 230));
            }
            if (jsonObj.optJSONArray(StringDecoder.decrypt(new byte[]{}, 198)) != null) {
                items = new ItemList(jsonObj.optJSONArray(StringDecoder.decrypt(new byte[]{}, 213)));
            }
            JSONArray arrayDataObject = jsonObj.optJSONArray(StringDecryptor.decryptBase64(new byte[]{}, 67));
            // Both collections are created before the array is checked, so an empty or absent
            // array gives empty collections rather than null.
            entries = new ArrayList();
            entryMap = new HashMap();
            if (arrayDataObject != null && arrayDataObject.length() > 0) {
                for (int index = 0; index < arrayDataObject.length(); index++) {
                    JSONObject copyObj = arrayDataObject.getJSONObject(index);
                    NamedEntry elapsedObj = new NamedEntry(copyObj);
                    // Entries are keyed by name, so a repeated name replaces the earlier map value
                    // while both stay in the list; two entries named "a" give entries size 2 and
                    // entryMap size 1, holding the second.
                    entryMap.put(NamedEntry.getName(elapsedObj), elapsedObj);
                    entries.add(elapsedObj);
                }
            }
        } catch (Exception exception) {
            // An element that is not a JSON object makes getJSONObject throw, ending the loop
            // here; entries added before it are kept.
            exception.printStackTrace();
        }
    }

    public native int OO0o0o();

    public native ItemList o0OOo0o0();

    public native int o0o0O0();

    public native Settings ooO0oo0();

    public native Settings oooO0O0();

    /**
     * Holds six integer settings; each one is 0 when its key is absent.
     */
    public class Settings {
        public int level;
        public int mode;
        public int retries;
        public int threshold;
        public int timeout;
        public int window;

        /**
         * Expects a non-null object, which the outer constructor checks for before calling.
         */
        public Settings(JSONObject jSONObject) {
            this.mode = jSONObject.optInt(StringDecoder.decrypt(new byte[]{}, 30));
            this.level = jSONObject.optInt(StringDecryptor.decryptBase64(new byte[]{}, 212));
            this.threshold = jSONObject.optInt(StringDecryptor.decryptBase64(new byte[]{}, 122));
            this.retries = jSONObject.optInt(StringDecoder.decrypt(new byte[]{}, 227));
            this.window = jSONObject.optInt(StringDecryptor.decryptBase64(new byte[]{}, 223));
            this.timeout = jSONObject.optInt(StringDecoder.decrypt(new byte[]{}, 101));
        }
    }

    public class ItemList {
        public HashMap<String, Item> itemsByKey = new HashMap();
        public List<Item> itemList = new ArrayList();

        /**
         * Builds itemList in array order and itemsByKey keyed by title; items that share a title,
         * including untitled ones that read as "", leave only the last in the map. A null array
         * throws inside the try and leaves both collections empty.
         */
        public ItemList(JSONArray jSONArray) {
            try {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    Item ItemObj = new Item(jSONObject);
                    this.itemList.add(ItemObj);
                    this.itemsByKey.put(ItemObj.title, ItemObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class NamedEntry {
        public int bonus;
        public int maxLevel;
        public int minLevel;
        public String name;
        public int rank;

        /**
         * minLevel and bonus default to -1 when absent, so a missing value can be told apart from
         * an explicit 0; the other ints default to 0 and name to "".
         */
        public NamedEntry(JSONObject obj) {
            this.name = obj.optString(StringDecoder.decrypt(new byte[]{}, 79));
            this.minLevel = obj.optInt(StringDecoder.decrypt(new byte[]{}, 151), -1);
            this.maxLevel = obj.optInt(StringDecoder.decrypt(new byte[]{}, 203));
            this.rank = obj.optInt(StringDecryptor.decryptBase64(new byte[]{}, 195));
            this.bonus = obj.optInt(StringDecoder.decrypt(new byte[]{}, 22), -1);
        }

        /**
         * Supplies the key the outer constructor uses for entryMap.
         */
        public static String getName(NamedEntry obj) {
            return obj.name;
        }
    }

    public class Item {
        public int code;
        public int delay;
        public int duration;
        public int limit;
        public int offset;
        public int priority;
        public int size;
        public String title;
        public int weight;

        /**
         * limit alone defaults to -1; title defaults to "" and the other fields to 0.
         */
        public Item(JSONObject jSONObject) {
            this.title = jSONObject.optString(StringDecoder.decrypt(new byte[]{}, 220));
            this.code = jSONObject.optInt(StringDecoder.decrypt(new byte[]{}, 37));
            this.size = jSONObject.optInt(StringDecryptor.decryptBase64(new byte[]{}, 34));
            this.offset = jSONObject.optInt(StringDecryptor.decryptBase64(new byte[]{}, 25));
            this.duration = jSONObject.optInt(StringDecoder.decrypt(new byte[]{}, 129));
            this.delay = jSONObject.optInt(StringDecoder.decrypt(new byte[]{}, 234));
            this.weight = jSONObject.optInt(StringDecoder.decrypt(new byte[]{}, 248));
            this.priority = jSONObject.optInt(StringDecoder.decrypt(new byte[]{}, 172));
            this.limit = jSONObject.optInt(StringDecoder.decrypt(new byte[]{}, 43), -1);
        }
    }
}
