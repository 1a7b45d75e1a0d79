/*
 * Typed getters by int key, most with a default overload; doubleValue has none.
 */
package com.bykv.vk.openvk.api.proto;

import java.util.Set;

/** Stand-in for the ad network SDK's key/value set passed through its bridge. */
public interface ValueSet {
    boolean isEmpty();

    Set<Integer> keys();

    int size();

    boolean containsKey(int key);

    String stringValue(int key);

    String stringValue(int key, String defValue);

    int intValue(int key);

    int intValue(int key, int defValue);

    long longValue(int key);

    long longValue(int key, long defValue);

    float floatValue(int key);

    float floatValue(int key, float defValue);

    double doubleValue(int key);

    boolean booleanValue(int key);

    boolean booleanValue(int key, boolean defValue);

    <T> T objectValue(int key, Class<T> clazz);

    <T> T[] arrayValue(int key, Class<T> clazz);

    interface ValueGetter<T> {
        T get();
    }
}
