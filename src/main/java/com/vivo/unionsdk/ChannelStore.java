/*
 * Wraps one private SharedPreferences file in a process-wide singleton made lazily from the
 * application context. Each getter reads straight from the file, and each setter writes one key
 * with apply, which updates the in-memory values at once and writes to disk later.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;


/** The union SDK's saved state: channel, its status, flags, uuid and the last config time. */
public class ChannelStore {
    private static ChannelStore instance;
    private final SharedPreferences prefs;

    private ChannelStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_channel", Context.MODE_PRIVATE);
    }

    public static synchronized ChannelStore getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelStore(context);
        }
        return instance;
    }

    public String getChannelInfo() {
        return prefs.getString("channel", null);
    }

    /**
     * Returns the same value as getChannelInfo: null while no channel is saved.
     */
    public String getChannel() {
        return getChannelInfo();
    }

    public void setChannelInfo(String channel) {
        prefs.edit().putString("channel", channel).apply();
    }

    public int getChannelStatus() {
        // Reads as 0 until a status is set.
        return prefs.getInt("channelStatus", 0);
    }

    public void setChannelStatus(int status) {
        prefs.edit().putInt("channelStatus", status).apply();
    }

    public long getLastConfigTime() {
        return prefs.getLong("lastConfigTime", 0);
    }

    public void setLastConfigTime(long time) {
        prefs.edit().putLong("lastConfigTime", time).apply();
    }

    public String getUuid() {
        return prefs.getString("uuid", null);
    }

    public void saveUuid(String uuid) {
        prefs.edit().putString("uuid", uuid).apply();
    }

    /**
     * Flags share the file with the fixed keys, so a flag named like channelStatus or uuid would
     * overwrite that value with a boolean.
     */
    public void setFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putFlag(String key, boolean value) {
        setFlag(key, value);
    }

    /**
     * A missing flag reads as false; getBoolean lets the caller choose the default instead.
     */
    public boolean isFlagEnabled(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
