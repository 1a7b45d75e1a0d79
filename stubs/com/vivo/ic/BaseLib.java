package com.vivo.ic;

import android.content.Context;

/** Stand-in for the maker's common library's start: it keeps the application context. */
public final class BaseLib {
    private static Context context;

    private BaseLib() {
    }

    public static void init(Context context, String tag) {
        BaseLib.context = context.getApplicationContext();
    }
}
