/*
 * Holds one broadcast message as an int type and a string payload, built either directly or from
 * an Intent's extras.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.Intent;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class AdBroadcastMessage {
    int type;
    String payload;
    public AdBroadcastMessage(int type, String payload) {

        this.type = type;
        this.payload = payload;
    }

    public AdBroadcastMessage(Intent intent) {
        // A null intent leaves type 0 and payload null. The getters give the same defaults when
        // the extras are missing.
        if (intent != null) {
            this.type = intent.getIntExtra(StringDecryptor.decryptBase64(new byte[]{}, 95), 0);
            this.payload = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 120));
        }
    }

    public int getType() {
        return type;
    }

    public String getPayload() {
        return payload;
    }


}
