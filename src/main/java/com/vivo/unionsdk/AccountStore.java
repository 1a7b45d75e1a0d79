/*
 * Holds one lazily made instance per process, bound to the application context. It writes the
 * given account under one key of a private preferences file, replacing the previous value; apply
 * saves it asynchronously.
 */
package com.vivo.unionsdk;

import android.content.Context;

/** Keeps the account that signed in last through the web. */
public class AccountStore {
    private static AccountStore instance;
    private final Context context;

    private AccountStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStore(context);
        }
        return instance;
    }

    public void saveAccount(String account) {
        context.getSharedPreferences("union_account", Context.MODE_PRIVATE).edit().putString("account", account).apply();
    }
}
