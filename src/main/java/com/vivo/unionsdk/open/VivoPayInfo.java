/*
 * Builder fills the order's fields and extra parameters, and setters later add the withholding
 * flag, uid, token, push flag and second-account id. toMapParams merges all of these into one
 * string map, and getCallbackKey picks the number that identifies the order there and in toString.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** One order the game asks to pay; toMapParams gives the parameters sent to pay it. */
public class VivoPayInfo {
    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    private String orderAmount;
    private String vivoSignature;
    private String extUid;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private String transNo;
    private String accessOpenid;
    private String cpAgreementNo;
    private String uid;
    private String token;
    private boolean withHoldPay;
    private boolean pushBySdk;
    /**
     * Holds the extra parameters from appendExtParams. toMapParams copies them first, so a fixed
     * key such as "appId" overrides an extra entry with the same key.
     */
    private final Map<String, String> extraMap = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getExtUid() {
        return extUid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public String getAccessOpenid() {
        return accessOpenid;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public Map<String, String> getExtraMap() {
        // Returns the live map, so any change the caller makes shows up in later toMapParams
        // calls.
        return extraMap;
    }

    /** The key the pay result comes back under: the transaction number, else the game's order number. */
    public String getCallbackKey() {
        // An empty or null transNo falls back to cpOrderNo; e.g. transNo "" with cpOrderNo "A1"
        // gives "A1".
        return TextUtils.isEmpty(transNo) ? cpOrderNo : transNo;
    }

    public boolean isWithHoldPay() {
        return withHoldPay;
    }

    public void setWithHoldPay(boolean withHoldPay) {
        this.withHoldPay = withHoldPay;
    }

    public void setPushBySdk(boolean pushBySdk) {
        this.pushBySdk = pushBySdk;
    }

    /** Whether the order is paid for a second (game) account of the user. */
    public boolean hasSecondNum() {
        // Null and "" both count as no second account.
        return !TextUtils.isEmpty(extUid);
    }

    /** The amount from fen to yuan, as older clients take it. */
    public void unitConvert() {
        // A null, decimal or non-numeric amount throws NumberFormatException, which leaves
        // orderAmount unchanged. So a second call on "6.00" does nothing.
        try {
            // Divides by 100.0 and formats to two decimals with the US locale so the separator is
            // a dot; e.g. "600" becomes "6.00" and "5" becomes "0.05".
            orderAmount = String.format(Locale.US, "%.2f", Long.parseLong(orderAmount) / 100.0);
        } catch (NumberFormatException ignored) {
        }
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>(extraMap);
        map.put("appId", appId);
        // The transNo key holds getCallbackKey, so it carries cpOrderNo when no transaction number
        // is set.
        map.put("transNo", getCallbackKey());
        map.put("cpOrderNumber", cpOrderNo);
        map.put("productName", productName);
        map.put("productDesc", productDesc);
        map.put("orderAmount", orderAmount);
        map.put("vivoSignature", vivoSignature);
        map.put("extUid", extUid);
        map.put("notifyUrl", notifyUrl);
        map.put("expireTime", expireTime);
        map.put("extInfo", extInfo);
        map.put("cpAgreementNo", cpAgreementNo);
        map.put("uid", uid);
        map.put("token", token);
        // Booleans travel as "true" or "false", while the other fields go in as they are, null
        // included.
        map.put("withHold", String.valueOf(withHoldPay));
        map.put("pushBySdk", String.valueOf(pushBySdk));
        return map;
    }

    @Override
    public String toString() {
        // Only the app id, order key and amount appear here; the signature, uid and token are left
        // out.
        return appId + "," + getCallbackKey() + "," + orderAmount;
    }

    public static class Builder {
        /**
         * Each builder wraps one instance and build returns it, not a copy, so setters called
         * after build still change that order.
         */
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setExpireTime(String expireTime) {
            info.expireTime = expireTime;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public Builder appendExtParams(String key, String value) {
            // A repeated key replaces the earlier value.
            info.extraMap.put(key, value);
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
