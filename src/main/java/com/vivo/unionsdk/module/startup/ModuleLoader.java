/*
 * Registers module classes named in a map, then starts every registered module. Only keys with a
 * set prefix count, and their values name classes built through a no-argument constructor.
 */
package com.vivo.unionsdk.module.startup;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;
import java.util.Set;

import app.crypto.StringDecoder;

public class ModuleLoader {

    public static void loadModules(Context context, Map<String, String> modules) {
        Set<String> keySet = modules.keySet();
        for (String key : keySet) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (key.startsWith(StringDecoder.decode(new byte[]{}, 162))) {
                // 值为模块实现类的类名
                String value = modules.get(key);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                // Any failure here, such as a missing class, no usable constructor or a class that
                // is not a Module, is logged and reported, and the loop moves on to the next
                // entry.
                try {
                    Class<?> moduleCls = Class.forName(value);
                    Module module = (Module) moduleCls.newInstance();
                    ModuleRegistry.getInstance().register(module);
                } catch (Exception e) {
                    LOG.e(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 86) + value + StringDecoder.decode(new byte[]{}, 116), e);
                    StabilityReporter.getInstance().report(e, false);
                }
            }
        }
        // Starts the whole shared registry, not just this call's entries, so modules registered by
        // an earlier call start again.
        ModuleRegistry.getInstance().startAll(context);
    }
}
