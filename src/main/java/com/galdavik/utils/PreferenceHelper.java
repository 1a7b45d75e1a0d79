/*
 * Static wrappers around Android SharedPreferences opened in private mode. put writes a value with
 * the typed setter that matches its runtime class. get reads a value back, using the default's
 * class to pick the getter. remove, clear, contains and getAll pass straight through to the
 * preferences. Each method opens its preferences by a name decoded at call time, so no handle is
 * cached between calls. Writes go through EditorCompat.apply, which calls Editor.apply when
 * reflection finds it and falls back to commit otherwise.
 */
package com.galdavik.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PreferenceHelper {

    public static final String FILE_NAME = null;

    /*
     * 保存手机里面的 key-value，并兼容 apply() 异步提交
     */
    public static class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first loaded; a null result makes apply fall back
         * to commit on every call.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 查找 apply()
         */
        private static Method findApplyMethod() {
            try {
                Class<Editor> cls = Editor.class;
                // Looks up a public no-argument method on Editor by its decoded name; getMethod
                // throws NoSuchMethodException when it is absent, which is caught so the lookup
                // yields null.
                return cls.getMethod(StringDecryptor.decryptBase64(new byte[]{




                }, 18));
            } catch (NoSuchMethodException e) {
                // ignored
            }
            return null;
        }

        /*
         * 异步或者同步提交
         * */
        public static void apply(Editor editor) {
            // Any reflective failure lands in one of the ignored catches and falls through to
            // commit, so the edit is still written; a successful invoke returns early so the same
            // edit is not committed a second time.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                // ignored
            } catch (IllegalAccessException e) {
                // ignored
            } catch (InvocationTargetException e) {
                // ignored
            }
            editor.commit();
        }

        private EditorCompat() {
        }
    }

    /**
     * 存储
     */
    public static void put(Context context, String key, Object object) {


        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(new byte[]{




        }, 26), Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Any other non-null type is stored as its toString() text, e.g. a Double 2.5 becomes the
        // string "2.5". A null object writes nothing, but the editor is still applied.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object != null) {
            editor.putString(key, object.toString());
        }
        EditorCompat.apply(editor);

    }

    /**
     * 获取保存的数据
     */
    public static Object get(Context context, String key, Object defaultObject) {

        SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decryptBase64(new byte[]{




        }, 197), Context.MODE_PRIVATE);
        // The default's runtime class picks the getter, so callers must pass a default of the
        // stored type: storing 5L and reading with default 0 (an Integer) calls getInt on a long
        // entry, which SharedPreferences rejects with a ClassCastException. A null or unsupported
        // default returns null without reading.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }

    }

    /**
     * 删除保存的数据
     */
    public static void remove(Context context, String key) {

        SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decryptBase64(new byte[]{




        }, 173), Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.remove(key);
        EditorCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {

        SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decryptBase64(new byte[]{




        }, 149), Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        EditorCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {

        SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decryptBase64(new byte[]{




        }, 227), Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {

        SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decryptBase64(new byte[]{




        }, 153), Context.MODE_PRIVATE);
        return sp.getAll();
    }


}
