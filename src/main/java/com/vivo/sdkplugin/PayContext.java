package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.action.ClientJumpStep;
import com.vivo.sdkplugin.action.ParamValidationStep;
import com.vivo.sdkplugin.action.PayRequestStep;
import com.vivo.sdkplugin.action.PayStep;
import com.vivo.sdkplugin.action.StepContext;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.session.PluginAuthenticator;

/**
 * The authentication chain: checks the parameters, makes sure the client app can pay, sends the pay
 * request; when the last step goes on, the authentication succeeded. The order number is the extra the
 * authenticator was given and the signature the account name it loaded, in the order it hands them.
 */
public class PayContext implements StepContext {
    private final PayStep[] steps = {new ParamValidationStep(), new ClientJumpStep(), new PayRequestStep()};
    private final AuthenticCallback listener;
    private final Activity activity;
    private final String appId;
    private final String orderNo;
    private final String sign;
    private final String token;
    private int index = -1;

    private PayContext(AuthenticCallback listener, Activity activity, String appId, String orderNo, String sign,
            String token) {
        this.listener = listener;
        this.activity = activity;
        this.appId = appId;
        this.orderNo = orderNo;
        this.sign = sign;
        this.token = token;
    }

    public static PayContext create(AuthenticCallback listener, Activity activity, String appId, String orderNo,
            String sign, String token) {
        return new PayContext(listener, activity, appId, orderNo, sign, token);
    }

    public void start() {
        next();
    }

    @Override
    public void next() {
        index++;
        if (index < steps.length) {
            steps[index].execute(this);
        } else {
            PluginAuthenticator.getInstance().onAuthSuccess();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public AuthenticCallback getListener() {
        return listener;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }
}
