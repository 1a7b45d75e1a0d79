package app.target;

import org.json.JSONObject;

/** The targeting of an ad request: the extra params the app passed. */
public class AdTarget {
    public JSONObject params;
}
