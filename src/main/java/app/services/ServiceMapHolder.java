package app.services;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * Hands out a registry's services: for each hook interface, its implementations by slot. The
 * registries implement it under one of two names; each name answers with the other.
 */
public interface ServiceMapHolder {

    default HashMap<Class, SparseArray<Object>> OO0o0o() {
        return getServiceMap();
    }

    default HashMap<Class, SparseArray<Object>> getServiceMap() {
        return OO0o0o();
    }
}
