/*
 * Builds the white rounded card shown at the end of an ad. It holds an app icon, a title, up to
 * two lines of description, a row with score, download count and an optional size, and a
 * full-width install button; in landscape it also holds a hidden five-element info strip along the
 * bottom. initViews lays all of this out once in the constructor, chaining each child below the
 * previous one through generated view ids, and fixes the landscape or portrait variant at that
 * moment. Callers then fill the card through the setters and bind methods, several of which store
 * the ad item in adModel. That stored item decides whether getEndingCardFiveElementView and
 * setAdClickListener involve the five-element strip.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdIconView;
import com.vivo.mobilead.config.AdBaseView2;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel.ClickSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clickable.DelayedClickAdView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ExposureUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.StringUtils;

import java.io.File;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Card root; as an S15View it hands its install button, button row and five-element strip to
 * outside code through the getters below.
 */
public class EndingCardView extends AdBaseView2 implements S15View {

    /**
     * Kept as fields because setDesc's layout listener later changes btnLayoutParams.topMargin and
     * reapplies the params to btnLayout.
     */
    private LinearLayout.LayoutParams installLayoutParams;
    private android.widget.RelativeLayout.LayoutParams btnLayoutParams;
    private TextView titleView;
    private TextView descView;
    private LinearLayout scoreLayout;
    private ImageView starIcon;
    private TextView scoreText;
    private View scoreDivider;
    private TextView downloadCountView;
    private TextView appSizeView;
    private View appSizeDivider;
    private AdIconView iconView;
    private DelayedClickAdView installView;
    private LinearLayout btnLayout;
    private Context context;
    private FiveElementView fiveElementView;
    /**
     * Last ad item passed to setBtnText, bindFiveElementView, bindAdInfo or setAdClickListener; it
     * is read only by the five-element checks.
     */
    private AdItem2 adModel;
    private String encodedTextA = StringDecoder.decode(new byte[]{}, 226);
    private String encodedTextB = StringDecoder.decode(new byte[]{}, 180);
    private String encodedTextC = StringDecoder.decode(new byte[]{}, 197);

    public EndingCardView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * These static accessors give the anonymous listeners in this class access to private fields
     * and to the touch coordinates held in the inherited mRawX, mRawY, mX and mY fields.
     */
    public static LinearLayout getBtnLayout(EndingCardView view) {
        return view.btnLayout;
    }



    public static RelativeLayout.LayoutParams getBtnLayoutParams(EndingCardView view) {
        return view.btnLayoutParams;
    }

    public static TextView getDescView(EndingCardView view) {
        return view.descView;
    }

    public static int getTouchRawX(EndingCardView view) {
        return view.mRawX;
    }

    public static int getTouchRawY(EndingCardView view) {
        return view.mRawY;
    }

    public static int getTouchX(EndingCardView view) {
        return view.mX;
    }

    public static int getTouchY(EndingCardView view) {
        return view.mY;
    }

    public static Context getViewContext(EndingCardView view) {
        return view.context;
    }

    /**
     * Returns whether the current screen orientation is landscape.
     * @return true in landscape orientation, false otherwise.
     */
    private boolean isLandscape() {
        // Orientation is read afresh on every call. Layout choices made in initViews therefore
        // follow the orientation at construction time, while later checks follow the current one.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public DelayedClickAdView getAdInstallView() {
        return this.installView;
    }

    public FiveElementView getEndingCardFiveElementView() {
        // Returns null unless the card is in landscape and the bound item is a five-element ad. In
        // portrait fiveElementView was never created, so the strip is handed out only when it can
        // exist.
        return isLandscape() && AdCheckUtils.isFiveElementAd(adModel) ? fiveElementView : null;
    }

    public LinearLayout getEndingCardBtnLayout() {
        return this.btnLayout;
    }

