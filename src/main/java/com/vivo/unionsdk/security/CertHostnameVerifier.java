/*
 * Checks that a TLS peer certificate matches the host being contacted, acting as a javax.net.ssl
 * HostnameVerifier. verify takes the first peer certificate and hands it to verifyCertificate.
 * Hostnames matching HOSTNAME_PATTERN are compared exactly against IP-address subject alternative
 * names; all others go to verifyDnsName, which tries each DNS-name entry through
 * matchWildcardHost. The strictWildcards flag fixed at construction affects only how wildcard
 * patterns are accepted.
 */
package com.vivo.unionsdk.security;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * Type codes returned by X509Certificate.getSubjectAlternativeNames: 2 marks a dNSName entry
     * and 7 an iPAddress entry.
     */
    private static final int ALT_DNS_NAME = 2;
    private static final int ALT_IPA_NAME = 7;
    private static final Pattern HOSTNAME_PATTERN = Pattern.compile(StringDecoder.decode(new byte[]{}, 228));
    /**
     * When true, a wildcard pattern is accepted only if the part between its first two characters
     * and its trailing dot contains another '.'; see matchWildcardHost.
     */
    private final boolean strictWildcards;

    public CertHostnameVerifier(boolean strictWildcards) {
        this.strictWildcards = strictWildcards;
    }

    /**
     * Decides the routing in verifyCertificate, where a full match sends the host to IP-address
     * comparison. A null hostname throws, because Pattern.matcher requires non-null input.
     */
    public static boolean isValidHostname(String hostname) {
        return HOSTNAME_PATTERN.matcher(hostname).matches();
    }

    private boolean matchIpAddress(String hostname, X509Certificate certificate) {
        List<String> altIpaNames = getSubjectAltNames(certificate, ALT_IPA_NAME);
        int size = altIpaNames.size();
        for (int i = 0; i < size; i++) {
            // Plain case-insensitive string equality; IP entries get no wildcard handling or
            // address normalisation.
            if (hostname.equalsIgnoreCase(altIpaNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyCertificate(String hostname, X509Certificate certificate) {
        if (isValidHostname(hostname)) {
            return matchIpAddress(hostname, certificate);
        }
        return verifyDnsName(hostname, certificate);
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String hostname, SSLSession session) {
        try {
            // Only the first peer certificate, the server's own, is checked. getPeerCertificates
            // throws SSLPeerUnverifiedException, a subclass of SSLException, when the peer is
            // unverified, and that case yields false.
            return verifyCertificate(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    private boolean verifyDnsName(String hostname, X509Certificate certificate) {
        if (!isPrintableAscii(hostname)) {
            return false;
        }
        // Locale.US keeps lowercasing independent of the device locale, so letters such as 'I' map
        // the same way everywhere.
        String lowerHostname = hostname.toLowerCase(Locale.US);
        List<String> altDnsNames = getSubjectAltNames(certificate, ALT_DNS_NAME);
        int size = altDnsNames.size();
        for (int i = 0; i < size; i++) {
            if (matchWildcardHost(lowerHostname, altDnsNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each entry from getSubjectAlternativeNames is a list holding the type code first and the
     * value second. Entries that are null, too short, of another type or without a value are
     * skipped. A missing extension or a parse failure gives an empty list, so the caller simply
     * finds no match.
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> tuple : subjectAltNames) {
                if (tuple != null && tuple.size() >= 2) {
                    Integer altNameType = (Integer) tuple.get(0);
                    if (altNameType != null && altNameType.intValue() == type) {
                        String altName = (String) tuple.get(1);
                        if (altName != null) {
                            result.add(altName);
                        }
                    }
                }
            }
            return result;
        } catch (CertificateParsingException ignored) {
            return Collections.emptyList();
        }
    }

    private boolean matchWildcardHost(String hostname, String pattern) {
        // Rejects null or empty inputs, and inputs that start or end with decoded markers, before
        // any normalisation.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(StringDecoder.decode(new byte[]{}, 168)) || hostname.endsWith(StringDecoder.decode(new byte[]{}, 113)) || pattern == null || pattern.length() == 0 || pattern.startsWith(StringDecryptor.decode(new byte[]{}, 121)) || pattern.endsWith(StringDecryptor.decode(new byte[]{}, 246))) {
            return false;
        }
        // Both sides get a trailing '.' if it is missing, so a name written with and without the
        // final dot compares equal.
        String normalizedHostname = hostname;
        if (!normalizedHostname.endsWith(StringDecryptor.decode(new byte[]{}, 239))) {
            normalizedHostname = normalizedHostname + ".";
        }
        String normalizedPattern = pattern;
        if (!normalizedPattern.endsWith(StringDecoder.decode(new byte[]{}, 162))) {
            normalizedPattern = normalizedPattern + ".";
        }
        if (!isPrintableAscii(normalizedPattern)) {
            return false;
        }
        String normalizedPattern2 = normalizedPattern.toLowerCase(Locale.US);
        // A pattern without the decoded wildcard marker must equal the host exactly after
        // normalisation.
        if (!normalizedPattern2.contains(StringDecoder.decode(new byte[]{}, 52))) {
            return normalizedHostname.equals(normalizedPattern2);
        }
        // A wildcard pattern must begin with the decoded prefix and must have no character code 42
        // past index 0.
        if (!normalizedPattern2.startsWith(StringDecryptor.decode(new byte[]{}, 204)) || normalizedPattern2.indexOf(42, 1) != -1) {
            return false;
        }
        // The host must be at least as long as the pattern, leaving room for a label in place of
        // the pattern's first character.
        if (normalizedHostname.length() < normalizedPattern2.length()) {
            return false;
        }
        if (StringDecoder.decode(new byte[]{}, 133).equals(normalizedPattern2)) {
            return false;
        }
        // In non-strict mode every remaining pattern reaches the suffix test. In strict mode the
        // characters from index 2 up to the trailing dot must contain a '.', otherwise false is
        // returned.
        if (!this.strictWildcards || normalizedPattern2.substring(2, normalizedPattern2.length() - 1).indexOf(46) >= 0) {
            // The suffix is the pattern minus its first character. With suffix '.a.com.' and host
            // 'x.a.com.', the start index is 8-7=1 and no '.' lies before index 1, so the names
            // match. For 'y.x.a.com.' the start is 3 and a '.' sits at index 1, so the prefix
            // spans two labels and the match fails.
            String suffix = normalizedPattern2.substring(1);
            if (!normalizedHostname.endsWith(suffix)) {
                return false;
            }
            int suffixStartIndexInHostname = normalizedHostname.length() - suffix.length();
            // A start index of 0 means the host equals the suffix exactly.
            if (suffixStartIndexInHostname <= 0) {
                return true;
            }
            return normalizedHostname.lastIndexOf(46, suffixStartIndexInHostname + -1) == -1;
        }
        return false;
    }

    /**
     * Accepts only characters with codes 33 to 126, so spaces, control characters and any
     * non-ASCII character fail. Null fails and an empty string passes.
     */
    public static boolean isPrintableAscii(String str) {
        if (str == null) {
            return false;
        }
        char[] val = str.toCharArray();
        int len = val.length;
        for (int i = 0; i < len; i++) {
            char v = val[i];
            if (v <= ' ' || v >= 127) {
                return false;
            }
        }
        return true;
    }
}
