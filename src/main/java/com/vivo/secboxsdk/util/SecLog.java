/*
 * Thin wrappers over android.util.Log that prefix every tag with a decoded string.
 */
package com.vivo.secboxsdk.util;

import android.util.Log;

import app.crypto.StringDecoder;

public final class SecLog {
  private static String buildTag(String baseTag) {
    // String.valueOf turns a null tag into the text null before the prefix is added.
    String text = String.valueOf(baseTag);
    return StringDecoder.decode(new byte[]{}, 46).concat(text);
  }

  public static int info(String baseTag, String message) {
    return Log.i(buildTag(baseTag), message);
  }

  public static int error(String baseTag, String error) {
    return Log.e(buildTag(baseTag), error);
  }

  public static int errorWithCause(String baseTag, String error, Throwable cause) {
    return Log.e(buildTag(baseTag), error, cause);
  }

}
