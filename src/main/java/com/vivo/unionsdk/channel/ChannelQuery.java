/*
 * Asks a remote endpoint about an app ID and OAID pair and reports the answer to a callback as an
 * integer code plus a message. queryChannel builds the request parameters and hands them to
 * DataLoader with two anonymous helpers. The parser maps the response JSON into a
 * ChannelQueryResult. The listener turns that result, or a load error, into a callback code.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataLoader;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

public class ChannelQuery {

    /**
     * 渠道区分
     */
    public static void queryChannel(final String appId, final String oaid, final ChannelManager.ResultCallback callback) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(new byte[]{}, 192), oaid);
        params.put(StringDecoder.decode(new byte[]{}, 86), appId);

        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                // A load error with a non-zero code maps to -2, the same code as a refused query.
                // A null error or code 0 maps to -1.
                if (error != null && error.getCode() != 0) {
                    callback.onResult(-2, null);
                } else {
                    callback.onResult(-1, null);
                }
            }

            @Override
            public void onDataLoadSucceeded(ParsedData result) {
                // The cast relies on DataLoader passing back the object built by the parser below.
                ChannelQueryResult parsedData = (ChannelQueryResult) result;
                if (parsedData.isSuccess()) {
                    // Success gives 1 when flagged and 0 otherwise, so callers can tell answers
                    // apart from the negative failure codes.
                    int type = parsedData.isFlagged() ? 1 : 0;
                    callback.onResult(type, parsedData.getMessage());
                } else {
                    callback.onResult(-2, parsedData.getMessage());
                }
            }
        };

        DataParser dataParser = new DataParser() {
            @Override
            public ParsedData parseData(JSONObject dataJson) {
                ChannelQueryResult parsedData = new ChannelQueryResult();

                // Code, message and flag are copied from the response. The listener above reads
                // them back through isSuccess(), getMessage() and isFlagged().
                parsedData.setCode(JsonParser.getInt(dataJson,
                        StringDecryptor.decryptBase64(new byte[]{}, 217)));
                parsedData.setMessage(JsonParser.getString(dataJson,
                        StringDecryptor.decryptBase64(new byte[]{}, 246)));
                parsedData.setFlag(JsonParser.getBoolean(dataJson,
                        StringDecoder.decode(new byte[]{}, 117)));
                return parsedData;
            }
        };
        DataLoader.load(StringDecoder.decode(new byte[]{}, 219), params, listener, dataParser);
    }
}
