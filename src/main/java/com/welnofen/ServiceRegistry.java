package com.welnofen;

import app.hooks.ModuleExtension;
import app.services.ServiceMapHolder;
import stats.StatsClient;

import android.support.util.jaIm3Y;
import android.util.SparseArray;

import java.util.HashMap;

public final class ServiceRegistry implements ServiceMapHolder {

    private static final HashMap<Class, SparseArray<Object>> services;

    static {
        jaIm3Y.classes2Init0(158);
        services = new HashMap<>();
        SparseArray<Object> proxyServices = new SparseArray<>();

        proxyServices.put(0, new StatsClient());

        services.put(ModuleExtension.class, proxyServices);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> getServiceMap();
}
