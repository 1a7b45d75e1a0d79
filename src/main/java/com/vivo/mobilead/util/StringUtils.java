package com.vivo.mobilead.util;

import java.util.Random;

/** Text helpers of the ad views. */
public class StringUtils {
    private static final Random RANDOM = new Random();

    /** One of the given texts, picked at random. */
    public static String selectText(String... texts) {
        return texts[RANDOM.nextInt(texts.length)];
    }

    public static String concat(String... texts) {
        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            sb.append(text);
        }
        return sb.toString();
    }
}
