/*
 * A horizontal ad badge: a fixed-size icon followed by a background frame holding a short,
 * two-line text label, all built in code. updateLabel decides from the ad item whether the text is
 * shown or the frame and text are hidden. Taps on the whole view are forwarded to the listener
 * given through setDownloadListener, together with the recorded touch coordinates.
 */
package com.vivo.mobilead.unified.base.view.label;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.config.BaseClickLayout;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.AdLaunchUtils;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class AdLabelView extends BaseClickLayout implements S4View {
    private String firstPreset = StringDecoder.decode(new byte[]{-104}, 169);
    private String secondPreset = StringDecryptor.decryptBase64(new byte[]{}, 241);
    private String thirdPreset = StringDecryptor.decryptBase64(new byte[]{}, 208);
    private TextView textView;
    private ImageView iconView;
    private ViewGroup labelContainer;
    /**
     * Stays null until setDownloadListener is called; while it is null, taps are ignored.
     */
    private AdWidgetClickListener downloadListener;

    public AdLabelView(Context context) {
        this(context, null);
    }

    public AdLabelView(Context context, @Nullable AttributeSet attrs) {
        // The child views are created only in this constructor, which the single-argument
        // constructor also reaches. The three-argument constructor runs first and installs the
        // click handler.
        this(context, attrs, 0);

        setOrientation(LinearLayout.HORIZONTAL);

        //图标
        iconView = new ImageView(context);
        iconView.setBackground(new BitmapDrawable(context.getResources(), ResourceUtils.loadBitmap(context, StringDecryptor.decryptBase64(new byte[]{}, 151))));
        // The icon is fixed at 52 by 60 dp, which matches the frame's 60 dp height, so both parts
        // line up in the row.
        LinearLayout.LayoutParams imageLayoutParams = new LayoutParams(DensityUtils.dp2px(context, 52), DensityUtils.dp2px(context, 60));
        addView(iconView, imageLayoutParams);


        //文字标签
        FrameLayout container = new FrameLayout(context);
        // The 6 dp right padding keeps the text off the right edge of the frame's background.
        container.setPadding(0, 0, DensityUtils.dip2px(context, 6), 0);
        labelContainer = container;
        container.setBackground(new BitmapDrawable(context.getResources(), ResourceUtils.loadBitmap(context, StringDecryptor.decryptBase64(new byte[]{}, 213))));
        LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 60));
        addView(container, containerLayoutParams);

        textView = new TextView(context);
        textView.setTextColor(ColorUtils.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 41)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Text at 12 dip, limited to 36 dp wide and exactly two lines, so longer labels wrap onto
        // the second line and the frame's width follows the text.
        textView.setMaxWidth(DensityUtils.dip2px(context, 36));
        textView.setLines(2);
        FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.CENTER;
        container.addView(textView, textViewParams);
    }

    // Shows the ad's label text only on vivo phones for ads that qualify; otherwise hides the label
    public void updateLabel(AdItem2 item, Context context) {
        // Visibility is only ever set to GONE in this method. A call that finds label text sets
        // the text but does not make the frame visible again if an earlier call hid it.
        if (SystemUtils.isVivoPhone()) {
            if (item == null) {
                labelContainer.setVisibility(GONE);
                textView.setVisibility(GONE);
            } else {
                boolean isAppInstalled = false;
                if (!item.isWebAd() && !item.isQuickAppAd()) {
                    AdAppInfo appInfo = item.getAppInfo();
                    // A null app info passes an empty package name to the install check.
                    isAppInstalled = AdLaunchUtils.isAppInstalled(context, appInfo == null ? "" : appInfo.getPackageName());
                }
                String labelText = "";
                // Only app ads that are not installed can show a label. For example, for a web ad
                // isAppInstalled stays false, but this test still fails, so labelText stays empty
                // and the frame is hidden.
                if (!isAppInstalled && !item.isWebAd() && !item.isQuickAppAd() && !item.isMiniProgramAd()) {
                    AdInfo info = item.getAdInfo();
                    // shouldShowLabel is called before the null check, so it also receives a null
                    // info.
                    if (AdUtils.shouldShowLabel(info) && info != null) {
                        labelText = info.getLabelText();
                    }
                }

                if (!TextUtils.isEmpty(labelText)) {
                   textView.setText(labelText);
                } else {
                    labelContainer.setVisibility(GONE);
                    textView.setVisibility(GONE);
                }
            }
        } else {
            labelContainer.setVisibility(GONE);
            textView.setVisibility(GONE);
        }
    }

    public AdLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing; otherwise the listener gets the view
                // and the down and up coordinates.
                if (downloadListener != null) {
                    AdClickData data = AdClickData.create(downX, downY, upX, upY, true, ((AdModel.AdDownloadConfig) null).clickTypeList).setView(v);
                    downloadListener.onClick(v, data);
                }
            }
        });
    }

    @Override
    public void setDownloadListener(AdWidgetClickListener listener) {
        this.downloadListener = listener;
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Applies only to the icon, not to the frame behind the text.
        iconView.setScaleType(scaleType);
    }

}
