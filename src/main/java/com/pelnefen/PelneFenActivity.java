package com.pelnefen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.util.jaIm3Y;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.crypto.StringDecoder;

public class PelneFenActivity extends FragmentActivity implements View.OnClickListener {
    private View rootView = null;
    int flag = 0;
    int companyIndex = 0;
    private static final long DELAYED_SHOW_AGE_TIP = 1500L;
    private final String TAG = StringDecoder.decode(new byte[]{}, 136);
    private Dialog mLimitDialog;
    private Button positiveBtn;
    private Button nagativeBtn;
    private Button closeBtn;
    private ImageView ageAppropriateTips;
    private Dialog cancelDialog;

    static {
        jaIm3Y.classes2Init0(597);
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onClick(View v);

    private native boolean enableEighteenAgeLimit();

    private native void showAgeDialog(Context context);

    private native void showCancelDialog(int type);

    private native SpannableStringBuilder createSpannableString(int agreementFlag);

    private native Dialog createMyDialog(Context context,String title,String msg,String pName,View.OnClickListener positiveListener,
                                  View.OnClickListener nagativeListener, View.OnClickListener closeListener);

    private native void closeDialog();

    @Override
    public native boolean onTouchEvent( MotionEvent event);

    private native int getAgreementFlag();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);
}
