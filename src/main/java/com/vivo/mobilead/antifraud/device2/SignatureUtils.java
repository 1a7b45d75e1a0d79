/*
 * Gathers facts about the host app's own package from the context held in AppContextHolder: target
 * SDK, debuggable flag, a version string, signing certificates and the installed APK path. The
 * main path, getApkSignatureInfo, opens the APK at sourceDir, parses and verifies its v2 signature
 * block through ApkSignatureSchemeV2Verifier, and stores a hash of the first certificate. It then
 * calls putSignatureHashes to add the package manager's signer hashes to the same map. Most
 * methods return a neutral value (0, "" or null) when no context is set. Method names, field names
 * and map keys are strings decoded at run time through CodecUtils and passed to ReflectionHelper.
 */
package com.vivo.mobilead.antifraud.device2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.device2.apk.ApkSignatureSchemeV2Verifier;
import com.vivo.mobilead.antifraud.util.CodecUtils;
import com.vivo.mobilead.antifraud.util.ReflectionHelper;

import java.io.ByteArrayInputStream;
import java.io.RandomAccessFile;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public final class SignatureUtils {

    /**
     * Map keys shared by getApkSignatureInfo, putSourceInfo and putSignatureHashes; they are
     * decoded once in the static block when the class loads, so every map built here uses the same
     * key strings.
     */
    private static final String errorKey;
    private static final String hashKey;
    private static final String pathKey;
    private static final String signaturesKey;
    static {
        errorKey = decryptString(StringDecoder.decode(new byte[]{}, 23));

        hashKey = decryptString(StringDecoder.decode(new byte[]{}, 179));

        pathKey = decryptString(StringDecryptor.decode(new byte[]{}, 163));

        signaturesKey = decryptString(StringDecoder.decode(new byte[]{}, 112));
    }


    //获取targetsdk
    public static int getTargetSdkVersion() {
        // Returns 0 instead of throwing when the holder has no context yet.
        Context context = AppContextHolder.context;
        if (context == null) {
            return 0;
        }
        return context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * Takes the signature as Object and reads its bytes through a method looked up by name, then
     * parses them as an X.509 certificate and returns its subject DN; a null argument or any
     * failure in reflection, parsing or the cast gives "".
     */
    public static String getCertificateSubject(Object apkSignature) {
        if (apkSignature == null) {
            return "";
        }
        try {
            byte[] certBytes = (byte[]) ReflectionHelper.invokeMethod(apkSignature, decryptString(StringDecoder.decode(new byte[]{}, 3)));

            CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, 54));
            X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certBytes));
            return cert.getSubjectDN().toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Adds the current signers' Signature.hashCode values as a list under signaturesKey. On API
     * levels below 28 nothing is added, because SigningInfo and GET_SIGNING_CERTIFICATES only
     * exist from 28 on.
     */
    private static void putSignatureHashes(Map<String, Object> signatureInfo) {
        Context context = AppContextHolder.context;
        if (context == null) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= 28) {
                PackageManager pm = context.getPackageManager();
                int flag = PackageManager.GET_SIGNING_CERTIFICATES;
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), flag);
                SigningInfo signingInfo = pi.signingInfo;
                Signature signatures[] = signingInfo.getApkContentsSigners();
                List<Integer> result = new ArrayList<Integer>();
                // One entry per signer in platform order, so an app signed by two keys yields a
                // two-element list.
                for (Signature s : signatures) {
                    result.add(s.hashCode());
                }
                signatureInfo.put(signaturesKey, result);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same source-APK check as getApkSignatureInfo but writes into a map passed in. All
     * errors share errorKey, so a later error replaces an earlier one: a path-prefix mismatch
     * followed by a failed verify leaves only the exception message.
     */
    private static void putSourceInfo(Map<String, Object> signatureInfo, String sourceDir) {
        if (TextUtils.isEmpty(sourceDir)) {
            signatureInfo
                    .put(
                            errorKey,
                            decryptString(StringDecryptor.decode(new byte[]{}, 112)));
            return;
        }
        signatureInfo.put(pathKey, sourceDir);
        // The expected prefix is a decoded string joined with getInstallerPackageName; if that
        // method returns null, the concatenation holds the text "null".
        if (!sourceDir.startsWith(decryptString(StringDecoder.decode(new byte[]{}, 162))
                + getInstallerPackageName())) {
            signatureInfo
                    .put(
                            errorKey,
                            decryptString(StringDecryptor.decode(new byte[]{}, 158))
                                    + getInstallerPackageName()
                                    + StringDecoder.decode(new byte[]{}, 58));
        }

        RandomAccessFile apkFile = null;
        try {
            apkFile = new RandomAccessFile(sourceDir,
                    StringDecryptor.decode(new byte[]{}, 172));

            // certs[0][0] is the first certificate of the first signer; an empty array or a failed
            // verify throws and is caught below as an error message.
            Certificate publickey = ApkSignatureSchemeV2Verifier.verify(apkFile,
                    ApkSignatureSchemeV2Verifier.parse(apkFile)).certs[0][0];
            // Wrapping the encoded certificate in a Signature gives a hashCode of the same kind as
            // the values putSignatureHashes stores.
            Signature signature = new Signature(publickey.getEncoded());

            signatureInfo.put(hashKey, signature.hashCode());
        } catch (Throwable e) {
            signatureInfo
                    .put(
                            errorKey,
                            e.getMessage());
        } finally {
            // Close is attempted even after a failed verify; a failing close is ignored because
            // the result is already in the map.
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Calls a PackageManager method by name with (String, int) and GET_SIGNATURES, then reads an
     * array field from the result. Null covers no context, a null result, an empty array and any
     * exception, so callers cannot tell these apart.
     */
    private static Object[] querySignatures(String packageName) {
        Context context = AppContextHolder.context;
        if (context == null) {
            return null;
        }
        try {
            PackageManager pkgManager = context.getPackageManager();
            Object pkgInfo = ReflectionHelper.invokeMethod(pkgManager,
                    decryptString(StringDecryptor.decode(new byte[]{}, 228)), new Class[]{String.class,
                            int.class}, new Object[]{packageName, PackageManager.GET_SIGNATURES});
            if (pkgInfo == null) {
                return null;
            }
            Object[] signatures = (Object[]) ReflectionHelper
                    .getField(pkgInfo,
                            decryptString(StringDecryptor.decode(new byte[]{}, 118)));
            if (signatures == null || signatures.length <= 0) {
                return null;
            }
            return signatures;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Calls a no-argument Context method whose name is decoded at run time and casts the result to
     * String; exceptions are swallowed and "" is returned.
     */
    public static String getInstallerPackageName() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return "";
        }
        String result = "";
        try {
            result = (String) ReflectionHelper.invokeMethod(context,
                    decryptString(StringDecoder.decode(new byte[]{}, 236)));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the first element of the reflected signature array as it is; no hash is computed
     * here.
     */
    public static Object getFirstSignatureHash() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return null;
        }
        Object[] signatures;
        signatures = querySignatures(context.getPackageName());
        if (signatures != null && signatures.length > 0) {
            return signatures[0];
        }
        return null;
    }

    /**
     * Looks up PackageInfo for the package name from getInstallerPackageName with flags 0; a
     * lookup failure or a null versionName both give "".
     */
    public static String getVersionName() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return "";
        }
        String result = "";
        try {
            PackageManager pkgManager = context.getPackageManager();
            PackageInfo pkgInfo = pkgManager.getPackageInfo(getInstallerPackageName(), 0);
            String versionName = pkgInfo.versionName;
            result = versionName == null ? "" : versionName;
        } catch (Exception e) {
        }
        return result;
    }

    // Hex string of a digest over the signature bytes, computed through reflection
    private static String getSignatureHex(Object signature) {
        // A null signature gives "" instead of an exception from reflection.
        if (signature == null) {
            return "";
        }
        try {
            StringBuilder sHexSignature = new StringBuilder();
            Object byteArray = ReflectionHelper.invokeMethod(signature, decryptString(StringDecoder.decode(new byte[]{}, 38)));
            Object messageDigest = ReflectionHelper
                    .invokeMethod(decryptString(StringDecryptor.decode(new byte[]{}, 108)),
                            decryptString(StringDecoder.decode(new byte[]{}, 21)), new Class[]{String.class},
                            new String[]{decryptString(StringDecoder.decode(new byte[]{}, 51))});
            // The digest object is obtained, reset, fed the signature bytes, and finished in that
            // order through named reflective calls; the finished digest is the byte array
            // converted below.
            ReflectionHelper.invokeMethod(messageDigest,
                    decryptString(StringDecoder.decode(new byte[]{}, 152)));
            ReflectionHelper.invokeMethod(messageDigest,
                    decryptString(StringDecryptor.decode(new byte[]{}, 99)), new Class[]{byte[].class},
                    new Object[]{byteArray});
            byte[] digest = (byte[]) ReflectionHelper.invokeMethod(messageDigest,
                    decryptString(StringDecryptor.decode(new byte[]{}, 9)));
            for (byte aDigest : digest) {
                // Masking with 0xff turns a signed byte into 0..255, so byte -1 becomes 255 and
                // prints as "ff" instead of a negative value.
                int number = (aDigest & 0xff);
                // Single-digit values get a decoded padding string in front, so byte 10 (hex "a")
                // takes the same width as two-digit bytes.
                if (Integer.toHexString(number).length() == 1) {
                    sHexSignature.append(StringDecoder.decode(new byte[]{}, 21));
                }
                sHexSignature.append(Integer.toHexString(number));
            }
            return sHexSignature.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    private static String decryptString(String encryptedValue) {
        return CodecUtils.decode(encryptedValue);
    }

    /**
     * Builds a fresh map on each call; only keys whose step ran are present, so a missing hashKey
     * means the APK check failed or was skipped.
     */
    public static Map<String, Object> getApkSignatureInfo() {
        Map<String, Object> signatureInfo = new HashMap<String, Object>();

        //检测源签名
        Context context = AppContextHolder.context;
        if (context == null) {
            // Without a context it returns at once with only errorKey set, and putSignatureHashes
            // is not reached.
            signatureInfo.put(errorKey, decryptString(StringDecryptor.decode(new byte[]{}, 207)));
            return signatureInfo;
        }
        String sourceDir = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(sourceDir)) {
            signatureInfo.put(errorKey, decryptString(StringDecryptor.decode(new byte[]{}, 109)));
        } else {
            signatureInfo.put(pathKey, sourceDir);


            if (!sourceDir.startsWith(decryptString(StringDecoder.decode(new byte[]{}, 8))
                    + getInstallerPackageName())) {
                signatureInfo
                        .put(
                                errorKey,
                                decryptString(StringDecryptor.decode(new byte[]{}, 95))
                                        + getInstallerPackageName()
                                        + StringDecoder.decode(new byte[]{}, 83));
            }

            RandomAccessFile apkFile = null;
            try {
                apkFile = new RandomAccessFile(sourceDir,
                        StringDecoder.decode(new byte[]{}, 157));

                Certificate publickey = ApkSignatureSchemeV2Verifier.verify(apkFile,
                        ApkSignatureSchemeV2Verifier.parse(apkFile)).certs[0][0];
                Signature signature = new Signature(publickey.getEncoded());

                // Stored as an Integer from Signature.hashCode, not as the raw certificate bytes.
                signatureInfo.put(hashKey, signature.hashCode());
            } catch (Throwable e) {
                signatureInfo
                        .put(
                                errorKey,
                                e.getMessage());
            } finally {
                if (apkFile != null) {
                    try {
                        apkFile.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Runs even when the source-APK check failed, so the map can carry an error next to the
        // package manager's signer list.
        putSignatureHashes(signatureInfo);

        return signatureInfo;
    }


    //获取是否可调试
    public static int isDebuggable() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return 0;
        }
        // ANDing flags with FLAG_DEBUGGABLE leaves a nonzero value only when that bit is set; the
        // result is mapped to 1 or 0.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0;
        if (debuggable) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * Counters start at zero and the name list, label and value map start as null until something
     * assigns them.
     */
    public final static class ReportData {
        private int count = 0;
        private int flags = 0;
        private List<String> names;
        private String label;
        private Map<String, Object> values;
    }
}
