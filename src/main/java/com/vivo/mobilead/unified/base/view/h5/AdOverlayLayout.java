/*
 * Builds a fixed set of ad overlay views once, in the constructor: a white full-size background, a
 * full-size AdWebView, a rating tag pinned top-left and a rounded action button pinned top-right.
 * These views live in fields and are reused, so callers add them to any RelativeLayout with
 * attachViews and take them out with detachViews. Ad data, the launch source and the web callback
 * go to the web view. Pause, resume and destroy are also forwarded to the web view. The tag and
 * the button get their content and click handling through their own setters.
 */
package com.vivo.mobilead.unified.base.view.h5;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdRatingView;
import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 广告覆盖层布局管理器
 * 负责管理广告H5页面和相关UI元素
 */
public class AdOverlayLayout {

    /**
     * The button label is read from this field only once, inside initViews, so changing it after
     * construction leaves the button text unchanged.
     */
    private String buttonText = StringDecoder.decode(
            new byte[]{},
            208);

    /**
     * All four views are created in the constructor, so in the code shown they are never null
     * after construction.
     */
    private AdWebView h5View;
    private TextView actionButton;
    private AdRatingView tagView;
    private View backgroundView;

    public AdOverlayLayout(Context context) {
        initViews(context);
    }

    /**
     * Each view gets a new LayoutParams instance, because a view keeps a reference to its own
     * params; the rlParams variable is only reused as a name.
     */
    private void initViews(Context context) {
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        backgroundView = new View(context);
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setLayoutParams(rlParams);

        rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        h5View = new AdWebView(context);
        h5View.setLayoutParams(rlParams);

        actionButton = new TextView(context);
        GradientDrawable btnDrawable = new GradientDrawable();
        btnDrawable.setShape(GradientDrawable.RECTANGLE);
        btnDrawable.setColor(Color.parseColor(
                StringDecryptor.decryptBase64(
                        new byte[]{},
                        113)));
        btnDrawable.setStroke(1,
                Color.parseColor(
                        StringDecryptor.decryptBase64(
                                new byte[]{},
                                103)));
        // A 12.67dp radius is about half of the 25.33dp button height (25.33 / 2 ≈ 12.67), which
        // gives the button fully rounded ends.
        btnDrawable.setCornerRadius(DensityUtils.dp2px(context, 12.67f));

        actionButton.setText(buttonText);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextColor(
                Color.parseColor(StringDecoder.decode(
                        new byte[]{},
                        191)));
        actionButton.setBackground(btnDrawable);

        // 使用DensityUtils统一尺寸计算
        int w = DensityUtils.dp2px(context, 54.67f);
        int h = DensityUtils.dp2px(context, 25.33f);
        rlParams = new RelativeLayout.LayoutParams(w, h);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // 根据屏幕方向设置右边距
        if (DensityUtils.getOrientation(context) == 1) {
            rlParams.rightMargin = DensityUtils.dp2px(context, 20);
        } else {
            rlParams.rightMargin = DensityUtils.dp2px(context, 24.66f);
        }
        rlParams.topMargin = DensityUtils.dip2px(context, 19.33f);

        actionButton.setLayoutParams(rlParams);

        tagView = new AdRatingView(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(
                Color.parseColor(
                        StringDecoder.decode(
                                new byte[]{},
                                45)));
        drawable.setStroke(1,
                Color.parseColor(
                        StringDecoder.decode(
                                new byte[]{},
                                68)));
        drawable.setCornerRadius(DensityUtils.dp2px(context, 3));
        tagView.setTagBackground(drawable);
        tagView.setRatingStyle(10, Color.WHITE);
        // The tag takes its size from its content and sits 20dp in from the left and 25dp down
        // from the top, across from the button.
        rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // 使用统一尺寸方法
        rlParams.leftMargin = DensityUtils.dip2px(context, 20);
        rlParams.topMargin = DensityUtils.dip2px(context, 25);
        tagView.setLayoutParams(rlParams);
    }

    /**
     * 检查H5视图是否已添加到指定容器中
     */
    public boolean isAttached(RelativeLayout parent) {
        if (parent == null) {
            return false;
        }

        return h5View != null && parent.indexOfChild(h5View) >= 0;
    }

    /**
     * 暂停H5播放
     */
    public void pauseH5() {
        if (h5View != null) {
            h5View.pause();
        }
    }

    /**
     * 恢复H5播放
     */
    public void resumeH5() {
        if (h5View != null) {
            h5View.resume();
        }
    }

    /**
     * 设置广告数据
     */
    public void loadAd(AdItem2 adItem, String aspectRatio, BackUrlInfo backUrlInfo,
                       int msg1, int msg2) {
        // Smart-H5 mode is turned on at every load, before the ad, aspect ratio, back-URL info and
        // both ints are handed unchanged to bindAd.
        h5View.setSmartH5(true);
        h5View.bindAd(adItem, aspectRatio, backUrlInfo, msg1, msg2);
    }

    /**
     * 设置从哪里启动
     */
    public void setFrom(int from) {
        if (h5View != null) {
            h5View.setFrom(from);
        }
    }

    /**
     * 将视图添加到容器
     * @param container 容器
     * @param showActionBtn 是否显示操作按钮
     */
    public void attachViews(RelativeLayout container, boolean showActionBtn) {
        if (container == null) {
            return;
        }

        if (container.indexOfChild(backgroundView) < 0) {
            container.addView(backgroundView);
        }
        if (container.indexOfChild(h5View) < 0) {
            container.addView(h5View);
            // The preload flag is reset and the preload page loaded only when the web view is
            // newly added, so attaching again to the same container does not reload it.
            h5View.setPreloadFlag(0);
            h5View.loadPreloadPage();
        }
        if (container.indexOfChild(tagView) < 0) {
            container.addView(tagView);
        }

        // The button is shown or hidden by adding it to or removing it from the container, not by
        // setVisibility; passing false takes out a button that is already there.
        if (showActionBtn) {
            if (container.indexOfChild(actionButton) < 0) {
                container.addView(actionButton);
            }
        } else {
            if (container.indexOfChild(actionButton) >= 0) {
                container.removeView(actionButton);
            }
        }
    }

    /**
     * 从容器中移除视图
     */
    public void detachViews(RelativeLayout container) {
        if (container == null) {
            return;
        }

        // ViewGroup.removeView does nothing for a view that is not a child, so this is also
        // correct after a partial attach or a call with the button hidden.
        container.removeView(backgroundView);
        container.removeView(h5View);
        container.removeView(tagView);
        container.removeView(actionButton);
    }

    /**
     * 设置网页回调
     */
    public void setWebCallback(WebCallback webCallback) {
        h5View.setWebCallback(webCallback);
    }

    /**
     * 设置标签文本
     */
    public void setTagText(String str1, String str2, String tagText) {
        if (tagView != null) {
            // str1 is only used as a key for a bitmap in the CacheManager cache, while str2 and
            // tagText are passed through unchanged with a fixed false.
            tagView.setTagContent(CacheManager.getInstance().getBitmap(str1),
                    str2, tagText, false);
        }
    }

    /**
     * 设置按钮点击事件
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        if (actionButton != null) {
            actionButton.setOnClickListener(listener);
        }
    }

    /**
     * 销毁资源
     */
    public void destroy() {
        // Only the web view is released here; the views stay in any container until detachViews
        // removes them.
        if (h5View != null) {
            h5View.destroy();
        }
    }
}
