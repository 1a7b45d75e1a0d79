/*
 * Chooses a pay-related dialog from a type value in params: a user-agreement dialog, a
 * pay-confirmation dialog, or, for any other type, finishing at once with failure code 107.
 * Outcomes go to PluginAuthenticator as onAuthSuccess or numbered onAuthFailed codes, and taps and
 * back presses are also sent to PayReporter. Confirming payment builds a PayRequest from the
 * authenticator's params, dispatches it for a VivoPayInfo, then hands that to the proxy client's
 * payV2 and maps result 0 to success. Every cancel of the chosen dialog finishes the prompt
 * through its cancel listener.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.request.PayRequest;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.session.PluginAuthenticator;
import com.vivo.unionsdk.session.SdkManager;
import com.vivo.unionsdk.ui.BasePrompt;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import static app.crypto.StringDecoder.decode;
import static app.crypto.StringDecryptor.decryptBase64;

/**
 * 根据参数中的类型显示对应的支付相关弹窗
 */
public class PayPrompt extends BasePrompt {

    /**
     * Kept as a field so onStart can clear its actionTaken flag when the prompt starts again;
     * assigned in onShow.
     */
    private BaseDialog dialog;

    public PayPrompt(Activity activity, Map<String, String> prompts) {
        super(activity, prompts);
    }

