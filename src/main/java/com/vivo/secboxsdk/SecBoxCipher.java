/*
 * Encrypts byte arrays, strings, query maps, URLs and JSON text into serialized CryptoPacket
 * bytes, and decrypts such packets back to plaintext, with a singleton as the entry point.
 * Encryption draws a fresh 16-byte IV, has SecBoxNative AES-encrypt the body and RSA-encrypt the
 * caller's key, then packs both with the IV. Decryption checks the length and a message type of
 * 500 before PacketParser splits the packet, and then passes body, key and IV to the native AES
 * decrypt. The map, URL, JSON and string encrypt paths all funnel through aesEncrypt and its
 * empty-input checks, and wrap the result in URL-safe Base64. Errors surface as
 * SecBoxCipherException with a negative code; other throwables are logged and wrapped with code
 * -1000.
 */
package com.vivo.secboxsdk;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.secboxsdk.jni.SecBoxNative;
import com.vivo.secboxsdk.protocol.ByteUtils;
import com.vivo.secboxsdk.protocol.CryptoHeader;
import com.vivo.secboxsdk.protocol.CryptoPacket;
import com.vivo.secboxsdk.protocol.PacketParser;
import com.vivo.secboxsdk.util.DigestUtil;
import com.vivo.secboxsdk.util.QueryCodec;
import com.vivo.secboxsdk.util.SecLog;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class SecBoxCipher {
    /*
     * BASE64 Flag (for url-safe base64 encode and decode)
     */
    public static final int BASE64_FLAG = 11;
    
    public static final String TAG = StringDecoder.decode(new byte[]{}, 189);
    
    /*
     * SecBoxCipher instance Reference
     */
    private static SecBoxCipher secBoxCipher = null;
    
    /*
     * singlton instance
     */
    public static SecBoxCipher getInstance() {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test under the class lock stops two threads that both passed the outer test from
        // each building an instance.
        if (null == secBoxCipher) {
            synchronized (SecBoxCipher.class) {
                if (null == secBoxCipher) {
                    secBoxCipher = new SecBoxCipher();
                }
            }
        }
        
        return secBoxCipher;
    }
    /**
     *<pre><code>
     * 返回SDK名称
     *</code></pre> 
     *@return sdk name
     */
    public static String getSdkName() {
        return StringDecoder.decode(new byte[]{}, 36);
    }
    
    /*
     * Get SDK version no
     */
    public static int getSdkVersion() {
        return 1;
    }
    
    /**
     *<pre><code>
     * AES解密
     *</code></pre> 
     * @return 解密后,byte数组
     */
    private byte[] aesDecryptImpl(byte[] encryptData, byte[] secretKey) throws SecBoxCipherException {
        // check secretKey
        if (DigestUtil.isEmptyBytes(encryptData) || DigestUtil.isEmptyBytes(secretKey)) {
            // Null or empty data or key fails here with code -1, before any byte of the packet is
            // read.
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 166), -1);
            throw secBoxCipherException;
        }
        // check msg length
        byte[] dstBuff = new byte[2];
        // The 12-byte minimum keeps the 2-byte copy from offset 10 in range; an 11-byte input
        // would otherwise overrun at index 11 with an array exception instead of reporting code
        // -20.
        if (encryptData.length < 12) {
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 185), -20);
            throw secBoxCipherException;
        }
        
        // copy msg type from share msg
        System.arraycopy(encryptData, 10, dstBuff, 0, 2);
        
        // check msg header
        int msgType = ByteUtils.bytesToInt(dstBuff);
        // Bytes 10 and 11, converted by ByteUtils.bytesToInt, must equal 500; any other value
        // fails with code -21 and the value read is appended to the message.
        if (msgType != 500) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 193));
            errorMsg.append(msgType);
            errorMsg.append(StringDecoder.decode(new byte[]{}, 148));
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(
                errorMsg.toString(), -21);
            throw secBoxCipherException;
        }
        
        // parse security header
        PacketParser sccp = new PacketParser(encryptData);
        // PacketParser has already taken in the whole array; a header it cannot produce is
        // reported as code -20, the same code as a too-short message.
        CryptoHeader header = sccp.getHeader();
        if (null == header) {
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 207));
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(
                StringDecryptor.decryptBase64(new byte[]{}, 97), -20);
            throw secBoxCipherException;
        }
        // check key token
        String keyToken = header.getKeyToken();
        // The packet is rejected when the header's key token is null or empty, even though only
        // the body and IV are used for decryption below.
        if (TextUtils.isEmpty(keyToken)) {
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 5), StringDecryptor.decryptBase64(new byte[]{}, 158));
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 116),
                -20);
            throw secBoxCipherException;
        }
        
        // check body
        byte[] orgBody = sccp.getBody();
        // A missing body gets its own code, -23, which callers can tell apart from header
        // problems.
        if (null == orgBody) {
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 63), StringDecryptor.decryptBase64(new byte[]{}, 109));
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(
                StringDecoder.decode(new byte[]{}, 80), -23);
            throw secBoxCipherException;
        }
        
        // The packet is rebuilt from the parsed header fields, body, IV, encrypted key, MAC,
        // signature and trailer, but only its body and IV are read afterwards.
        CryptoPacket cpack = new CryptoPacket(keyToken, header.getKeyVersion(),
            header.getEncryptType(), orgBody, sccp.getIv(), sccp.getEncryptedKey());
        // set mac
        cpack.setMac(sccp.getMac());
        
        // set signature
        cpack.setSignature(sccp.getSignature());
        
        // set salt
        cpack.setSalt(sccp.getTrailer());
        
        // The native call gets the packet body and IV with the caller-supplied secretKey; the
        // RSA-encrypted key read by the parser is not passed to it, so the caller must already
        // hold the same key used to encrypt.
        return SecBoxNative.aesDecrypt(cpack.getBody(), secretKey, cpack.getIv());
    }
    
    /**
     *<pre><code>
     * AES加密
     * 函数栈: aesEncrypt()-->aesEncryptImpl()
     *</code></pre> 
     * @param plainMsg 明文
     * @param secretKey 密钥
     * @return 密文
     */
    private byte[] aesEncryptImpl(byte[] plainMsg, byte[] secretKey) throws SecBoxCipherException {
        // A new 16-byte IV is drawn on every call and stored in the packet, which is where
        // aesDecryptImpl reads it back. The packet also carries the RSA-encrypted secretKey, a
        // decoded key token, key version 1 and encrypt type 19.
        byte[] iv = generateRandom(16);
        
        // 加密
        byte[] encrypedBody = SecBoxNative.aesEncrypt(plainMsg, secretKey, iv);
        
        // 加密的密钥
        byte[] digest = SecBoxNative.rsaEncrypt(secretKey);
        
        // 创建安全通信包 
        CryptoPacket cpack = new CryptoPacket(StringDecryptor.decryptBase64(new byte[]{}, 24),
            1, 19, encrypedBody,
            iv, digest);
        
        // 消息加密
        return cpack.toBytes();
    }
    
    /**
     *<pre><code>
     * 加密json明文串并放入Map
     * 函数栈: toSecurityJson()-->json2SecurityMap()
     *</code></pre> 
     * @param jsonStr 明文
     * @param secretKey 密钥
     * @return 加密结果Map
     */
    private Map<String, String> json2SecurityMap(String jsonStr, byte[] secretKey)
        throws SecBoxCipherException {
        // Stays null when aesEncrypt hands back null or an empty array; toSecurityJson reads null
        // as failure.
        Map<String, String> resultMap = null;
        // check encoded parameter
        if (TextUtils.isEmpty(jsonStr)) {
            // Null or empty JSON text fails with code -19, the code used across this class for
            // missing parameters.
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 84), -19);
            throw secBoxCipherException;
        }
        
        // The JSON text is not parsed; its bytes are encrypted whole. A charset name the platform
        // rejects becomes code -26, a SecBoxCipherException is logged and rethrown with its code
        // unchanged, and anything else becomes -1000 with the cause kept.
        try {
            // 加密json明文串
            byte[] encrypedQueryBytes = aesEncrypt(jsonStr.getBytes(StringDecryptor.decryptBase64(new byte[]{}, 231)), secretKey);
            
            // BASE64加密密文后字符串待用
            if (null != encrypedQueryBytes && encrypedQueryBytes.length > 0) {
                // The result always has exactly one entry: a fixed decoded key name mapped to the
                // URL-safe Base64 form of the packet.
                resultMap = new HashMap<String, String>();
                resultMap.put(StringDecryptor.decryptBase64(new byte[]{}, 144),
                    Base64.encodeToString(encrypedQueryBytes, BASE64_FLAG));
            }
        } catch (UnsupportedEncodingException e1) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 225))
                .append(e1.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 204), errorMsg.toString());
            throw new SecBoxCipherException(e1.getMessage(), e1, -26);
        } catch (SecBoxCipherException e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 16))
                .append(e.getMessage());
            SecLog.error(StringDecoder.decode(new byte[]{}, 172), errorMsg.toString());
            throw e;
        } catch (Throwable e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 234))
                .append(e.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 101), errorMsg.toString());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
        
        return resultMap;
    }
    
    /**
     *<pre><code>
     * 根据json key按字母排序器 排序并生成json文本字符字串
     *</code></pre> 
     * @param param 要转换成json的 map
     * @param isSorted 是否按key排序参数名
     * @return 转换成的json格式字串
     */
    private String map2Json(Map<String, String> param, boolean isSorted) {
        // Keys are copied into a list so they can be sorted in natural String order; when isSorted
        // is false, the map's own iteration order is used, which for a HashMap is unspecified.
        try {
            // Get all parameter keys
            Set<String> keySet = param.keySet();
            
            // Convert keys from Set to List
            List<String> keyList = new ArrayList<String>(keySet);
            
            // Sorting parameter keys
            if (isSorted) {
                Collections.sort(keyList);
            }
            
            // Build json string
            JSONObject jsonObj = new JSONObject();
            for (int i = 0; i < keyList.size(); i++) {
                String key = keyList.get(i);
                // Each value is stored as a JSON string, so the output is a flat object with
                // string values only.
                jsonObj.put(key, param.get(key));
            }
            String strQuery = jsonObj.toString();
            return strQuery;
        } catch (JSONException e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 0))
                .append(e.getMessage());
            // A JSONException is logged with its cause and swallowed rather than thrown.
            SecLog.errorWithCause(StringDecryptor.decryptBase64(new byte[]{}, 129), errorMsg.toString(), e);
        }
        
        // Reached only after a JSONException, so callers get an empty string, not null, when
        // building the JSON fails.
        return "";
    }

    /**
     *<pre><code>
     * 取参数的散列值
     *</code></pre> 
     * @param param 源参数
     * @return 参数的散列值
     * @throws SecBoxCipherException sec exception code
     */
    private String sha256Impl(byte[] param) throws SecBoxCipherException {

        // check request
        if (DigestUtil.isEmptyBytes(param)) {
            // Null or empty input fails with code -1 before hashing.
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecryptor.decryptBase64(new byte[]{}, 11), -1);
            throw secBoxCipherException;
        }

        // The digest and its string form come entirely from DigestUtil.hashBytes.
        return DigestUtil.hashBytes(param);
    }

    /**
     *<pre><code>
     * 将Map参数转换为SecurityMap
     *</code></pre>
     * @param param 要转换成加密的 map
     * @param secretKey 密钥
     * @return SecurityMap
     * @throws SecBoxCipherException sec exception code
     */
    private Map<String, String> toSecurityMapImpl(Map<String, String> param, byte[] secretKey) throws SecBoxCipherException {
        // Returned as null if encryption produced no bytes; toSecurityBytes then fails on it.
        Map<String, String> resultMap = null;
        // check param
        if (null == param || param.size() == 0) {
            // A null or empty map fails with code -19 before any encoding is done.
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecryptor.decryptBase64(new byte[]{}, 69), -19);
            throw secBoxCipherException;
        }

        // The map is turned into a query string by QueryCodec, converted to bytes under a decoded
        // charset name, encrypted, then Base64-encoded. The catch clauses map failures the same
        // way as in json2SecurityMap: -26, rethrow unchanged, or -1000.
        try {
            // 对参数进行url编码
            byte[] encodedQueryBytes = QueryCodec.encodeQuery(param).getBytes(StringDecoder.decode(new byte[]{}, 33));

            // 加密URL中的参数体
            byte[] encrypedQueryBytes = aesEncrypt(encodedQueryBytes, secretKey);

            // 加密后的参数必须经过BASE64安全加密编码
            if (null != encrypedQueryBytes && encrypedQueryBytes.length > 0) {
                // Like json2SecurityMap, this produces a single-entry map whose value is the
                // URL-safe Base64 packet; the original parameter names do not appear in it.
                resultMap = new HashMap<String, String>();
                resultMap.put(StringDecryptor.decryptBase64(new byte[]{}, 240),
                    Base64.encodeToString(encrypedQueryBytes, BASE64_FLAG));
            }
        } catch (UnsupportedEncodingException e1) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 189))
                .append(e1.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 25), errorMsg.toString());
            throw new SecBoxCipherException(e1.getMessage(), e1, -26);
        } catch (SecBoxCipherException e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 58))
                .append(e.getMessage());
            SecLog.error(StringDecoder.decode(new byte[]{}, 207), errorMsg.toString());
            throw e;
        } catch (Throwable e) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 141))
                .append(e.getMessage());
            SecLog.error(StringDecoder.decode(new byte[]{}, 245), errorMsg.toString());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
        return resultMap;
    }

    /**
     *<pre><code>
     * 将原始URL转换为SafeURL
     *</code></pre>
     * @param sourceUrl 原始URL
     * @param secretKey 密钥
     * @return SafeURL
     * @throws SecBoxCipherException sec exception code
     */
    private String toSecurityUrlImpl(String sourceUrl, byte[] secretKey) throws SecBoxCipherException {
        // check url
        if (TextUtils.isEmpty(sourceUrl)) {
            // A null or empty URL fails with code -1, before the prefix is looked for.
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecryptor.decryptBase64(new byte[]{}, 2), -1);
            throw secBoxCipherException;
        }

        // prefix
        String prefix = null;
        // Stays empty if encryption returns no bytes, and is then returned as is.
        String result = "";
        if (!TextUtils.isEmpty(sourceUrl)) {
            // The prefix is set only when the URL contains the decoded marker. split with limit 2
            // treats its decoded argument as a regular expression and keeps everything before the
            // first match. If the match sits at index 0, seq[0] is empty and the check below fails
            // with -19.
            if (sourceUrl.contains(StringDecoder.decode(new byte[]{}, 36))) {
                String[] seq = sourceUrl.split(StringDecryptor.decryptBase64(new byte[]{}, 21), 2);
                prefix = seq[0];
            }
        }

        // check prefix
        if (TextUtils.isEmpty(prefix)) {
            // A URL without the marker, or with nothing before it, fails with code -19.
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecryptor.decryptBase64(new byte[]{}, 236), -19);
            throw secBoxCipherException;
        }

        // get param from href
        Map<String, String> params = QueryCodec.parseQuery(sourceUrl);
        // Parameters are parsed from the whole URL; if none are found, the call fails with -19
        // instead of producing a URL with an empty encrypted part.
        if (null == params || params.size() == 0) {
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecryptor.decryptBase64(new byte[]{}, 148), -19);
            throw secBoxCipherException;
        }

        // Only the parsed parameters are re-encoded and encrypted; the prefix stays in clear text
        // in the result.
        try {
            // 对参数进行url编码
            byte[] encodedQueryBytes = QueryCodec.encodeQuery(params).getBytes(StringDecoder.decode(new byte[]{}, 186));

            // 加密URL中的参数体
            byte[] encrypedQueryBytes = aesEncrypt(encodedQueryBytes, secretKey);

            // 加密后的参数必须经过BASE64安全加密编码
            if (null != encrypedQueryBytes && encrypedQueryBytes.length > 0) {
                // The decoded format string receives the prefix first and the URL-safe Base64
                // ciphertext second.
                result = String.format(StringDecryptor.decryptBase64(new byte[]{}, 58), prefix, Base64.encodeToString(encrypedQueryBytes, BASE64_FLAG));
            }
        } catch (UnsupportedEncodingException e1) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 217))
                .append(e1.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 166), errorMsg.toString());
            throw new SecBoxCipherException(e1.getMessage(), e1, -26);
        } catch (SecBoxCipherException e) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 20))
                .append(e.getMessage());
            SecLog.error(StringDecoder.decode(new byte[]{}, 232), errorMsg.toString());
            throw e;
        } catch (Throwable e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 208))
                .append(e.getMessage());
            SecLog.error(StringDecoder.decode(new byte[]{}, 153), errorMsg.toString());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
        return result;

    }
    
    /**
     *<pre><code>
     * AES解密
     *</code></pre> 
     * @param encryptData 密文
     * @param secretKey 密钥
     * @return 解密后,byte数组
     */
    public byte[] aesDecrypt(byte[] encryptData, byte[] secretKey) throws SecBoxCipherException {
        try {
            // The public wrapper adds logging only: a SecBoxCipherException passes through with
            // its code, and any other throwable, such as a runtime error from PacketParser or the
            // native call, becomes -1000.
            return this.aesDecryptImpl(encryptData, secretKey);
        } catch (SecBoxCipherException e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 3))
                .append(e.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 1), errorMsg.toString());
            throw e;
        } catch (Throwable e) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 152))
                .append(e.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 126), errorMsg.toString());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }
    
    /**
     *<pre><code>
     * AES解密
     *</code></pre> 
     * @param encryString 密文
     * @param secretKey 密钥
     * @return 解密后,明文字串
     */
    public String aesDecryptFromString(String encryString, byte[] secretKey) throws SecBoxCipherException {
        // An empty input fails in base64URLSafeDecode with -1 and malformed Base64 with -17,
        // before decryption. The plaintext bytes are turned into a String with the platform
        // default charset, the same one aesEncryptToString uses for getBytes.
        try {
            // 解密
            byte[] plainData = aesDecrypt(base64URLSafeDecode(encryString), secretKey);
            
            // 明文转String
            return new String(plainData);
            
        } catch (SecBoxCipherException e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 231))
                .append(e.getMessage());
            SecLog.error(StringDecoder.decode(new byte[]{}, 101), errorMsg.toString());
            throw e;
        } catch (Throwable e) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 20))
                .append(e.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 32), errorMsg.toString());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     *<pre><code>
     * AES加密
     * 函数栈: aesEncrypt()-->aesEncryptImpl()
     *</code></pre> 
     * @param plainMsg 明文
     * @param secretKey 密钥
     * @return 密文
     */
    public byte[] aesEncrypt(byte[] plainMsg, byte[] secretKey) throws SecBoxCipherException {
        // Null or empty plaintext or key fails with code -1 here, so aesEncryptImpl never sees
        // empty input.
        if (DigestUtil.isEmptyBytes(plainMsg) || DigestUtil.isEmptyBytes(secretKey)) {
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecryptor.decryptBase64(new byte[]{}, 185), -1);
            throw secBoxCipherException;
        }
        try {
            // As in aesDecrypt, checked failures keep their code and anything else, including
            // failures inside the native calls, is wrapped as -1000.
            return this.aesEncryptImpl(plainMsg, secretKey);
        } catch (SecBoxCipherException e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 210))
                .append(e.getMessage());
            SecLog.error(StringDecoder.decode(new byte[]{}, 65), errorMsg.toString());
            throw e;
        } catch (Throwable e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 220))
                .append(e.getMessage());
            SecLog.error(StringDecoder.decode(new byte[]{}, 58), errorMsg.toString());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }
    
    /**
     *<pre><code>
     * AES加密
     * 函数栈: aesEncryptToString()-->aesEncrypt()
     *</code></pre> 
     * @param plainMsg 明文
     * @param secretKey 密钥
     * @return Base64编码的密文
     */
    public String aesEncryptToString(String plainMsg, byte[] secretKey) throws SecBoxCipherException {
        // An empty string yields no bytes and fails in aesEncrypt with -1; a null plainMsg throws
        // NullPointerException on getBytes, which the Throwable branch reports as -1000.
        try {
            
            // 加密
            byte[] encrypBytes = aesEncrypt(plainMsg.getBytes(), secretKey);
            
            // 加密字串Base64加密
            return base64URLSafeEncode(encrypBytes);
            
        } catch (SecBoxCipherException e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 245))
                .append(e.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 93), errorMsg.toString());
            throw e;
        } catch (Throwable e) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 177))
                .append(e.getMessage());
            SecLog.error(StringDecoder.decode(new byte[]{}, 75), errorMsg.toString());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     *<pre><code>
     * Base64解码
     *</code></pre> 
     * @param encryString 待解码的字符串
     * @return 解码后的数组
     */
    public byte[] base64URLSafeDecode(String encryString) throws SecBoxCipherException {
        try {
            // The empty-string exception is thrown inside the try, so its own catch logs it once
            // and rethrows it with code -1.
            if (DigestUtil.isEmptyString(encryString)) {
                SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 220), -1);
                throw secBoxCipherException;
            }
            
            // Input that Base64.decode rejects is caught below and reported as code -17 with a
            // fixed message; the original exception is not attached as the cause.
            return Base64.decode(encryString, BASE64_FLAG);
            
        } catch (SecBoxCipherException e) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 60))
                .append(e.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 53), errorMsg.toString());
            throw e;
        } catch (Throwable e) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 110))
                .append(e.getMessage());
            SecLog.error(StringDecoder.decode(new byte[]{}, 222), errorMsg.toString());
            throw new SecBoxCipherException(StringDecryptor.decryptBase64(new byte[]{}, 75), -17);
        }
    }

    /**
     *<pre><code>
     * Base64编码
     *</code></pre> 
     * @param plainData 待编码的数组
     * @return 编码后的字串
     */
    public String base64URLSafeEncode(byte[] plainData) throws SecBoxCipherException {
        try {
            // Null or empty input fails with code -1.
            if (DigestUtil.isEmptyBytes(plainData)) {
                SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 121), -1);
                throw secBoxCipherException;
            }
            
            // Flag 11 is Base64.URL_SAFE | NO_WRAP | NO_PADDING (8+2+1): '-' and '_' replace '+'
            // and '/', there are no line breaks and no trailing '='. For example, 16 bytes encode
            // to 22 characters instead of 24.
            return Base64.encodeToString(plainData, BASE64_FLAG);
            
        } catch (SecBoxCipherException e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 143))
                .append(e.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 239), errorMsg.toString());
            throw e;
        } catch (Throwable e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{},
                    155))
                .append(e.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 202), errorMsg.toString());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /*
     * generate random for aes encrypt
     * @throws SecBoxCipherException
     */
    public byte[] generateRandom(int len) throws SecBoxCipherException {
        // Zero or a negative length fails with code -2, and the bad length is appended to the
        // message.
        if (len <= 0) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 58));
            errorMsg.append(len);
            throw new SecBoxCipherException(errorMsg.toString(), -2);
        }
        // A new SecureRandom is created on each call; nothing is kept between calls.
        SecureRandom random = new SecureRandom();
        byte[] bRandom = new byte[len];
        random.nextBytes(bRandom);
        return bRandom;
    }
    
    /**
     *<pre><code>
     * 取参数的散列值
     *</code></pre> 
     * @param parameter  源参数
     * @return 参数的散列值
     * @throws SecBoxCipherException sec exception code
     */
    public String sha256(byte[] parameter) throws SecBoxCipherException {
        try {
            // Same wrapping as the other public methods: checked failures keep their code and the
            // rest become -1000.
            return this.sha256Impl(parameter);
        } catch (SecBoxCipherException e) {
            StringBuilder errorMsg = new StringBuilder(StringDecoder.decode(new byte[]{}, 170));
            errorMsg.append(e.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 115), errorMsg.toString());
            throw e;
        } catch (Throwable e) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 5));
            errorMsg.append(e.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 241), errorMsg.toString());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }

    }
    
    /**
     *<pre><code>
     * 解密服务端返回的密文串
     *</code></pre> 
     * @param encryParaments 密文
     * @param secretKey 密钥
     * @return String value
     * @throws SecBoxCipherException sec exception code
     */
    public String decryptResponse(String encryParaments, byte[] secretKey)throws SecBoxCipherException {
        
        // Expects the URL-safe Base64 of a packet, as produced by aesEncryptToString, and returns
        // the decrypted text.
        return aesDecryptFromString(encryParaments, secretKey);
    }
    
    /**
     *<pre><code>
     * 随机密钥
     * 固定返回16字节
     *</code></pre> 
     * @return 随机密钥
     * @throws SecBoxCipherException sec exception code
     */
    public byte[] generateAdvRandomKey() throws SecBoxCipherException {
        // Always 16 random bytes, which is a 128-bit AES key and the same length aesEncryptImpl
        // uses for its IVs.
        return this.generateRandom(16);
    }
    
    /**
     *<pre><code>
     * 将Map参数转换为SecurityMap
     *</code></pre> 
     * @param param 源参数
     * @param secretKey 密钥
     * @return SecurityMap
     * @throws SecBoxCipherException sec exception code
     */
    public Map<String, String> toSecurityMap(Map<String, String> param, byte[] secretKey)
            throws SecBoxCipherException {

        // Delegates with no extra logging; exceptions from toSecurityMapImpl reach the caller
        // unchanged.
        return this.toSecurityMapImpl(param, secretKey);
    }

    /**
     *<pre><code>
     * 将原始URL转换为SafeURL
     *</code></pre>
     * @param url 原始URL
     * @param secretKey 密钥
     * @return SafeURL
     * @throws SecBoxCipherException sec exception code
     */
    public String toSecurityUrl(String url, byte[] secretKey)
            throws SecBoxCipherException {
        // Delegates with no extra logging; exceptions from toSecurityUrlImpl reach the caller
        // unchanged.
        return this.toSecurityUrlImpl(url, secretKey);
    }
    
    /**
     *<pre><code>
     * 将Map转换为SecurityBytes
     *</code></pre> 
     * @param query  要转换成加密的 map
     * @param secretKey 密钥
     * @return byte value
     * @throws SecBoxCipherException sec exception code
     */
    public byte[] toSecurityBytes(Map<String, String> query, byte[] secretKey) throws SecBoxCipherException {
        // check request
        if (null == query || query.size() == 0) {
            // A null or empty map fails here with -19 before toSecurityMap repeats the same check.
            SecBoxCipherException secBoxCipherException = new SecBoxCipherException(StringDecryptor.decryptBase64(new byte[]{}, 253), -19);
            throw secBoxCipherException;
        }
        
        // If toSecurityMap returns null, the keySet call below throws NullPointerException, which
        // the Throwable branch reports as -1000.
        try {
            
            // 加密
            Map<String, String> encriMap = toSecurityMap(query, secretKey);
            
            // 转为参数串
            List<String> paramNamesTmp = new ArrayList<String>(encriMap.keySet());
            StringBuilder strBulder = new StringBuilder();
            // Entries are joined as key, separator, value; every entry except the last also gets a
            // trailing decoded string. toSecurityMap yields one entry, so only the last-entry
            // branch runs, and the output is key, separator and Base64 ciphertext.
            for (int i = 0; i < paramNamesTmp.size(); i++) {
    
                String key = paramNamesTmp.get(i); // key
    
                // 获取密文
                String value = encriMap.get(key);
    
                if (i == paramNamesTmp.size() - 1) {
                    strBulder.append(key);
                    strBulder.append(StringDecryptor.decryptBase64(new byte[]{}, 2));
                    strBulder.append(value);
                } else {
                    strBulder.append(key);
                    strBulder.append(StringDecoder.decode(new byte[]{}, 152));
                    strBulder.append(value);
                    strBulder.append(StringDecryptor.decryptBase64(new byte[]{}, 163));
                }
            }
            
            // Converted with the platform default charset; the text is ASCII, since it holds
            // decoded key names and Base64 output.
            return strBulder.toString().getBytes();
            
        } catch (SecBoxCipherException e) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 131));
            errorMsg.append(e.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 210), errorMsg.toString());
            throw e;
        } catch (Throwable e) {
            StringBuilder errorMsg = new StringBuilder(StringDecryptor.decryptBase64(new byte[]{}, 80));
            errorMsg.append(e.getMessage());
            SecLog.error(StringDecryptor.decryptBase64(new byte[]{}, 2), errorMsg.toString());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }
    
    /**
     * 转换普通json为加密json
     * @param queryParamsStr 普通json串
     * @param secretKey 密钥
     * @return 加密后的json串
     * @throws SecBoxCipherException sec exception code
     */
    public String toSecurityJson(String queryParamsStr, byte[] secretKey) throws SecBoxCipherException {
        
        // Encrypts the whole JSON text as one value; the returned map has a single entry or is
        // null.
        Map<String, String> encodeMap = json2SecurityMap(queryParamsStr, secretKey);
        
        if(null != encodeMap){
            // Written unsorted, which does not matter with one entry; map2Json returns an empty
            // string if JSON building fails.
            return map2Json(encodeMap,false); // 不排序
        }
        //encodeMap is null
        SecLog.error(StringDecoder.decode(new byte[]{}, 159), StringDecryptor.decryptBase64(new byte[]{}, 205));
        
        // Returns null, after logging, when encryption produced no bytes; exceptions from
        // json2SecurityMap have already propagated before this point.
        return null;
    }
}
