/*
 * Keeps at most one plugin module record, as JSON under the key "module" in the private
 * "union_module" preferences. One lazily built instance serves all callers, and the first caller's
 * context opens the preferences.
 */
package com.vivo.unionsdk.module.update;

import android.content.Context;
import android.content.SharedPreferences;

/** The installed plugin module, saved as JSON. */
public class ModuleInfoStore {
    private static ModuleInfoStore instance;
    private final SharedPreferences prefs;

    private ModuleInfoStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_module", Context.MODE_PRIVATE);
    }

    public static synchronized ModuleInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new ModuleInfoStore(context);
        }
        return instance;
    }

    public ModuleInfo getModuleInfo() {
        String json = prefs.getString("module", null);
        return json == null ? null : ModuleInfo.fromJson(json);
    }

    /** The installed module, if its install finished. */
    public ModuleInfo getCurrent() {
        ModuleInfo info = getModuleInfo();
        // Returns the record only when its forceUpdate flag is true; a missing record or a false
        // flag both give null.
        return info != null && info.forceUpdate ? info : null;
    }

    /** Whether the named module is the installed one. */
    public boolean contains(String name) {
        ModuleInfo info = getModuleInfo();
        // A missing record or a null name gives false, and names must match exactly.
        return info != null && info.name != null && info.name.equals(name);
    }

    public void save(ModuleInfo info) {
        // Overwrites any earlier record, so only the last saved module is kept.
        prefs.edit().putString("module", ModuleInfo.toJson(info)).apply();
    }
}