    /**
     * Wraps the single result in the array form PayReporter takes.
     */
    public static void reportEvent(Context context, String id, String result) {
        PayReporter.reportEvent(context, id, new String[]{result});
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void onStart() {
        super.onStart();
        LOG.d(decode(new byte[]{}, 10), decryptBase64(new byte[]{}, 41));
        // Clearing the flag lets the agreement button, which blocks itself after one tap, respond
        // again when the prompt starts again.
        BaseDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.resetActionTaken();
        }
        // When this param equals the fixed value, the prompt finishes right away and reports
        // failure code 102.
        if (TextUtils.equals(params.get(decode(new byte[]{}, 227)), decryptBase64(new byte[]{}, 40))) {
            finish();
            PluginAuthenticator.getInstance().onAuthFailed(102);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        String type = params.get(decode(new byte[]{}, 65));
        LOG.d(decode(new byte[]{}, 126), decryptBase64(new byte[]{}, 184) + type);
        // String.valueOf makes a missing type into text, so the equals calls below never throw.
        String typeKey = String.valueOf(type);
        if (typeKey.equals(decryptBase64(new byte[]{}, 137))) {
            PayReporter.reportEvent(activity, decode(new byte[]{}, 32), new String[0]);
            dialog = new UserAgreementDialog(activity);
        } else if (typeKey.equals(decryptBase64(new byte[]{}, 70))) {
            PayReporter.reportEvent(activity, decode(new byte[]{}, 135), new String[0]);
            dialog = new PayConfirmDialog(activity);
        } else {
            // Any type matching neither constant finishes the prompt with failure code 107.
            finish();
            PluginAuthenticator.getInstance().onAuthFailed(107);
        }
        if (dialog != null) {
            // Cancelling by button, by back key or after a pay result finishes the prompt. A plain
            // dismiss does not call this listener.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    PayPrompt.this.finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public boolean canDismiss() {
        LOG.d(decode(new byte[]{}, 255), decryptBase64(new byte[]{}, 101));
        return super.canDismiss();
    }

    public static class UserAgreementDialog extends BaseDialog {
        public UserAgreementDialog(Context context) {
            super(context);
            setupViews();
        }

        public void setupViews() {
            setTitleHtml(decryptBase64(new byte[]{}, 70));
            setContentHtml(decode(new byte[]{}, 176));
            setRightButtonText(decode(new byte[]{}, 48)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores further taps until PayPrompt.onStart resets the flag.
                    if (actionTaken) {
                        return;
                    }
                    actionTaken = true;
                    PayPrompt.reportEvent(getContext(), decryptBase64(new byte[]{}, 186), decryptBase64(new byte[]{}, 8));
                    // The owner context is cast to Activity, which holds because onShow passes the
                    // activity.
                    Helpers.openByBrowser((Activity) getOwnerContext(), decryptBase64(new byte[]{}, 16));
                }
            });
            setLeftButtonText(decryptBase64(new byte[]{}, 251)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayPrompt.reportEvent(getContext(), decode(new byte[]{}, 187), decryptBase64(new byte[]{}, 60));
                    // Declining reports code 101, then cancel finishes the prompt through the
                    // listener.
                    PluginAuthenticator.getInstance().onAuthFailed(101);
                    cancel();
                }
            });
            LOG.d(decryptBase64(new byte[]{}, 182), decryptBase64(new byte[]{}, 246));
        }

        @Override
        public void onBackPressed() {
            // The default back handling cancels the dialog and so finishes the prompt. It then
            // reports the same 101 as the decline button.
            super.onBackPressed();
            PayPrompt.reportEvent(getContext(), decode(new byte[]{}, 99), decode(new byte[]{}, 121));
            PluginAuthenticator.getInstance().onAuthFailed(101);
        }
    }

    public static class PayConfirmDialog extends BaseDialog {
        public PayConfirmDialog(Context context) {
            super(context);
            setupViews();
        }

        public void setupViews() {
            setTitleHtml(decode(new byte[]{}, 202));
            setContentHtml(decode(new byte[]{}, 159));
            setRightButtonText(decode(new byte[]{}, 176)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayPrompt.reportEvent(getContext(), decryptBase64(new byte[]{}, 240), decryptBase64(new byte[]{}, 165));
                    // dismiss rather than cancel leaves the prompt open until the payment callback
                    // below cancels the dialog.
                    dismiss();
                    PayRequest payRequest = new PayRequest();
                    // The request carries the authenticator's params, and the app's package name
                    // is passed as the last argument.
                    payRequest.setParams(PluginAuthenticator.getInstance().getParams());
                    SdkManager.getInstance().dispatchPayInfoCommand(payRequest, new PayInfoCallback() {

                        // vivoPayInfo 可能为空
                        @Override
                        public void onPayInfo(VivoPayInfo vivoPayInfo) {
                            // A null pay info ends the flow with code 105 without calling payV2.
                            if (vivoPayInfo == null) {
                                PluginAuthenticator.getInstance().onAuthFailed(105);
                                PayConfirmDialog.this.cancel();
                                return;
                            }
                            Activity activity = (Activity) PayConfirmDialog.this.getOwnerContext();
                            LOG.d(decode(new byte[]{}, 0), decode(new byte[]{}, 200));
                            com.vivo.unionsdk.client.loader.SdkManager.getInstance().getProxyClient().payV2(activity, vivoPayInfo, new VivoPayCallback() {
                                @Override
                                public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                                    // 0 counts as success, and any other result code is passed on
                                    // unchanged as the failure code. In both cases the dialog is
                                    // cancelled, which finishes the prompt.
                                    if (code == 0) {
                                        PluginAuthenticator.getInstance().onAuthSuccess();
                                    } else {
                                        PluginAuthenticator.getInstance().onAuthFailed(code);
                                    }
                                    PayConfirmDialog.this.cancel();
                                }
                            });
                        }
                    }, getContext().getPackageName());
                }
            });
            setLeftButtonText(decode(new byte[]{}, 77)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayPrompt.reportEvent(getContext(), decode(new byte[]{}, 71), decryptBase64(new byte[]{}, 112));
                    cancel();
                    // The cancel button reports 106 after cancelling, the same code the back key
                    // uses.
                    PluginAuthenticator.getInstance().onAuthFailed(106);
                }
            });
            LOG.d(decode(new byte[]{}, 92), decryptBase64(new byte[]{}, 96));
        }

        @Override
        public void onBackPressed() {
            // The default back handling cancels the dialog, then the same 106 as the cancel button
            // is reported.
            super.onBackPressed();
            PayPrompt.reportEvent(getContext(), decode(new byte[]{}, 141), decode(new byte[]{}, 141));
            PluginAuthenticator.getInstance().onAuthFailed(106);
        }
    }
}
