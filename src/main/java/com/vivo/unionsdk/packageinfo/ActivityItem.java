/*
 * Describes one activity or receiver read from the app's package: the name held by ComponentEntry,
 * a theme value, and the intent filters that ApkInfoParser adds one at a time while walking the
 * parsed package.
 */
package com.vivo.unionsdk.packageinfo;

import android.content.IntentFilter;

import java.util.ArrayList;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ActivityItem extends ComponentEntry {

    /**
     * The constructor creates this list empty, so getIntentFilters returns a list even when no
     * filters were added.
     */
    private ArrayList<IntentFilter> intentFilters;
    private int theme;

    public ActivityItem(String name) {
        super(name);
        intentFilters = new ArrayList<IntentFilter>();
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[0], 139) + getName() + StringDecryptor.decryptBase64(new byte[0], 76) + intentFilters + StringDecryptor.decryptBase64(new byte[0], 1);
    }

    public void addIntentFilter(IntentFilter intentFilter) {
        if (intentFilter != null) {
            intentFilters.add(intentFilter);
        }
    }

    public ArrayList<IntentFilter> getIntentFilters() {
        return intentFilters;
    }

    public int getTheme() {
        return theme;
    }
}
