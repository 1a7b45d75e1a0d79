/*
 * Carries a withholding agreement number, fixed at construction, and an optional uid, and turns
 * both into the pay request parameters.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** A sign-and-pay (withholding agreement) request. */
public class SignPayInfo {
    private String cpAgreementNo;
    private String uid;

    public SignPayInfo(String cpAgreementNo) {
        this.cpAgreementNo = cpAgreementNo;
    }

    /** A request needs the game's agreement number. */
    public boolean check() {
        // TextUtils.isEmpty treats null and "" alike, so either one fails the check.
        return !TextUtils.isEmpty(cpAgreementNo);
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("cpAgreementNo", cpAgreementNo);
        // uid is put even when it is unset, so the map may hold a null value.
        map.put("uid", uid);
        return map;
    }

    @Override
    public String toString() {
        return cpAgreementNo + "," + uid;
    }
}
