/*
 * Gates startup on acceptance of the user agreement and privacy policy. check compares the app's
 * version code with the one saved at the last acceptance, then either calls the confirm listener
 * at once or shows a PrivacyDialog. In the dialog text, the two agreement phrases are coloured,
 * enlarged and made clickable, and each opens its document through AgreementManager. Pressing OK
 * calls the confirm listener, closes the dialog and saves the version code and an accepted flag
 * via PreferenceHelper, so the dialog returns after each version change. Set the confirm listener
 * before check, since check may call it synchronously.
 */
package com.galdavik.views;

import app.netcity.Logger;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.AlreNex.nativebridge.AgreementManager;
import com.galdavik.utils.DeviceUtils;
import com.galdavik.utils.PreferenceHelper;
import com.galdavik.utils.ResourceIdUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PrivicyHelper {
    private Context act;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    /**
     * Static, so the values last read by check are shared by all instances; the OK handler saves
     * currentVersionCode as check left it, which is 0 if showPrivacy runs without a prior check.
     */
    private static long versionCode;
    private static long currentVersionCode;
    private static boolean isCheckPrivacy = false;
    private static String SP_VERSION_CODE = "privacy_version_code";
    private static String SP_PRIVACY = "privacy_checked";

    public PrivicyHelper(Context context) {
        this.act = context;
    }

    public void check() {
        currentVersionCode = DeviceUtils.getAppVersionCode(act);
        // The Long default 0L makes PreferenceHelper use getLong, matching the Long the OK handler
        // stores; before the first acceptance this yields 0, which does not match any nonzero
        // version code.
        versionCode = (long)PreferenceHelper.get(act, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) PreferenceHelper.get(act, SP_PRIVACY, false);
        // Both conditions are needed: e.g. after accepting at version 12 and updating to 13, the
        // flag reads true but 12 differs from 13, so the dialog is shown again.
        if (isCheckPrivacy && versionCode == currentVersionCode) {
            //已经显示过用户协议
            if(mConfirmClickListener!=null)mConfirmClickListener.onClick();
        } else {
            showPrivacy();
        }
    }


    public void showPrivacy() {
        Logger.log(StringDecoder.decode(new byte[]{

        }, 52),StringDecoder.decode(new byte[]{




        }, 28));
        showPrivacy(true);
    }

    public void showPrivacy(boolean isOptional) {
        Logger.log(StringDecryptor.decryptBase64(new byte[]{

        }, 172),StringDecryptor.decryptBase64(new byte[]{




        }, 164));
        PrivacyDialog dialog = new PrivacyDialog(act);
        TextView txt_content = dialog.findViewById(ResourceIdUtils.getId(act.getApplicationContext(), StringDecoder.decode(new byte[]{

        }, 111)));
        TextView txt_title = dialog.findViewById(ResourceIdUtils.getId(act.getApplicationContext(), StringDecoder.decode(new byte[]{

        }, 120)));
        TextView btn_ok = dialog.findViewById(ResourceIdUtils.getId(act.getApplicationContext(), StringDecoder.decode(new byte[]{

        }, 205)));
        // The views were created by setContentView in the dialog's constructor, so they can be
        // found before show; the text and window size below are applied to the already visible
        // dialog.
        dialog.show();

        String PrivacyAgreement = act.getResources().getString(ResourceIdUtils.getStringId(act.getApplicationContext(), StringDecryptor.decryptBase64(new byte[]{




        }, 161)));
        String UserAgreement = act.getResources().getString(ResourceIdUtils.getStringId(act.getApplicationContext(), StringDecoder.decode(new byte[]{

        }, 81)));
        String PrivacyPolicy = act.getResources().getString(ResourceIdUtils.getStringId(act.getApplicationContext(), StringDecryptor.decryptBase64(new byte[]{




        }, 155)));
        // indexOf finds only the first occurrence, so only that one is styled; both phrases must
        // occur in the agreement text, since -1 would be passed to setSpan as a start.
        int userAgreementIndex = PrivacyAgreement.indexOf(UserAgreement);// 第一个出现的索引位置
        int privacyPolicyIndex = PrivacyAgreement.indexOf(PrivacyPolicy);// 第一个出现的索引位置

        SpannableString builder = new SpannableString(PrivacyAgreement);
        builder.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceIdUtils.getColorId(act.getApplicationContext(), StringDecoder.decode(new byte[]{

        }, 108)))), userAgreementIndex, userAgreementIndex + UserAgreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceIdUtils.getColorId(act.getApplicationContext(), StringDecoder.decode(new byte[]{

        }, 153)))), privacyPolicyIndex, privacyPolicyIndex + PrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // With dip set to true, 18 is in density-independent pixels, so the enlarged phrases scale
        // with screen density.
        builder.setSpan(new AbsoluteSizeSpan(18, true), userAgreementIndex, userAgreementIndex + UserAgreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(18, true), privacyPolicyIndex, privacyPolicyIndex + PrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //添加用户协议可以点击
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementManager.getInstance().openUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super keeps the ForegroundColorSpan colour instead of
                // the default link colour; only the underline is turned off.
                ds.setUnderlineText(false);//取消文字下划线
            }
        };
        builder.setSpan(userAgreementSpan, userAgreementIndex, userAgreementIndex + UserAgreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //添加隐私政策可以点击
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementManager.getInstance().openPrivacyPolicy();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//取消文字下划线
            }
        };
        builder.setSpan(privacyPolicySpan, privacyPolicyIndex, privacyPolicyIndex + PrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        txt_content.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it their
        // onClick is never reached.
        txt_content.setMovementMethod(LinkMovementMethod.getInstance());
        txt_content.setText(builder);

        //设置窗口位置偏移
        WindowManager m = (WindowManager) act.getSystemService(StringDecoder.decode(new byte[]{

        }, 64)); // 获取屏幕宽、高用
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // E.g. a 1080 x 2340 display gives a width of 864 and y of -351, moving the dialog upward.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        p.y = -(int) (d.getHeight() * 0.15);
        dialog.getWindow().setAttributes(p);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs first, then the dialog closes, then both keys are saved; check
                // skips the dialog next time only when both the flag and the matching version code
                // are stored.
                if(mConfirmClickListener!=null)mConfirmClickListener.onClick();
                dialog.dismiss();
                PreferenceHelper.put(act, SP_VERSION_CODE, currentVersionCode);
                PreferenceHelper.put(act, SP_PRIVACY, true);
            }
        });
    }
    /**
     * Setters return this so calls chain, e.g. new
     * PrivicyHelper(ctx).setConfirmClickListener(l).check().
     */
    public PrivicyHelper setCancelClickListener(OnSweetClickListener onCancelClickListener) {
        this.mCancelClickListener = onCancelClickListener;
        return this;
    }

    public PrivicyHelper setConfirmClickListener(OnSweetClickListener onConfirmClickListener) {
        this.mConfirmClickListener = onConfirmClickListener;
        return this;
    }
    public interface OnSweetClickListener {
        void onClick();
    }

}
