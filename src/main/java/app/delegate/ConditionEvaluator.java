package app.delegate;

import org.json.JSONObject;

public class ConditionEvaluator {
    public boolean isSatisfied() {
        throw null;
    }

    public boolean evaluate(JSONObject jsonObject) {
        throw null;
    }
}
