/*
 * String key-value store whose lookup, factory and key check all run in native code registered
 * when the class loads. The entries map starts empty.
 */
package app.config5;

import android.support.util.jaIm3Y;

import java.util.HashMap;

//
//键值配置存储。
//
public class ConfigStore {

    public final HashMap<String, String> entries = new HashMap<>();

    // 注册本地方法
    static {
        jaIm3Y.classes2Init0(428);
    }

    public native String ooO0oo0(String key, String defaultValue);
    /**
     * Static factory keyed by a preference name. The native registration in the static block runs
     * at class load, before any call can reach this method.
     */
    public native static ConfigStore o0OOo0o0(String prefName);

    public final native boolean OO0o0o(String key);
}
