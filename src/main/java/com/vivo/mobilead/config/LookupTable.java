/*
 * Builds a shared string-to-string map once, when the JVM initializes this class, and exposes it
 * through a public static field for other code to read. The class has no methods: the static block
 * fills the map with 39 put calls, and each key and value comes from a decryptBase64 call on
 * either StringDecoder or StringDecryptor with a byte array and an int argument. Lookups through
 * entries only see these pairs after class initialization has finished.
 */
package com.vivo.mobilead.config;

import java.util.HashMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Holds no instance state, so callers use only the static field and never need an instance.
 */
public class LookupTable {
    /**
     * Declared before the static block so its initializer runs first; Java runs static
     * initializers in textual order, and the block's put calls depend on the map already existing.
     * The field is public and not final, so other code can add to, remove from or replace this map
     * after initialization.
     */
    public static HashMap<String, String> entries = new HashMap<>();

    static {
        // Each line decodes the key first, then the value, and the two may come from different
        // decoder classes. If two lines produce equal keys, HashMap keeps only the later value, so
        // the map can end up with fewer than 39 entries.
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 134), StringDecryptor.decryptBase64(new byte[]{}, 9));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 137), StringDecoder.decryptBase64(new byte[]{}, 51));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 29), StringDecryptor.decryptBase64(new byte[]{}, 87));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 186), StringDecryptor.decryptBase64(new byte[]{}, 155));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 44), StringDecryptor.decryptBase64(new byte[]{}, 84));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 66), StringDecryptor.decryptBase64(new byte[]{}, 71));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 160), StringDecoder.decryptBase64(new byte[]{}, 163));
        // Its value arguments match those on the line that fills the key from the StringDecryptor
        // call with 163, so those two keys may map to equal values.
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 192), StringDecryptor.decryptBase64(new byte[]{}, 152));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 69), StringDecoder.decryptBase64(new byte[]{}, 171));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 71), StringDecoder.decryptBase64(new byte[]{}, 90));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 202), StringDecoder.decryptBase64(new byte[]{}, 78));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 163), StringDecryptor.decryptBase64(new byte[]{}, 152));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 176), StringDecoder.decryptBase64(new byte[]{}, 5));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 160), StringDecryptor.decryptBase64(new byte[]{}, 233));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 127), StringDecryptor.decryptBase64(new byte[]{}, 238));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 2), StringDecoder.decryptBase64(new byte[]{}, 126));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 70), StringDecoder.decryptBase64(new byte[]{}, 38));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 173), StringDecryptor.decryptBase64(new byte[]{}, 183));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 251), StringDecryptor.decryptBase64(new byte[]{}, 58));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 179), StringDecryptor.decryptBase64(new byte[]{}, 22));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 5), StringDecryptor.decryptBase64(new byte[]{}, 214));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 175), StringDecoder.decryptBase64(new byte[]{}, 71));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 155), StringDecoder.decryptBase64(new byte[]{}, 200));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 115), StringDecryptor.decryptBase64(new byte[]{}, 52));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 188), StringDecryptor.decryptBase64(new byte[]{}, 226));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 244), StringDecryptor.decryptBase64(new byte[]{}, 229));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 206), StringDecryptor.decryptBase64(new byte[]{}, 226));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 135), StringDecoder.decryptBase64(new byte[]{}, 150));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 218), StringDecryptor.decryptBase64(new byte[]{}, 61));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 168), StringDecoder.decryptBase64(new byte[]{}, 134));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 178), StringDecoder.decryptBase64(new byte[]{}, 121));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 38), StringDecoder.decryptBase64(new byte[]{}, 24));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 79), StringDecoder.decryptBase64(new byte[]{}, 85));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 234), StringDecoder.decryptBase64(new byte[]{}, 57));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 161), StringDecoder.decryptBase64(new byte[]{}, 115));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 176), StringDecoder.decryptBase64(new byte[]{}, 187));
        entries.put(StringDecryptor.decryptBase64(new byte[]{}, 145), StringDecryptor.decryptBase64(new byte[]{}, 212));
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 112), StringDecryptor.decryptBase64(new byte[]{}, 209));
        // This is the last put; once it returns, initialization is complete and the map holds its
        // full set of pairs for every later reader.
        entries.put(StringDecoder.decryptBase64(new byte[]{}, 252), StringDecryptor.decryptBase64(new byte[]{}, 84));
    }

}
