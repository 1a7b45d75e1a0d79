/*
 * Keeps one process-wide list of Module instances that ModuleLoader fills and then starts in
 * registration order.
 */
package com.vivo.unionsdk.module.startup;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringDecryptor;

/**
 * 模块注册表（单例）
 * 管理已注册的模块实例并统一启动
 */
public class ModuleRegistry {

    private List<Module> modules = new ArrayList<Module>();

    public static class Holder {
        private static final ModuleRegistry instance = new ModuleRegistry();

        public static ModuleRegistry getInstance() {
            return instance;
        }
    }

    private ModuleRegistry() {
    }

    public static ModuleRegistry getInstance() {
        return Holder.getInstance();
    }

    /**
     * There is no duplicate check, so registering the same module twice makes startAll start it
     * twice.
     */
    public void register(Module module) {
        modules.add(module);
    }

    public void startAll(Context context) {
        for (Module module : modules) {
            // Catching Throwable keeps one failing module from stopping the rest of the loop.
            try {
                module.start(context);
            } catch (Throwable t) {
                LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 105), StringDecryptor.decryptBase64(new byte[]{}, 77), t);
                StabilityReporter.getInstance().report(t, false);
            }
        }
    }

    /**
     * Returns the live list, so changes made by callers affect what startAll will run.
     */
    public List<Module> getModules() {
        return modules;
    }
}
