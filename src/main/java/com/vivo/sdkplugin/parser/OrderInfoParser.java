/*
 * Converts a server JSON reply into a PayOrderInfo by reading one nested object and copying its
 * integer and string fields into the model.
 */
package com.vivo.sdkplugin.parser;

import com.vivo.sdkplugin.model.PayOrderInfo;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.ParsedData;
import com.vivo.unionsdk.utils.JsonParser;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

public class OrderInfoParser extends DataParser {
    @Override
    public ParsedData parseData(JSONObject json) {
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        JSONObject object = JsonParser.getJSONObject(json, StringDecoder.decode(new byte[0], 0xb));
        // When the nested object is absent, an empty PayOrderInfo is still returned rather than
        // null.
        if (object != null) {
            // getVivoResult and getVivoUUID are each called twice, once with an int and once with
            // a string read from the nested object.
            payOrderInfo.getVivoResult(JsonParser.getInt(object, StringDecryptor.decryptBase64(new byte[0], 218)));
            payOrderInfo.getVivoResult(JsonParser.getString(object, StringDecoder.decode(new byte[0], 0xd0)));
            payOrderInfo.setPayState(JsonParser.getInt(object, StringDecoder.decode(new byte[0], 0xe6)));
            payOrderInfo.setPayMessage(JsonParser.getString(object, StringDecoder.decode(new byte[0], 0x9c)));
            payOrderInfo.getVivoUUID(JsonParser.getString(object, StringDecryptor.decryptBase64(new byte[0], 0x58)));
            payOrderInfo.getVivoUUID(JsonParser.getInt(object, StringDecoder.decode(new byte[0], 0x5d)));
            payOrderInfo.setPayMode(JsonParser.getInt(object, StringDecoder.decode(new byte[0], 0x48)));
        }
        return payOrderInfo;
    }
}
