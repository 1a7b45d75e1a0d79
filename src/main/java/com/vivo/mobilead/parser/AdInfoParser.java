/*
 * Turns a JSON ad response into one ad object. The status code and message are read and logged. A
 * code of 1 hands the nested ad object to the shared manager's parse. Any other code becomes a
 * RequestException built from the code and the server message.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdManagerHolder;
import com.vivo.mobilead.model.AdInfo;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.message.ErrorMessages;
import com.vivo.mobilead.util.LogUtil;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfoParser extends JsonResponseParser {

    @Override
    public Object parseResponse(JSONObject jsonObject) throws RequestException, JSONException {
        AdInfo adInfo = null;
        if (jsonObject != null) {
            LogUtil.d(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 249) + jsonObject);
            int retCode = JsonParserUtil.getInt(StringDecryptor.decryptBase64(new byte[]{}, 167), jsonObject);
            String msg = JsonParserUtil.getString(StringDecryptor.decryptBase64(new byte[]{}, 216), jsonObject);
            LogUtil.d(StringDecoder.decode(new byte[]{}, 191), StringDecryptor.decryptBase64(new byte[]{}, 81) + retCode + StringDecoder.decode(new byte[]{}, 111) + msg);
            // Only code 1 is treated as success; a code such as 0 or 2 goes to default and throws.
            switch (retCode) {
                case 1:
                    JSONObject adObject = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 38), jsonObject);
                    // This branch only changes what is logged; the parse call below runs even when
                    // the nested object is absent, passing null.
                    if (adObject == null) {
                        LogUtil.d(StringDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 209));
                    } else {
                        LogUtil.d(StringDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 151));
                    }
                    adInfo = AdManagerHolder.getInstance().parse(adObject);
                    break;
                default:
                    // The exception code comes from decodeCode, and the server's msg is passed to
                    // getMessageOrDefault together with the code.
                    throw new RequestException(ErrorMessages.decodeCode(retCode), ErrorMessages.getMessageOrDefault(retCode, msg));
            }
        }
        return adInfo;
    }
}
