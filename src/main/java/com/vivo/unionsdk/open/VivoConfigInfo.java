/*
 * appendToMap writes every option as a string and fromMap reads them back, so passing one's map to
 * the other restores the same values. initCallback never enters the map and is not carried by it.
 */
package com.vivo.unionsdk.open;

import java.util.Map;

/** The game's init options; they travel to the client as init parameters (appendToMap / fromMap). */
public class VivoConfigInfo {
    private static final String KEY_PASS_PRIVACY = "passPrivacy";
    private static final String KEY_APP_TYPE = "appType";
    private static final String KEY_PROCESS_NAME = "processName";
    private static final String KEY_SELF_CHECK = "selfCheck";

    private boolean passPrivacy;
    private int appType = -1;
    private String processName;
    private boolean selfCheck = true;
    private InitCallback initCallback;

    /**
     * For example, {"appType":"2"} gives passPrivacy false, appType 2, processName null, and
     * leaves selfCheck unchanged.
     */
    public void fromMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        // A missing value gives false, because Boolean.parseBoolean returns true only for "true",
        // ignoring case.
        passPrivacy = Boolean.parseBoolean(map.get(KEY_PASS_PRIVACY));
        if (map.get(KEY_APP_TYPE) != null) {
            // A non-numeric value makes Integer.parseInt throw NumberFormatException, which this
            // method does not catch. A missing key keeps the default of -1.
            appType = Integer.parseInt(map.get(KEY_APP_TYPE));
        }
        // Unlike the other keys, an absent processName overwrites the current one with null.
        processName = map.get(KEY_PROCESS_NAME);
        if (map.get(KEY_SELF_CHECK) != null) {
            // An absent selfCheck keeps the current value, which is true by default.
            selfCheck = Boolean.parseBoolean(map.get(KEY_SELF_CHECK));
        }
    }

    public void appendToMap(Map<String, String> map) {
        map.put(KEY_PASS_PRIVACY, String.valueOf(passPrivacy));
        map.put(KEY_APP_TYPE, String.valueOf(appType));
        // A null processName is left out, and fromMap reads an absent key back as null anyway.
        if (processName != null) {
            map.put(KEY_PROCESS_NAME, processName);
        }
        map.put(KEY_SELF_CHECK, String.valueOf(selfCheck));
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    /** Whether the user has agreed to the privacy terms; until then the SDK does not connect. */
    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getProcessName() {
        return processName;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }
}
