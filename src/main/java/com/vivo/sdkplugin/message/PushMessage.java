/*
 * A MessageBase with an enabled flag, an action URL and an in-memory uid, built from and turned
 * into a string map. fromMap reads its own two keys and then the shared base fields, and toMap
 * writes them back the same way; neither touches the uid. The accessors at the end reuse title,
 * detail, body and summary under login names.
 */
package com.vivo.sdkplugin.message;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PushMessage extends MessageBase {
    private String actionUrl;
    protected boolean enabled = false;

    /**
     * Null or empty input logs an error and returns null. A present enabled value sets the flag to
     * true only when it equals "1", so "true" gives false; a missing one keeps the default false.
     */
    public static PushMessage fromMap(Map<String, String> data) {
        if (data != null && data.size() > 0) {
            PushMessage msg = new PushMessage();
            String value = data.get(StringDecryptor.decryptBase64(new byte[]{}, 105));
            if (!TextUtils.isEmpty(value)) {
                msg.setEnabled(String.valueOf(1).equals(value));
            }
            String url = data.get(StringDecoder.decode(new byte[]{}, 31));
            if (!TextUtils.isEmpty(url)) {
                msg.setActionUrl(url);
            }
            MessageBase.fillFromMap(data, msg);
            return msg;
        }
        LOG.e(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 4));
        return null;
    }

    public Map<String, String> toMap() {
        Map<String, String> data = new HashMap<>();
        // The flag is always written, as "1" or "0", unlike the optional fields that follow.
        String value = String.valueOf(this.enabled ? 1 : 0);
        data.put(StringDecryptor.decryptBase64(new byte[]{}, 24), value);
        if (!TextUtils.isEmpty(this.actionUrl)) {
            data.put(StringDecryptor.decryptBase64(new byte[]{}, 43), this.actionUrl);
        }
        fillMap(data);
        return data;
    }

    /**
     * Returns the parent's cache key when there is a parent, since parents are stored by title,
     * and otherwise this message's own title.
     */
    public String getIdOrTitle() {
        if (!TextUtils.isEmpty(this.parentId)) {
            return this.parentId;
        }
        return this.title;
    }

    @Override
    public String toString() {
        // Only debug builds list the fields; otherwise Object's default of class name and hash
        // code is returned.
        if (LOG.DEBUG) {
            return StringDecryptor.decryptBase64(new byte[]{}, 129) + this.title + StringDecryptor.decryptBase64(new byte[]{}, 82) + this.parentId + StringDecryptor.decryptBase64(new byte[]{}, 22) + this.topic + StringDecryptor.decryptBase64(new byte[]{}, 38) + this.enabled + StringDecryptor.decryptBase64(new byte[]{}, 81) + this.pushId + StringDecoder.decode(new byte[]{}, 197);
        }
        return super.toString();
    }

    public boolean hasParent() {
        return !TextUtils.isEmpty(this.parentId);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    // As login info: the title is the open id, the detail the user name, the body the token.
    private String uid;

    public String getOpenId() {
        return this.title;
    }

    /**
     * getName, getNickname and getAccountName all read detail, so setUserName changes all three.
     */
    public String getName() {
        return this.detail;
    }

    public String getNickname() {
        return this.detail;
    }

    public String getAccountName() {
        return this.detail;
    }

    public void setUserName(String userName) {
        this.detail = userName;
    }

    /**
     * The three token getters all read body, which setToken writes.
     */
    public String getToken() {
        return this.body;
    }

    public String getAuthToken() {
        return this.body;
    }

    public String getAccessToken() {
        return this.body;
    }

    public void setToken(String token) {
        this.body = token;
    }

    public void setExtraInfo(String extraInfo) {
        this.summary = extraInfo;
    }

    /** The user id: the one set for the game's own account, else the open id. */
    public String getUid() {
        // Worked: with uid null or "" and title "u1" this returns "u1"; after setUid("u2") it
        // returns "u2". toMap does not write the uid, so a message rebuilt from a map falls back
        // to the title.
        return TextUtils.isEmpty(this.uid) ? this.title : this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
