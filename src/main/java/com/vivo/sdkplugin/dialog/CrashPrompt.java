/*
 * Shows a prompt that cannot be backed out of and that ends the current process when confirmed.
 * BasePrompt drives the lifecycle: onShow reads a message from params and opens a CrashDialog with
 * it. CrashDialog builds a single-button layout, falls back to fixed text when the message is
 * empty, and its right button kills the process. canDismiss always returns true.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BasePrompt;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import static app.crypto.StringDecoder.decode;
import static app.crypto.StringDecryptor.decryptBase64;

/**
 * 不可返回的提示弹窗，点击确认后结束当前进程
 */
public class CrashPrompt extends BasePrompt {

    public CrashPrompt(Activity activity, Map<String, String> prompts) {
        super(activity, prompts);
    }
    
    @Override
    public int getType() {
        // The same type value 1 that PayPrompt returns.
        return 1;
    }
    
    @Override
    public void onInit() {
        super.onInit();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        LOG.d(decryptBase64(new byte[]{}, 59), decryptBase64(new byte[]{}, 115));
    }
    
    @Override
    public void onShow() {
        super.onShow();
        // The lookup may yield null; CrashDialog then substitutes its default text.
        String message = params.get(decryptBase64(new byte[]{}, 65));
        Dialog dialog = new CrashDialog(activity, message);
        dialog.show();
    }
    
    @Override
    public boolean canDismiss() {
        LOG.d(decryptBase64(new byte[]{}, 195), decode(new byte[]{}, 224));
        return true;
    }
    
    public static class CrashDialog extends BaseDialog {
        /**
         * Assigned only after BaseDialog's constructor returns, so initLayout cannot see it;
         * setupViews reads it afterwards.
         */
        public String message;
        
        public CrashDialog(Context context, String message) {
            super(context);
            this.message = message;
            setupViews();
        }
        
        /**
         * Called from BaseDialog's constructor before this class's fields are set, so it uses only
         * the inherited context. It picks the SINGLE_BUTTON style, and setupViews wires only the
         * right button.
         */
        @Override
        public void initLayout() {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            PromptLayout title = new PromptLayout(context, PromptLayout.Style.SINGLE_BUTTON);
            setContentView(title, title.getDefaultLayoutParams());
            contentLayout = title;
        }
        
        public void setupViews() {
            setTitleHtml(decode(new byte[]{}, 15));
            // Both null and "" fall back to the fixed message.
            if (TextUtils.isEmpty(message)) {
                message = decryptBase64(new byte[]{}, 41);
            }
            setContentHtml(message);
            View view = getContentView();
            if (view instanceof TextView) {
                // 16dp is turned into pixels by screen density and truncated to int, so 16 at
                // density 2.0 becomes 32px. It is applied as left padding only.
                view.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics()), 0, 0, 0);
            }
            setRightButtonText(decryptBase64(new byte[]{}, 191)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The process ends here, so the dialog is never dismissed and no further code
                    // runs.
                    Helpers.killCurrentProcess();
                }
            });
        }
        
        @Override
        public void onBackPressed() {
            // 不允许返回
        }
    }
}
