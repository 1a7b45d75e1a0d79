/*
 * A pay-chain step that copies the app id, order number, token and sign from the PayContext into
 * the extras of a new PayParams. It dispatches them through SdkManager with the host package name.
 * The result arrives in the listener: status 0 advances the chain, and -500 redirects to a client
 * activity with the same kind of parameters ClientJumpStep builds. Any other status is reported to
 * the context's listener as a verification failure.
 */
package com.vivo.sdkplugin.action;

import android.app.Activity;

import com.vivo.sdkplugin.PayContext;
import com.vivo.sdkplugin.callback.PayResultListener;
import com.vivo.sdkplugin.model.PayParams;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.session.SdkManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PayRequestStep implements PayStep {
    @Override
    public void execute(final StepContext context) {
        LOG.d(StringDecoder.decode(new byte[]{}, 75), StringDecryptor.decryptBase64(new byte[]{}, 152));
        final PayContext payContext = (PayContext) context;
        // getActivity() is dereferenced directly. ParamValidationStep rejects a null activity, but
        // only when it runs before this step.
        String pkgName = payContext.getActivity().getPackageName();
        PayParams pPayParams = new PayParams();
        HashMap<String, String> paramsMap = new HashMap<>();
        String appId = payContext.getAppId();
        paramsMap.put(StringDecryptor.decryptBase64(new byte[]{}, 233), appId);
        String orderNo = payContext.getOrderNo();
        paramsMap.put(StringDecoder.decode(new byte[]{}, 68), orderNo);
        String token = payContext.getToken();
        paramsMap.put(StringDecoder.decode(new byte[]{}, 195), token);
        String sign = payContext.getSign();
        paramsMap.put(StringDecryptor.decryptBase64(new byte[]{}, 81), sign);
        pPayParams.setExtras(paramsMap);
        // payContext is final so that the anonymous listener can call next() or read the activity
        // when the result comes back.
        SdkManager.getInstance().dispatchPayCommand(pPayParams, new PayResultListener() {
            @Override
            public void onResult(int status) {
                if (status == 0) {
                    payContext.next();
                } else if (status == -500) {
                    Activity activity = payContext.getActivity();
                    HashMap<String, String> jumpParams = new HashMap<>();
                    String appVersionCode = String.valueOf(1002);
                    jumpParams.put(StringDecryptor.decryptBase64(new byte[]{}, 27), appVersionCode);
                    jumpParams.put(StringDecoder.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 188));
                    JumpUtils.jumpToClientActivity(activity, UrlHelpers.appendParams(StringDecryptor.decryptBase64(new byte[]{}, 246), jumpParams), activity.getPackageName(), jumpParams);
                } else {
                    // Every status other than 0 and -500 ends here; for example, status 1 becomes
                    // verifyFailed(1), and the chain does not advance.
                    payContext.getListener().verifyFailed(status);
                }

            }
        }, pkgName);
    }
}
