/*
 * Builds a string map from the static fields of a class whose name is decoded at run time, keeping
 * only fields whose lower-cased name occurs in a decoded name list. The extended flag picks which
 * list is used and first adds one named static value, with its own catch so the field scan still
 * runs if that lookup fails.
 */
package com.vivo.mobilead.antifraud.device2;

import java.lang.reflect.Field;
import java.util.HashMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import com.vivo.mobilead.antifraud.util.CodecUtils;
import com.vivo.mobilead.antifraud.util.ReflectionHelper;

public final class BuildInfoCollector {
    // Collects the static fields of a reflected class whose lower-case names appear in a decoded name list
    public static HashMap<String, String> getBuildInfo(boolean extended) {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            String className = CodecUtils.decode(StringDecoder.decode(new byte[0], 124));
            Field[] fields = ReflectionHelper.getFields(className);
            String encodedNames = extended ? StringDecryptor.decode(new byte[0], 7) : StringDecryptor.decode(new byte[0], 108);
            if (extended) {
                try {
                    Object staticValue = ReflectionHelper.getStaticValue(className, CodecUtils.decode(StringDecoder.decode(new byte[0], 128)));
                    if (staticValue != null) {
                        hashMap.put(CodecUtils.decode(StringDecryptor.decode(new byte[0], 52)), staticValue.toString());
                    }
                } catch (Throwable ignored) {
                }
            }
            String fieldNames = CodecUtils.decode(encodedNames);
            for (Field field : fields) {
                field.setAccessible(true);
                // Matching is a substring test on the whole list string, so a field name that
                // occurs inside a longer listed name also matches.
                String fieldName = field.getName().toLowerCase();
                if (fieldNames.contains(fieldName)) {
                    // A null field value or a non-static field throws here, and the outer catch
                    // then returns only the entries gathered so far.
                    hashMap.put(fieldName, field.get(null).toString());
                }
            }
        } catch (Exception ignored) {
        }
        return hashMap;
    }
}
