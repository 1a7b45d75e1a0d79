/*
 * Shows messages in two ways. showTip logs and displays the content as a short Toast. showTip2
 * builds a TipDialog, fills its title and content views, and sizes it like the privacy dialog; its
 * OK button calls the confirm listener and then closes it. Listeners are set through setters that
 * return this for chaining.
 */
package com.galdavik.views;

import app.netcity.Logger;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.galdavik.utils.ResourceIdUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class TipHelper {

    private Context act;
    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    public TipHelper(Context context) {
        this.act = context;
    }

    public void showTip(String title, String content){
        Logger.log(StringDecoder.decode(new byte[]{




        }, 105),StringDecoder.decode(new byte[]{

        }, 200));
        // Only the content string appears in the Toast.
        Toast.makeText(act, content, Toast.LENGTH_SHORT).show();
    }
    public void showTip2(String title, String content) {
        TipDialog dialog = new TipDialog(act);
        TextView txt_title = dialog.findViewById(ResourceIdUtils.getId(act.getApplicationContext(), StringDecryptor.decryptBase64(new byte[]{

        }, 42)));
        TextView txt_content = dialog.findViewById(ResourceIdUtils.getId(act.getApplicationContext(), StringDecoder.decode(new byte[]{

        }, 179)));
        TextView btn_ok = dialog.findViewById(ResourceIdUtils.getId(act.getApplicationContext(), StringDecryptor.decryptBase64(new byte[]{





        }, 50)));
        // The views come from the layout set in TipDialog's constructor, so they exist before
        // show; text and size are applied after the dialog is visible.
        dialog.show();
        txt_title.setText(title);

        txt_content.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        txt_content.setMovementMethod(LinkMovementMethod.getInstance());
        txt_content.setText(content);

        //设置窗口位置偏移
        WindowManager m = (WindowManager) act.getSystemService(StringDecryptor.decryptBase64(new byte[]{




        }, 202)); // 获取屏幕宽、高用
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width is 80% of the display, and y moves the dialog up by 15% of the display height:
        // e.g. 720 x 1280 gives 576 and -192.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        p.y = -(int) (d.getHeight() * 0.15);
        dialog.getWindow().setAttributes(p);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no confirm listener set, OK only closes the dialog.
                if(mConfirmClickListener!=null)mConfirmClickListener.onClick();
                dialog.dismiss();
            }
        });
    }

    public TipHelper setCancelClickListener(OnSweetClickListener onCancelClickListener) {
        this.mCancelClickListener = onCancelClickListener;
        return this;
    }

    public TipHelper setConfirmClickListener(OnSweetClickListener onConfirmClickListener) {
        this.mConfirmClickListener = onConfirmClickListener;
        return this;
    }
    public interface OnSweetClickListener {
        void onClick();
    }

}
