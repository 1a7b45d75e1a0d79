package com.vivo.unionsdk.module.startup;

import android.content.Context;

/** A part the init parameters name, started with the SDK. */
public interface Module {

    void start(Context context);
}
