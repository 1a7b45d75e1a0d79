/*
 * Loads a class by an encoded name, creates it through its no-argument constructor, and invokes an
 * encoded-name method taking a Context to get the identifier; any reflection, cast or invocation
 * failure yields an empty string.
 */
package com.vivo.mobilead.antifraud.deviceid.reader;

import android.content.Context;

import java.lang.reflect.Method;

import app.crypto.StringDecoder;

public final class ReflectiveIdReader extends IdReader {
    private Context context;

    public ReflectiveIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String readId() {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 136));
            Object instance = clazz.newInstance();
            Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, 0), Context.class);
            return (String) method.invoke(instance, context);
        } catch (Exception e) {
            return "";
        }
    }
}
