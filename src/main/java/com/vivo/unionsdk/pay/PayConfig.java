/*
 * Holds the open id, uid and auth token of the account a web payment is made for; all three are
 * set in the constructor and only read afterwards.
 */
package com.vivo.unionsdk.pay;

/** The account a web payment is made for. */
public class PayConfig {
    private final String openId;
    private final String uid;
    private final String authToken;

    public PayConfig(String openId, String uid, String authToken) {
        this.openId = openId;
        this.uid = uid;
        this.authToken = authToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUid() {
        return uid;
    }

    public String getAuthToken() {
        return authToken;
    }
}
