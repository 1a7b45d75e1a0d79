/*
 * Decides whether a URL belongs to an allowed set of domains. The public single-argument check
 * rejects empty URLs and URLs lacking both decoded prefixes, then builds a two-entry domain list
 * and delegates to the two-argument overload, logging any exception as false. That overload
 * replaces characters listed in the static table so java.net.URI can parse the string, then tests
 * its host against each domain by suffix.
 */
package com.vivo.unionsdk.u;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public final class b {
    private static final HashMap<Character, String> OooO00o = new HashMap();

    /**
     * Returns true only when whole starts with a decoded prefix, its host is non-empty, and the
     * host with a decoded string prepended ends with some domain. A domain lacking a decoded
     * prefix gets one prepended first. The first match returns immediately.
     */
    public static boolean OooO00o(String whole, ArrayList<String> domains) throws URISyntaxException {
        if (whole.startsWith(StringDecoder.decode(new byte[] {}, 137))) {
            // If the string still cannot be parsed after replacement, URI throws
            // URISyntaxException, which this method passes on to its caller.
            String cookieHost = new URI(b.OooO0O0(whole)).getHost();
            if (TextUtils.isEmpty(cookieHost)) {
                return false;
            }
            cookieHost = StringDecryptor.decryptBase64(new byte[] {}, 123) + cookieHost;
            Iterator<String> it = domains.iterator();
            while (true) {
                if (it.hasNext()) {
                    String domain = it.next();
                    if (!domain.startsWith(StringDecryptor.decryptBase64(new byte[] {}, 230))) {
                        domain = StringDecryptor.decryptBase64(new byte[] {}, 141) + domain;
                    }
                    // A domain shorter than two characters never matches, even when it is a suffix
                    // of the host.
                    if (cookieHost.endsWith(domain) && domain.length() >= 2) {
                        return true;
                    }
                } else {
                    break;
                }
            }
        }
        return false;
    }

    // Replaces every character found in the table before the string is parsed as a URI.
    private static String OooO0O0(String origin) {
        // Example: in "a b" only the space has a table entry, so it is swapped for its replacement
        // while a and b are copied through.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < origin.length(); i++) {
            char curChar = origin.charAt(i);
            if (OooO00o.containsKey(curChar)) {
                builder.append(OooO00o.get(curChar));
            } else {
                builder.append(curChar);
            }
        }
        return builder.toString();
    }

    /**
     * Null or empty URLs, and URLs without either accepted prefix, return false before any
     * parsing.
     */
    public static boolean OooO00o(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!(url.startsWith(StringDecryptor.decryptBase64(new byte[] {}, 59)) || url.startsWith(StringDecryptor.decryptBase64(new byte[] {}, 165)))) {
            return false;
        }
        ArrayList<String> domains = new ArrayList();
        domains.add(StringDecoder.decode(new byte[] {}, 67));
        domains.add(StringDecoder.decode(new byte[] {}, 164));
        try {
            return b.OooO00o(url, domains);
        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptBase64(new byte[] {}, 28), StringDecoder.decode(new byte[] {}, 68), e);
            return false;
        }
    }

    static {
        // Built once at class load with ten keys, among them space, quote, percent and the braces.
        // No other code writes the table.
        b.OooO00o.put('|', StringDecoder.decode(new byte[] {}, 74));
        b.OooO00o.put('>', StringDecoder.decode(new byte[] {}, 119));
        b.OooO00o.put('<', StringDecoder.decode(new byte[] {}, 158));
        b.OooO00o.put('%', StringDecoder.decode(new byte[] {}, 25));
        b.OooO00o.put('{', StringDecoder.decode(new byte[] {}, 217));
        b.OooO00o.put('}', StringDecryptor.decryptBase64(new byte[] {}, 101));
        b.OooO00o.put('^', StringDecryptor.decryptBase64(new byte[] {}, 186));
        b.OooO00o.put('`', StringDecryptor.decryptBase64(new byte[] {}, 54));
        b.OooO00o.put(' ', StringDecoder.decode(new byte[] {}, 6));
        b.OooO00o.put('\"', StringDecoder.decode(new byte[] {}, 1));
    }
}
