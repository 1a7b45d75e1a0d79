/*
 * Builds a map by loading a class through the Context class loader, finding a public method that
 * takes one String, and calling it for each of four keys decoded through CodecUtils. Only
 * non-empty results are stored. Any failure returns what was gathered before it, possibly an empty
 * map.
 */
package com.vivo.mobilead.antifraud.device2;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import com.vivo.mobilead.antifraud.util.CodecUtils;

public final class ReflectedValueCollector {
    public static HashMap<String, String> collectValues() {
        HashMap<String, String> valueMap = new HashMap<String, String>();
        
        try {
            Class<?> loadedClass =
                    Context.class.getClassLoader().loadClass(
                            CodecUtils.decode(StringDecryptor.decryptBase64(new byte[]{}, 252)));
            Method lookupMethod = loadedClass.getMethod(
                    CodecUtils.decode(StringDecryptor.decryptBase64(new byte[]{}, 100)),
                    String.class);
            lookupMethod.setAccessible(true);

            List<String> keys = new ArrayList<>();
            keys.add(CodecUtils.decode(StringDecoder.decode(new byte[]{}, 226)));
            keys.add(CodecUtils.decode(StringDecoder.decode(new byte[]{}, 134)));
            keys.add(CodecUtils.decode(StringDecryptor.decryptBase64(new byte[]{}, 71)));
            keys.add(CodecUtils.decode(StringDecoder.decode(new byte[]{}, 33)));
            for (String key : keys) {
                // loadedClass is passed as the receiver, which Java ignores for a static method. A
                // non-String result throws ClassCastException, which ends the loop and is caught
                // below.
                String value = (String) lookupMethod.invoke(loadedClass, key);
                // Null or empty values are left out, so the map can hold fewer than four entries;
                // an absent key means no value was found.
                if (value != null && !value.isEmpty()) {
                    valueMap.put(key, value);
                }
            }
        } catch (Exception e) {
        }
        
        return valueMap;
    }
}