    public void setAppSize(long size) {
        try {
            // Integer division by 1024 turns 5,242,880 into 5120 and 1,000 into 0, and a suffix
            // string is then appended. The divider and the text start GONE and are shown only
            // here; if anything throws, the catch leaves them hidden.
            appSizeView.setText(size / 1024L + StringDecoder.decode(new byte[]{}, 166));
            appSizeView.setVisibility(View.VISIBLE);
            appSizeDivider.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    public void setBtnClick(AdWidgetClickListener listener) {
        installView.setOnAWClickListener(listener);
    }

    /**
     * Also records the item, so a later getEndingCardFiveElementView call sees it.
     */
    public void setBtnText(AdItem2 adItem2) {
        adModel = adItem2;
        installView.setText(adItem2);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
        // The description's line count is known only after layout, so a one-shot global layout
        // listener reads it and moves the button row. The row sits 23dp below the text when it
        // wraps to two lines, and 42dp (the initViews value) otherwise. Each setDesc call adds a
        // fresh listener.
        descView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EndingCardView.getBtnLayoutParams(EndingCardView.this).topMargin
                        = DensityUtils.dip2px(EndingCardView.getViewContext(EndingCardView.this),
                        (EndingCardView.getDescView(EndingCardView.this).getLineCount() > 1 ? 23f : 42f));
                EndingCardView.getBtnLayout(EndingCardView.this).setLayoutParams(EndingCardView.getBtnLayoutParams(EndingCardView.this));
                // Removing the listener stops the margin from being rewritten on every later
                // layout pass.
                EndingCardView.getDescView(EndingCardView.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setDownloadCount(String count) {
        downloadCountView.setText(count);
    }

    public void setIcon(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    public void setScore(float score) {
        scoreText.setText(String.valueOf(score));
    }

    public void setScoreState(boolean visible) {
        // Hides the whole row, including the download count and app size, not just the star and
        // score.
        scoreLayout.setVisibility(visible ? View.VISIBLE : GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    private void initViews(Context context) {
        this.context = context;

        int height1 = DensityUtils.dip2px(context, 60.0f);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(height1, height1);
        // Landscape cards push the icon lower (50dp against 32dp) and use wider side margins
        // below: 43dp against 28dp for the text, and 37dp against 22dp for the button row.
        params1.topMargin = DensityUtils.dip2px(this.context, isLandscape() ? 50f : 32);
        params1.bottomMargin = DensityUtils.dip2px(this.context, 16f);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconView = new AdIconView(this.context, 14);
        // Each child gets a generated id before the next child is added, because the next view's
        // BELOW rule refers to it. The resulting column is icon, title, description, score row,
        // button row.
        iconView.setId(IdUtils.generateViewId());
        addView(iconView, params1);

        int margin1 = DensityUtils.dip2px(this.context, 28.0f);
        int margin2 = DensityUtils.dip2px(this.context, 43.0f);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = isLandscape() ? margin2 : margin1;
        titleParams.rightMargin = isLandscape() ? margin2 : margin1;
        titleParams.bottomMargin = DensityUtils.dip2px(this.context, 13.33f);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.addRule(RelativeLayout.BELOW, iconView.getId());
        titleView = new TextView(this.context);
        titleView.setId(IdUtils.generateViewId());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, titleParams);


        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.leftMargin = isLandscape() ? margin2 : margin1;
        descParams.rightMargin = isLandscape() ? margin2 : margin1;
        descParams.bottomMargin = DensityUtils.dip2px(this.context, 10.0f);
        descParams.addRule(RelativeLayout.BELOW, titleView.getId());
        descParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        descView = new TextView(this.context);
        descView.setId(IdUtils.generateViewId());
        // The description is capped at two lines; setDesc relies on its line count being 1 or 2 to
        // pick the button margin.
        descView.setMaxLines(2);
        descView.setLineSpacing(10.0f, 1.0f);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setIncludeFontPadding(false);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(Color.GRAY);
        descView.setGravity(Gravity.CENTER);
        addView(descView, descParams);

        RelativeLayout.LayoutParams scoreLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scoreLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scoreLayoutParams.addRule(RelativeLayout.BELOW, descView.getId());
        // Horizontal row, in order: star, score, divider, download count, size divider, size text.
        // The last two stay GONE until setAppSize is called.
        scoreLayout = new LinearLayout(this.context);
        scoreLayout.setId(IdUtils.generateViewId());
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayout.setLayoutParams(scoreLayoutParams);

        Bitmap icBitmap = ResourceUtils.loadBitmap(
                context, StringDecoder.decode(new byte[]{}, 29));
        starIcon = new ImageView(context);
        int starSize = DensityUtils.dp2px(context, 11.0f);
        LinearLayout.LayoutParams scoreIconLayoutParams = new LinearLayout.LayoutParams(starSize, starSize);
        starIcon.setImageBitmap(icBitmap);
        scoreLayout.addView(starIcon, scoreIconLayoutParams);

        scoreText = new TextView(this.context);
        scoreText.setTextColor(Color.parseColor(
                StringDecryptor.decryptBase64(new byte[]{}, 25)));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        LinearLayout.LayoutParams scoreTextLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreTextLayoutParams.setMargins(DensityUtils.dip2px(this.context, 1), 0, 0, 0);
        scoreLayout.addView(scoreText, scoreTextLayoutParams);

        // Both dividers in the row are 1dp wide and 8dp tall, with 6dp on each side.
        int height = DensityUtils.dip2px(this.context, 8.0f);
        int margin3 = DensityUtils.dip2px(this.context, 6.0f);
        scoreDivider = new View(this.context);
        scoreDivider.setBackgroundColor(Color.parseColor(
                StringDecryptor.decryptBase64(new byte[]{}, 203)));
        LinearLayout.LayoutParams scoreDividerLayoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(this.context, 1), height);
        scoreDividerLayoutParams.setMargins(margin3, 0, margin3, 0);
        scoreLayout.addView(scoreDivider, scoreDividerLayoutParams);

        downloadCountView = new TextView(this.context);
        downloadCountView.setTextColor(Color.parseColor(
                StringDecryptor.decryptBase64(new byte[]{}, 140)));
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        downloadCountView.setLines(1);
        Drawable drawable = ResourceUtils.loadDrawable(
                context, StringDecryptor.decryptBase64(new byte[]{}, 111));
        // The download icon is optional. setCompoundDrawables needs explicit bounds, so the
        // drawable's minimum width and intrinsic height are treated as dp values and converted to
        // pixels.
        if (drawable != null) {
            drawable.setBounds(0, 0,
                    DensityUtils.dip2px(this.context, drawable.getMinimumWidth()),
                    DensityUtils.dip2px(this.context, drawable.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(drawable, null, null, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(this.context, 2f));
        }
        scoreLayout.addView(downloadCountView);

        appSizeDivider = new View(this.context);
        appSizeDivider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 111)));
        appSizeDivider.setVisibility(GONE);
        LinearLayout.LayoutParams appSizeDividerLayoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(this.context, 1), height);
        appSizeDividerLayoutParams.setMargins(margin3, 0, margin3, 0);
        scoreLayout.addView(appSizeDivider, appSizeDividerLayoutParams);

        appSizeView = new TextView(this.context);
        appSizeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 137)));
        appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        appSizeView.setLines(1);
        appSizeView.setVisibility(GONE);
        scoreLayout.addView(appSizeView);

        addView(scoreLayout, scoreLayoutParams);

        int horizontalMargin = DensityUtils.dip2px(this.context, 22.0f);
        int horizontalMargin2 = DensityUtils.dip2px(this.context, 37.0f);
        btnLayout = new LinearLayout(this.context);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The button row spans the card width at 48dp tall; setDesc can adjust its top margin
        // later.
        btnLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 48.0f));
        btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnLayoutParams.addRule(RelativeLayout.BELOW, scoreLayout.getId());
        btnLayoutParams.leftMargin = isLandscape() ? horizontalMargin2 : horizontalMargin;
        btnLayoutParams.rightMargin = isLandscape() ? horizontalMargin2 : horizontalMargin;
        btnLayoutParams.bottomMargin = horizontalMargin;
        btnLayoutParams.topMargin = DensityUtils.dip2px(this.context, 42.0f);
        // The install button fills the whole button row.
        installLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        installView = new DelayedClickAdView(this.context);
        installView.setGravity(Gravity.CENTER);
        installView.setId(IdUtils.generateViewId());
        installView.initStyle();
        btnLayout.addView(installView, installLayoutParams);
        addView(btnLayout, btnLayoutParams);

        // The five-element strip is created only when the card is built in landscape. Otherwise
        // fiveElementView stays null, which is why every later use is guarded by isLandscape().
        if (isLandscape()) {
            RelativeLayout.LayoutParams fiveElementParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fiveElementParams.bottomMargin = horizontalMargin;
            fiveElementParams.leftMargin = horizontalMargin;
            fiveElementParams.rightMargin = horizontalMargin;
            fiveElementParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            fiveElementParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            fiveElementParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fiveElementView = new FiveElementView(this.context);
            addView(fiveElementView, fiveElementParams);
            fiveElementView.setVisibility(GONE); // 默认不展示，绑定广告且有五素素材展示
        }

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setShape(GradientDrawable.RECTANGLE);
        drawable2.setColor(0xFFFFFFFF);
        int radius = DensityUtils.dp2px(context, 30.0f);
        // The radii array lists x/y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so {r,r,0,0,0,0,r,r} rounds only the two left corners with the 30dp
        // radius.
        if (isLandscape()) {
            // 横版右侧两角不为圆角
            drawable2.setCornerRadii(new float[]{
                    radius, radius, 0, 0,
                    0, 0, radius, radius});
        } else {
            // Portrait rounds all four corners equally.
            drawable2.setCornerRadius(radius);
        }
        setBackground(drawable2);
    }

    /**
     * 绑定广告信息
     * @param adItem2 广告数据
     * @param source 广告来源
     */
    public void bindFiveElementView(AdItem2 adItem2, String source) {
        // Stores the item even when it returns early, so a portrait or non-five-element call still
        // updates adModel.
        adModel = adItem2;
        if (!isLandscape() || !AdCheckUtils.isFiveElementAd(adItem2)) {
            return;
        }
        fiveElementView.bindData(adItem2, source);
        fiveElementView.setVisibility(View.VISIBLE);
    }

    public void bindAdInfo(AdItem2 adItem2, String ga) {
        adModel = adItem2;
        // Hands the title view, install button and card itself to ExposureUtils, together with the
        // landscape or portrait card style matching the current orientation.
        ExposureUtils.bindAdView(this.context,
                adItem2,
                titleView,
                ga,
                installView,
                this,
                isLandscape() ? ViewConfig.CardStyle.LANDSCAPE : ViewConfig.CardStyle.PORTRAIT,
                isLandscape() ? 2 : 0);

    }

    public void saveIcon(byte[] icon, File file) {
        iconView.setImageData(icon, file);
    }

    public void setAdClickListener(AdItem2 model, AdWidgetClickListener listener) {
        // The model is stored first because the five-element check at the end reads adModel, so
        // that check uses this call's model.
        adModel = model;
        if (listener != null) {
            AdIconView icon = this.iconView;
            if (icon != null) {
                icon.setOnADWidgetClickListener(listener);
            }
        }
        // The whole card becomes clickable even when listener is null; in that case taps do
        // nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A blank AdClickData is created first so that, if building the full record
                    // from touch coordinates, area and jump throws, the listener still receives a
                    // non-null object.
                    AdClickData clickData = new AdClickData();
                    try {
                        clickData = AdClickData.create(EndingCardView.getTouchRawX(EndingCardView.this),
                                EndingCardView.getTouchRawY(EndingCardView.this),
                                EndingCardView.getTouchX(EndingCardView.this),
                                EndingCardView.getTouchY(EndingCardView.this),
                                false,
                                ClickSource.VIEW).setArea(NativeManager.getInstance().getArea(view)).
                                setJump(NativeManager.getInstance().handlerJump(view));
                    } catch (Throwable ignored) {
                    }
                    listener.onClick(view, clickData);
                }
            }
        });
        // Only in landscape with a five-element item does the strip forward its clicks to the same
        // listener.
        if (isLandscape() && AdCheckUtils.isFiveElementAd(adModel)) {
            // 横版组装五素材
            fiveElementView.setOnADWidgetClickListener(listener);
        }
    }

    /**
     * 刷新描述文字
     */
    public void updateDescText() {
        // Replaces the description with four concatenated strings. Unlike setDesc, it adds no
        // layout listener, so the button margin is not recomputed.
        descView.setText(StringUtils.concat(StringDecryptor.decryptBase64(new byte[]{}, 138),
                StringDecryptor.decryptBase64(new byte[]{}, 233),
                StringDecoder.decode(new byte[]{}, 6),
                StringDecryptor.decryptBase64(new byte[]{}, 116)));
    }
}
