/*
 * A DexClassLoader for plugin code that sends class names with one fixed prefix straight to a
 * fallback loader. Other names load through the normal parent-first path, and any failure there is
 * retried on the fallback. The prefix route is taken only after setFallbackLoader has supplied a
 * non-null loader.
 */
package com.vivo.unionsdk.client.loader;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PluginClassLoader extends DexClassLoader {
    private ClassLoader fallbackLoader;

    // 重写loadClass：指定前缀的类交给fallback加载，其余先用自身加载，找不到再用fallback
    @Override
    public Class<?> loadClass(String className, boolean checkSelf) throws ClassNotFoundException {
        // Skipped when no fallback is set or the name is empty, so those names go through the
        // normal path.
        if (fallbackLoader != null && !TextUtils.isEmpty(className) && className.startsWith(StringDecryptor.decryptBase64(new byte[]{}, 101))) {
            return fallbackLoader.loadClass(className);
        }
        // Any Throwable, not just ClassNotFoundException, sends the lookup to the fallback.
        try {
            return super.loadClass(className, checkSelf);
        } catch (Throwable e) {
            LOG.d(StringDecoder.decryptBase64(new byte[]{}, 149), StringDecoder.decryptBase64(new byte[]{}, 9) + className);
            return fallbackLoader.loadClass(className);
        }
    }

    public void setFallbackLoader(ClassLoader fallbackLoader) {
        this.fallbackLoader = fallbackLoader;
    }

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }
}
