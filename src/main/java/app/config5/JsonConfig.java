/*
 * Models a JSON configuration: a token and app id, lists of entries, groups and sections, and
 * per-item data. Each nested class parses its own JSONObject in native methods. Static factories
 * build an instance from a JSON string or from a Context. Three instance methods take a JSONArray
 * and return a boolean result. The outer class and each nested class register their natives in
 * their own static block, so each registration runs when that class first loads.
 */
package app.config5;

import android.content.Context;
import android.support.util.jaIm3Y;

import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

//
//JSON 配置类，持有分组、条目、区段列表及基础配置字段。
//

public class JsonConfig {
    /**
     * Static, so one value is shared across every JsonConfig instance.
     */
    public static String sharedTag = "";

    // 注册本地方法
    static {
        jaIm3Y.classes2Init0(527);
    }

    //基础配置字段 region
    public native String ooO0O0OO();
    public String token;
    public String appId;

    //配置条目 region
    public final ConfigEntryList entries = new ConfigEntryList();
    /**
     * ConfigEntryList is an inner, non-static class, so each list instance is tied to an enclosing
     * JsonConfig. The entries field is final, but the list contents stay mutable.
     */
    public class ConfigEntryList extends ArrayList<ConfigEntry> {}

    public final ConfigGroupList groups = new ConfigGroupList();
    /**
     * Unlike ConfigEntryList, this list type is static, so it can exist without a JsonConfig;
     * O0o0ooO0 returns one.
     */
    public static class ConfigGroupList extends ArrayList<ConfigGroup> {}

    /**
     * 包含额外字段和标签
     */
    public static class ConfigEntry {
        public String type;
        public String title;
        public String value;
        public int index;
        /**
         * params is allocated eagerly, while extras and tags start null; readers must check those
         * two for null before use.
         */
        public final HashMap<String, String> params = new HashMap<>();
        public HashMap<String, String> extras = null;
        public String[] tags = null;

        static {
            jaIm3Y.classes2Init0(668);
        }

        public native boolean OO0o0o(JSONObject json);

    }
    //配置条目 endregion

    //工具函数 region
    public static native String OO0o0o(Context context);
    public static native String oooO0O0(Context context);
    public final native boolean o0OOo0o0(String key);
    //工具函数 endregion

    public String description = StringDecryptor.decrypt(new byte[]{56, 112, 55, 121, 10}, 147);
    public String label = "";
    public boolean enabled = false;
            // 分组区段
    public final ConfigSectionList sections = new ConfigSectionList();
    public static class ConfigSectionList extends ArrayList<ConfigSection> {}
    /**
     * A titled section holding item ids and tags. Both lists are final and start empty, so they
     * can be appended to but never replaced.
     */
    public static class ConfigSection {
        public String title;
        public final ArrayList<Integer> itemIds = new ArrayList<>();
        public final ArrayList<String> tags = new ArrayList<>();

        static {
            jaIm3Y.classes2Init0(269);
        }

        public native boolean OO0o0o(JSONObject json);
    }
    /**
     * Named group with a category and kind that owns a final list of ConfigItem members.
     */
    public static class ConfigGroup {
        public String name;
        public String category;
        public String kind;
        public final ArrayList<ConfigItem> members = new ArrayList<>();

        static {
            jaIm3Y.classes2Init0(243);
        }

        /**
         * Plain field read: returns null when name is unset and throws NullPointerException for a
         * null group.
         */
        public static String nameOf(ConfigGroup group) {
            return group.name;
        }

        public native boolean o0o0O0(JSONObject json);
        public native void o0OOo0o0(JSONArray array);
        public native ArrayList<ConfigItem> oooO0O0();
        public native ConfigItem ooO0oo0(String key);
    }
    /**
     * One member of a group, holding keys, texts, links, a position and a count, plus native
     * accessors.
     */
    public static class ConfigItem {
        public String itemKey;
        public String title;
        public String name;
        public String description;
        public String iconUrl;
        public String url;
        public int position;
        public int count;

        static {
            jaIm3Y.classes2Init0(336);
        }

        public static String titleOf(ConfigItem item) {
            return item.title;
        }

        /**
         * Overwrites itemKey and returns the same key, so the assignment can be used inline in an
         * expression.
         */
        public static String setItemKey(ConfigItem item, String key) {
            item.itemKey = key;
            return key;
        }

        public native boolean O0OoO(JSONObject json);
        public native String o0o0O0();

        public native String o0oo();
        public native String ooO0oo0();
        public native String oooO0();
        public native int oooO0O0();
        public native String ooooOOoo();
    }
    public final native boolean o0o0O0(JSONArray array);
    public final native boolean o0oo(JSONArray array);
    public final native boolean ooO0oo0(JSONArray array);


    public native ConfigItem O0OoO(String groupKey, String itemKey);
    public native ConfigGroupList O0o0ooO0();


    public static native JsonConfig oooO0(String json);
    public static native JsonConfig o0ooOO0(Context context);

    public native String ooooOOoo();

}
