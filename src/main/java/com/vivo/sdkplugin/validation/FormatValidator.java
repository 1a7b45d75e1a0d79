/*
 * Static regular-expression checks for strings. One requires a non-empty string containing a
 * marker substring before testing for a full-string match; the other tests for a full match
 * directly. Both compile their pattern on every call.
 */
package com.vivo.sdkplugin.validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 参数格式校验工具
 */
public class FormatValidator {
    /**
     * 校验字符串非空、包含指定字符且完全匹配指定格式
     *
     * @param orderAmount 待校验的字符串
     * @return true表示格式正确
     */
    public static boolean isValidFormat(String orderAmount) {
        if (TextUtils.isEmpty(orderAmount) || !orderAmount
                .contains(StringDecoder.decode(new byte[]{}, 171))) {
            return false;
        }
         // Reached only for non-empty input that contains the marker, so the full-match test never
         // sees null.
         String regex =
                StringDecryptor.decryptBase64(new byte[]{}, 230);
        return Pattern.compile(regex).matcher(orderAmount).matches();
    }

    /**
     * 判断字符串是否完全匹配指定格式
     */
    public static boolean matchesPattern(String memberId) {
        // Unlike isValidFormat, this method has no empty check, so a null argument goes straight
        // to matcher(), which throws NullPointerException.
        return Pattern.compile(StringDecoder.decode(new byte[]{}, 19)).matcher(memberId).matches();
    }
}
