package com.sdk.nativebridge;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle that the game activity hands out as a LifecycleOwner.
 */
public class LifecycleHelper extends LifecycleRegistry {

    public LifecycleHelper(LifecycleOwner owner) {
        super(owner);
    }
}
