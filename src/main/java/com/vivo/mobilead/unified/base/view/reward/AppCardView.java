/*
 * Builds an app promotion card in code and fills it from an ad item. The card is a vertical stack:
 * icon, name, description, a tag line, a score row (rating, download count, size), an action
 * button and a footer. Callers construct it, call setScene and the click setters, then bindData.
 * bindScoreTag, showDefaultTag and showDescription later switch between the tag line and the
 * description, which are shown one at a time. On each attach, a one-shot pre-draw listener runs an
 * exposure check on whatever ad item is bound at that moment. Touches that ExternalHelper-free
 * ScrollClickHelper judges a scroll are consumed before they can become clicks.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdAppExtraInfo;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.appcard.RatingBar;
import com.vivo.ad.appcard.ViewConfig;
import com.vivo.ad.view.AdActionDialog;
import com.vivo.mobilead.archive.CacheManager;
import com.vivo.mobilead.config.AdBaseView2;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.FooterView;
import com.vivo.mobilead.unified.base.view.clickable.AreaClickRelayFrame;
import com.vivo.mobilead.unified.base.view.clickable.AreaClickRelayView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdLaunchUtils;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceUtils;
import com.vivo.mobilead.util.ExposureUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.StringUtils;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

public class AppCardView extends AdBaseView2 implements View.OnClickListener, S1View {

    private FooterView footerView;
    private AreaClickRelayView btnView;
    private AreaClickRelayFrame iconView; //图片
    private TextView appNameView; //名称
    private TextView descView; //描述

    private AdItem2 adModel;
    private TextView tagView;
    private LinearLayout.LayoutParams descParams;
    private LinearLayout.LayoutParams appNameParams;
    private LinearLayout rootLayout;
    /**
     * Set by setScene and read only when bindData passes it to AdShowUtils.setupActionButton, so
     * it must be set before bindData to affect the button.
     */
    private int scene;

    private Context context;
    private LinearLayout scoreLayout;
    private LinearLayout.LayoutParams scoreLayoutParams;
    private RatingBar ratingView;
    private TextView scoreView;
    private TextView downloadCountView;
    private TextView sizeView;

    private String labelText = StringDecryptor.decryptBase64(new byte[]{}, 254);
    private String hintText = StringDecoder.decode(new byte[]{}, 33);
    private String extraText = StringDecryptor.decryptBase64(new byte[]{}, 58);
    /**
     * Splits a score tag in bindScoreTag: the text before it, the two characters starting at it,
     * and the rest each get their own color.
     */
    private String separator = StringDecryptor.decryptBase64(new byte[]{}, 251);
    /**
     * Set by setBgClick. onClick forwards taps on the card body only while this is non-null.
     */
    private AdWidgetClickListener clickListener;

    private String source;
    /**
     * Y of the last ACTION_DOWN. onTouchEvent compares it with the ACTION_UP position to tell a
     * scroll from a tap.
     */
    private float downY;

    public AppCardView(Context context) {
        this(context, null);
    }

    public AppCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Builds the whole hierarchy once and keeps each child in a field so bindData and the tag
     * methods can update it later. The order of the addView calls is the top-to-bottom order on
     * screen.
     */
    private void initViews(Context context) {
        this.context = context;

        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        iconView = new AreaClickRelayFrame(context, DensityUtils.dip2px(context, 16));
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 65.33f), DensityUtils.dip2px(context, 65.33f));
        iconView.setLayoutParams(iconLayoutParams);
        rootLayout.addView(iconView);

        appNameView = new TextView(context);
        appNameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        appNameParams.topMargin = DensityUtils.dip2px(context, 12);
        appNameView.setLayoutParams(appNameParams);
        appNameView.setMaxWidth(DensityUtils.dip2px(context, 181));
        appNameView.setEllipsize(TextUtils.TruncateAt.END);
        appNameView.setSingleLine();
        appNameView.setIncludeFontPadding(false);
        appNameView.setTypeface(Typeface.create(StringDecoder.decode(new byte[]{}, 226), Typeface.NORMAL));
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        appNameView.setTextColor(Color.BLACK);
        rootLayout.addView(appNameView);

        descView = new TextView(context);
        descParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        descParams.topMargin = DensityUtils.dip2px(context, 4);
        descParams.bottomMargin = DensityUtils.dip2px(context, 4);
        descView.setLayoutParams(descParams);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12));
        descView.setMaxLines(2);
        // Caps the description at 480dp on wide screens and 300dp otherwise. With the two-line
        // limit, longer text is cut off.
        descView.setMaxWidth(DensityUtils.dip2px(context, ScreenUtils.isWideScreen(getContext()) ? 480 : 300));
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 139)));
        rootLayout.addView(descView);

        tagView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        layoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 8);
        tagView.setLayoutParams(layoutParams);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tagView.setLines(1);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setTypeface(Typeface.DEFAULT_BOLD);
        tagView.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        // Starts hidden. Only bindScoreTag or showDefaultTag make it visible, and each of them
        // hides descView in turn.
        tagView.setVisibility(View.GONE);
        rootLayout.addView(tagView, layoutParams);

        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        scoreLayout.setLayoutParams(scoreLayoutParams);
        rootLayout.addView(scoreLayout, scoreLayoutParams);

        ratingView = new RatingBar(context);
        LinearLayout.LayoutParams vfParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        vfParams1.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);

        scoreView = new TextView(getContext());
        scoreView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 80)));
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        scoreLayout.addView(ratingView);
        scoreLayout.addView(scoreView, vfParams1);

        // Two 1x8dp divider bars: one between the rating score and the download count, one between
        // the count and the size. Both share the single vfParams instance.
        View v1 = new View(context);
        View v2 = new View(context);
        LinearLayout.LayoutParams vfParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8));
        vfParams.leftMargin = DensityUtils.dip2px(context, 5);
        vfParams.rightMargin = DensityUtils.dip2px(context, 5);
        v1.setLayoutParams(vfParams);
        v1.setBackgroundColor(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 145)));
        v2.setLayoutParams(vfParams);
        v2.setBackgroundColor(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 110)));


        downloadCountView = new TextView(context);
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        downloadCountView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 148)));
        Drawable downloadCountDrawable = ResourceUtils.loadDrawable(context, StringDecoder.decode(new byte[]{}, 245));
        if (downloadCountDrawable != null) {
            // setCompoundDrawables needs bounds already set. The drawable's minimum width and
            // intrinsic height are passed through dip2px as if they were dp, so a reported width
            // of 12 becomes 12dp in pixels.
            downloadCountDrawable.setBounds(0, 0, DensityUtils.dip2px(context, downloadCountDrawable.getMinimumWidth()), DensityUtils.dip2px(context, downloadCountDrawable.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(downloadCountDrawable, null, null, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5));
        }

        scoreLayout.addView(v1);
        scoreLayout.addView(downloadCountView);

        // 设置大小
        sizeView = new TextView(context);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        sizeView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 181)));
        scoreLayout.addView(v2);
        scoreLayout.addView(sizeView);

        btnView = new AreaClickRelayView(context);
        if (ScreenUtils.isWideScreen(context)) {
            btnView.useWideStyle();
        } else {
            btnView.useNormalStyle();
        }
        btnView.setScrollClcikEnable(false);
        LinearLayout.LayoutParams btnParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = DensityUtils.dip2px(getContext(), 27.67f);
        btnParams.bottomMargin = DensityUtils.dip2px(getContext(), 12f);

        rootLayout.addView(btnView, btnParams);

        footerView = new FooterView(context);
        rootLayout.addView(footerView);
        // Full width, wrapped height, centred in this view, so the stack sits in the middle of
        // whatever height the parent gives the card.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(rootLayout, rootParams);
        // Makes the whole card a click target. onClick then forwards to clickListener.
        setOnClickListener(this);
    }

    /**
     * Fills every child from adItem and records source for the footer. The icon takes one of two
     * paths. If the URL ends with the tested suffix, ImageLoader fetches it asynchronously.
     * Otherwise a cached bitmap is read synchronously.
     */
    public void bindData(@NonNull AdItem2 adItem, String source) {
        this.adModel = adItem;
        this.source = source;
        Bitmap iconBitmap = null;

        final String img = AdUtils.getIconUrl(adModel);
        if (!TextUtils.isEmpty(img) && img.endsWith(StringDecoder.decode(new byte[]{}, 116))) {
            ImageLoader.getInstance().load(img, new ImageLoadCallback() {
                @Override
                public void onLoaded(String url, byte[] bs, File file) {
                    ImageLoadCallback.super.onLoaded(url, bs, file);
                    final byte[] bytes = bs;
                    final File imageFile = file;
                    // post runs the icon update through the view's message queue, so it happens on
                    // the UI thread whatever thread the loader calls back on.
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconView.setImageData(bytes, imageFile);
                        }
                    });
                }
            });
        } else {
            iconBitmap = CacheManager.getInstance().getBitmap(img);
        }

        // Reached on both paths. On the asynchronous path iconBitmap is still null here, so the
        // icon gets null until the posted image data arrives.
        iconView.setImageBitmap(iconBitmap);

        // The title defaults to the ad title. For an app ad with app info, the app name replaces
        // it. titleText is kept for the exposure check in preDrawListener.
        titleText = AdUtils.getTitle(adModel);
        if (AdCheckUtils.isAppAd(adModel)) {
            AdAppInfo appInfo = adModel.getAppInfo();
            if (appInfo != null) {
                titleText = appInfo.getName();
            }
        }
        appNameView.setText(titleText);
        descView.setText(AdUtils.getDescription(adModel));
        // -1 is the "no score" sentinel and stays when there is no app info. The score row is
        // shown only for app ads whose score is not -1.
        float star = -1;
        long size = 0;
        String downloadCount = "";
        AdAppInfo appInfo = adModel.getAppInfo();
        if (appInfo != null) {
            star = appInfo.getScore();//获取评分
            downloadCount = appInfo.getDownloadCount();
            size = appInfo.getSize();//获取大小
        }
        if (AdCheckUtils.isAppAd(adModel)) {
            if (star == -1) {
                setLlScoreState(false);
            } else {
                setLlScoreState(true);

                ratingView.setRating(star);
                setAppTextScore(star);
                downloadCountView.setText(downloadCount);
                try {
                    // Integer division by 1024 with a fixed suffix appended. For example,
                    // 5,242,880 becomes "5120" plus the suffix, and any remainder is dropped.
                    sizeView.setText((size / 1024) + StringDecryptor.decryptBase64(new byte[]{}, 144));
                } catch (Exception e) {
                }
            }
        } else {
            setLlScoreState(false);
        }

        btnView.setText(adModel);
        // Reads scene, which is why setScene has to come first.
        AdShowUtils.setupActionButton(getContext(), scene, adModel, this.btnView);
        footerView.bindAdInfo(adModel, true, source);
        footerView.bindExtraInfo(this.adModel, source);
        if (ScreenUtils.isWideScreen(context)) {
            footerView.useWideStyle();
        } else {
            footerView.useNormalStyle();
        }
    }

    /**
     * Hiding uses INVISIBLE, not GONE, so the row still takes its height in rootLayout when no
     * score is shown.
     */
    private void setLlScoreState(boolean isShow) {
        if (isShow) {
            scoreLayout.setVisibility(View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rounds to one decimal, then shows no value below 4.0. For example, 4.46 becomes 44.6, rounds
     * to 45 and shows "4.5"; 3.2 shows "4.0". The RatingBar in bindData still gets the raw score.
     */
    private void setAppTextScore(float rating) {
        rating = Math.round(rating * 10) / 10.0f;
        if (rating < 4.0) {
            rating = 4.0f;
        }
        String mark = String.valueOf(rating);
        if (scoreView != null) {
            scoreView.setText(mark);
        }
    }

    /**
     * Reverses bindScoreTag and showDefaultTag: the tag line is hidden and the description shown
     * again.
     */
    public void showDescription() {
        if (tagView != null) {
            tagView.setVisibility(GONE);
        }
        if (descView != null) {
            descView.setVisibility(VISIBLE);
        }
    }

    /**
     * Written in bindData and passed to the exposure check. It stays empty if the check runs
     * before any binding.
     */
    private String titleText = "";

    /**
     * Returns without change when tempModel is null, its extra info is not AdAppExtraInfo, or the
     * tag is null or empty. If the app is installed and the ad config is non-null, the tag text is
     * replaced. The passed model is also changed in that case: its button state becomes 2 and its
     * action text is replaced. For example, in a 10-character tag whose separator starts at index
     * 6, characters 0–5, 6–7 and 8–9 each get a different color.
     */
    public void bindScoreTag(AdItem2 tempModel) {
        if (tempModel == null) {
            return;
        }
        AdExtraInfo extraInfo = tempModel.getExtraInfo();
        if (!(extraInfo instanceof AdAppExtraInfo)) {
            return;
        }
        AdAppExtraInfo appExtraInfo = (AdAppExtraInfo) extraInfo;
        String scoreTag = appExtraInfo.getScoreTag();
        if (scoreTag == null || scoreTag.isEmpty()) {
            return;
        }
        if (tempModel.getAppInfo() != null) {
            // 已安装时更新标签与按钮状态
            if (tempModel.getAdConfig() != null && AdLaunchUtils.isAppInstalled(getContext(), tempModel.getAppInfo().getPackageName())) {
                scoreTag = StringDecoder.decode(new byte[]{}, 8);
                tempModel.setButtonState(2);
                appExtraInfo.setActionText(StringDecryptor.decryptBase64(new byte[]{}, 222));
            }
        }
        // A tag without the separator gets it appended, so the three color ranges can always be
        // anchored on it.
        if (!scoreTag.contains(separator)) {
            scoreTag = scoreTag + separator;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(scoreTag);
        int startIndex = scoreTag.indexOf(separator);
        if (startIndex != -1) {
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 85))),
                    0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 251))),
                    startIndex, startIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 203))),
                    startIndex + 2, scoreTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tagView.setText(spannableStringBuilder);
            tagView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a fixed tag joined from four pieces and hides the description, the same swap that
     * bindScoreTag makes.
     */
    public void showDefaultTag() {
        tagView.setText(StringUtils.concat(StringDecoder.decode(new byte[]{}, 52), StringDecryptor.decryptBase64(new byte[]{}, 191),
                StringDecryptor.decryptBase64(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 187)));
        tagView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.GONE);
    }

    /**
     * Handles taps on the card body only. The button and the icon have their own listeners set by
     * setBtnClick and setBgClick. Whether a click goes through also depends on
     * ClickUtils.isClickable for the bound ad.
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null && ClickUtils.isClickable(adModel)) {
            AdClickData clickData = AdClickData.create(mRawX, mRawY, mX, mY, false, ((AdModel.AdDownloadConfig) null).defaultConfig);
            clickData = clickData.setView(view);
            clickListener.onClick(view, clickData);
        }
    }

    public void setDialogListener(AdActionDialog.DialogListener listener) {

    }

    /**
     * Returns what DeviceUtils.getComponentInfo reports for the action button.
     */
    public JSONObject getBtnCompntInfo() {
        JSONObject jsonObject = null;
        jsonObject = DeviceUtils.getComponentInfo(btnView);
        return jsonObject;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener removes itself on its first pre-draw, so the exposure check runs once per
        // attach. onDetachedFromWindow removes it too, in case the view is detached before it ever
        // drew.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            ExposureUtils.checkExposure(getContext(), adModel, appNameView, titleText, btnView, AppCardView.this, ViewConfig.Constants.DEFAULT_SLOP, 2);
            // Returning true lets the pending frame draw.
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // On ACTION_DOWN the Y position is stored. On ACTION_UP, if ScrollClickHelper reports a
        // scroll, the event is consumed and super never turns it into a click. Otherwise control
        // falls through to the ACTION_MOVE break, and super handles the release and can fire
        // onClick.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upY = motionEvent.getY();
                boolean isScroll = ScrollClickHelper.isScrollClick(getContext(), adModel, upY, downY);
                if (isScroll) {
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                break;
            default:
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * The card body and the icon report to the same listener. The button is wired separately by
     * setBtnClick.
     */
    public void setBgClick(AdWidgetClickListener bgClickListener) {
        this.clickListener = bgClickListener;
        iconView.setOnADWidgetClickListener(bgClickListener);
    }

    public void setBtnClick(AdWidgetClickListener btnClickListener) {
        if (btnView != null) {
            btnView.setOnAWClickListener(btnClickListener);
        }
    }
}
