/*
 * Computes a hex digest signature for a request from its method, URL path and parameters. The
 * query is made canonical by sorting keys and URL-encoding values, so equal parameters sign the
 * same whatever the map order.
 */
package com.vivo.mobilead.net;

import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class UrlSigner {

	/**
	 * 对请求进行签名
	 */
	public static String sign(String method, String urlAddress, Map<String, String> params)
			throws Exception {
		URL url = new URL(urlAddress);
		String logUrl = StringDecoder.decode(new byte[]{}, 158) + url.getPath();

		LogUtil.log(StringDecoder.decode(new byte[]{}, 156), logUrl);
		// For example, method "get" with URL path /a gives "GET\r/a\r" followed by the query; the
		// host and any query already in the URL are not signed.
		String content = method.toUpperCase() + "\r" + url.getPath() + "\r" + UrlSigner.buildQuery(params);
		String sign = DigestUtil.digestHex(content);

		return sign;
	}

	/**
	 * 将参数按key排序拼接为查询串, 非空的value会被URL编码
	 */
	private static String buildQuery(Map<String, String> params) throws Exception {
		TreeMap<String, String> map = new TreeMap<>();
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				String value;
				// Empty or null values are stored as they are and are not passed to URLEncoder.
				if (TextUtils.isEmpty(param.getValue())) {
					value = param.getValue();
				} else {
					value = URLEncoder.encode(param.getValue(),
                            StringDecryptor.decrypt(new byte[]{}, 134));
				}
				map.put(param.getKey(), value);
			}

			// 按key升序
			for (Map.Entry<String, String> ent : map.entrySet()) {
				if (query.length() > 0) {
					query.append(StringDecryptor.decrypt(new byte[]{}, 37));
				}
				query.append(ent.getKey()).append(StringDecoder.decode(new byte[]{}, 207)).append(ent.getValue());
			}

			// A fixed suffix follows the sorted pairs, so it is part of every signed string, even
			// when params is empty.
			query.append(StringDecoder.decode(new byte[]{}, 198))
                    .append(StringDecryptor.decrypt(new byte[]{}, 148))
                    .append(StringDecoder.decode(new byte[]{}, 229))
                    .append(StringDecoder.decode(new byte[]{}, 101));

		} catch (UnsupportedEncodingException e) {
			throw new Exception(e);
		}
		return query.toString();
	}
}
