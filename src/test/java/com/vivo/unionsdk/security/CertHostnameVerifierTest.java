/*
 * Checks that CertHostnameVerifier, built with false, accepts the host named in a peer
 * certificate's subjectAltName and rejects any other. The certificate is parsed from the PEM
 * constant. A dynamic proxy implements SSLSession, so the verifier reads the certificate through
 * an ordinary session object.
 */
package com.vivo.unionsdk.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertHostnameVerifierTest {
    // self-signed, subjectAltName DNS:localhost
    private static final String CERT = "-----BEGIN CERTIFICATE-----\nMIIBhTCCASugAwIBAgIUFxTCuopO1w2A95B/8n08kFWGOqswCgYIKoZIzj0EAwIw\nDDEKMAgGA1UEAwwBdDAgFw0yNjEyMTYwNTM1NDhaGA8yMTI2MTEyMjA1MzU0OFow\nDDEKMAgGA1UEAwwBdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABHK3mSNZIfWJ\nU/5ljkmgkV+Y5GSYb1VTbn52NZh3t2zbrUq6HCvvPl0f0wp1vhWFbHRDrGp4oF4u\nPrTUuDxpspCjaTBnMB0GA1UdDgQWBBTRirYbAjUiKIuMxNgwO6bDKVLEmzAfBgNV\nHSMEGDAWgBTRirYbAjUiKIuMxNgwO6bDKVLEmzAPBgNVHRMBAf8EBTADAQH/MBQG\nA1UdEQQNMAuCCWxvY2FsaG9zdDAKBggqhkjOPQQDAgNIADBFAiEAvqFJNAMJ+Cxq\nUv0KhHD5AZySq/s806tAZ4yJLcBuGlsCICmHAS45Ze5TvBuLuUbEgLwLj5zk4piT\nMaKhAmJ/l+Qc\n-----END CERTIFICATE-----";

    @Test
    public void acceptsTheCertificatesHostAndRefusesAnother() throws Exception {
        // US-ASCII is enough, since PEM text is base64 plus header lines.
        Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(CERT.getBytes(StandardCharsets.US_ASCII)));
        // Every method called on this proxy, whatever its name, returns the same one-element array
        // holding the parsed certificate.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(),
                new Class<?>[]{SSLSession.class}, (proxy, method, args) -> new Certificate[]{cert});
        CertHostnameVerifier verifier = new CertHostnameVerifier(false);
        // localhost is the name the certificate carries, so it must verify.
        assertTrue(verifier.verify("localhost", session));
        // example.org appears nowhere in the certificate, so verify must return false for the same
        // session.
        assertFalse(verifier.verify("example.org", session));
    }
}
