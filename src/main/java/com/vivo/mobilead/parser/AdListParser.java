/*
 * Parses a JSON response into a list of AdItem2 objects, one per element of the response array.
 * Code 1 with an array yields the list. Code 1 without the array ends in a RequestException with
 * code 402121. Any other code throws a RequestException built from the code and the server
 * message, and the ad type and style given at construction decide a side effect for code 20240401.
 */
package com.vivo.mobilead.parser;

import com.vivo.ad.model.AdItem2;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.message.ErrorMessages;
import com.vivo.mobilead.unified.exitFloat.ExitFloatManager;
import com.vivo.mobilead.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListParser extends JsonResponseParser {
    /**
     * Type and style are fixed per parser instance and are read only on code 20240401.
     */
    private int adType;
    private int adStyle;

    public AdListParser(int type, int style){
        adType = type;
        adStyle = style;
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) throws RequestException, JSONException {
        if (jsonObject != null) {
            int retCode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 47), jsonObject);
            String msg = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 65), jsonObject);
            LogUtil.d(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 40) + retCode + StringDecoder.decode(new byte[]{}, 241) + msg);
            switch (retCode) {
                case 1:
                    JSONArray adArray = JsonParserUtil.getJSONArray(StringDecryptor.decryptBase64(new byte[]{}, 111), jsonObject);
                    List<AdItem2> adItemList = new ArrayList<>();
                    if (adArray != null) {
                        // Every element must be a JSON object; getJSONObject throws JSONException
                        // for any other element type, which aborts the whole parse rather than
                        // skipping that element.
                        for (int i = 0; i < adArray.length(); i++) {
                            AdItem2 adItem = new AdItem2(adArray.getJSONObject(i));
                            adItemList.add(adItem);
                        }
                    } else {
                        // no ad array: falls through to the generic parse error below
                        break;
                    }
                    // An empty array is not an error: a response with code 1 and an empty array
                    // returns a list of size 0.
                    return adItemList;
                case 20240401:
                    // this code disables the exit float for ad type 5, style 43, then is reported as an error
                    if (adType == 5 && adStyle == 43) {
                        // The disable runs before the exception is thrown, so it takes effect even
                        // though the request is reported as failed.
                        ExitFloatManager.getInstance().setEnabled(false);
                    }
                default:
                    throw new RequestException(ErrorMessages.decodeCode(retCode), ErrorMessages.getMessageOrDefault(retCode, msg));
            }
        }

        // Reached when jsonObject is null or when code 1 lacks the array; parse() already rejects
        // a null object with 402123.
        throw new RequestException(402121, StringDecryptor.decryptBase64(new byte[]{}, 204));
    }
}
