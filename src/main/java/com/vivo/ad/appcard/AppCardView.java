/*
 * Builds an app advertisement card in code: a 60dp clickable icon, a single-line title, a two-line
 * description, a hidden rich-text action line and a horizontal row of rating, download count and
 * app size, all stacked vertically and centred. The constructor chain ends in initViews, which
 * creates every child and adds it, so each view field is set before any setter runs. Callers then
 * fill content through the setters. showDesc and showSpannableText switch the slot under the title
 * between the description and the action text. Colours, the title typeface and fixed texts come
 * from StringDecoder and StringDecryptor calls made during construction or in the setters.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clickable.AreaClickRelayFrame;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.StringUtils;

import java.io.File;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class AppCardView extends LinearLayout {
    private AreaClickRelayFrame iconView;
    private LinearLayout.LayoutParams titleParams;
    private TextView tvTitle;
    private LinearLayout.LayoutParams buttonParams;
    private TextView actionButton;
    private LinearLayout.LayoutParams descParams;
    private TextView descView;
    private LinearLayout scoreLayout;
    private LinearLayout.LayoutParams scoreParams;
    private RatingBar ratingBar;
    private TextView downloadCount;
    private TextView appSize;

    public AppCardView(Context context) {
        this(context, null);
    }

    public AppCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Shows the rich text and hides the description. showDesc reverses this, so after either call
     * exactly one of the two is visible. GONE frees the hidden view's space, so the score row
     * moves up to follow whichever one shows.
     */
    public void showSpannableText(SpannableStringBuilder buttonText) {
        actionButton.setText(buttonText);
        actionButton.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }

    /**
     * This is the starting state, since initActionButton creates the action text as GONE.
     */
    public void showDesc() {
        if (actionButton != null) {
            actionButton.setVisibility(GONE);
        }

        if (descView != null) {
            descView.setVisibility(VISIBLE);
        }
    }

    /**
     * A null listener leaves any earlier icon listener in place. The wrapper forwards the view and
     * click data unchanged to the given listener.
     */
    public void setIconClick(final AdWidgetClickListener listener) {
        if (listener != null && iconView != null) {
            iconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onClick(View view, AdClickData clickData) {
                    listener.onClick(view, clickData);
                }
            });
        }
    }

    public void loadIcon(byte[] icon, File f) {
        iconView.setImageData(icon, f);
    }

    /**
     * INVISIBLE keeps the row's space, so the card's height does not change when the score is
     * hidden. setLlScoreState(false) has the same effect.
     */
    public void hideScore() {
        scoreLayout.setVisibility(INVISIBLE);
    }

    public void setLlScoreState(boolean state) {
        if (state) {
            scoreLayout.setVisibility(VISIBLE);
        } else {
            scoreLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Fills the description with the text StringUtils.selectText returns from four decoded
     * candidates. It overwrites any text set through setDesc.
     */
    public void setDefaultDesc() {
        descView.setText(StringUtils.selectText(StringDecoder.decryptBase64(new byte[]{}, 9),
                StringDecoder.decryptBase64(new byte[]{}, 39),
                StringDecryptor.decrypt(new byte[]{}, 122),
                StringDecryptor.decrypt(new byte[]{}, 100)));
    }

    public TextView getDescView() {
        return descView;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Integer division by 1024 drops the remainder: 5,000,000 gives 4882, and the decoded suffix
     * is appended to that. An exception from decoding or setText is ignored, leaving the previous
     * text in place.
     */
    public void setAppSize(long size) {
        try {
            appSize.setText(size / 1024L + StringDecryptor.decrypt(new byte[]{}, 105));
        } catch (Exception e) {

        }

    }

    public void setDesc (String desc) {
        descView.setText(desc);
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount.setText(downloadCount);
    }

    public void setIcon(Bitmap icon) {
        iconView.setImageBitmap(icon);
    }

    public void setScore (float grade) {
        ratingBar.setRating(grade);
    }

    public void setTitle (String title) {
        tvTitle.setText(title);
    }

    private void initViews(Context context) {
        //整个布局设置为竖直布局
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new AreaClickRelayFrame(context, DensityUtils.dip2px(context, 16));
        // The icon is a fixed 60x60dp square, converted to pixels for this context's density.
        LayoutParams iconlLp = new LayoutParams(DensityUtils.dip2px(context, 60),
                DensityUtils.dip2px(context, 60));
        iconView.setLayoutParams(iconlLp);
        tvTitle = new TextView(context);
        titleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Together with the margins below, this sets the vertical spacing: 17dp under the icon,
        // and 10dp above the description, the action text and the score row.
        titleParams.topMargin = DensityUtils.dip2px(context, 17);
        tvTitle.setLayoutParams(titleParams);
        // A 181dp cap with single line and end ellipsis keeps a long name on one line instead of
        // widening the card.
        tvTitle.setMaxWidth(DensityUtils.dip2px(context, 181));
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setSingleLine();
        tvTitle.setIncludeFontPadding(false);
        tvTitle.setTypeface(Typeface.create(StringDecoder.decryptBase64(new byte[]{}, 153), Typeface.NORMAL));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        tvTitle.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 43)));
        descView = new TextView(context);
        descParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        descParams.topMargin = DensityUtils.dip2px(context, 10);
        descView.setLayoutParams(descParams);
        // Pixel units with a dip2px value give the same 15dp size that the title gets by passing
        // DIP directly.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        descView.setMaxLines(2);
        descView.setMaxWidth(DensityUtils.dip2px(context, 260));
        // The description is drawn at 70% opacity, which dims it relative to the title.
        descView.setAlpha(0.7f);
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(StringDecoder.decryptBase64(new byte[]{}, 174)));

        //初始化装评分、下载量和应用大小的横向 LinearLayout
        scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        scoreParams.topMargin = DensityUtils.dip2px(context, 10);
        scoreLayout.setLayoutParams(scoreParams);

        ratingBar = new RatingBar(context);

        View splitView = new View(context);
        View splitView1 = new View(context);
        // One LayoutParams object serves both separators, so a change to splitLp affects both.
        // Each separator is a 1x8dp bar with 8dp on either side.
        LinearLayout.LayoutParams splitLp = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        splitLp.leftMargin = DensityUtils.dip2px(context, 8);
        splitLp.rightMargin = DensityUtils.dip2px(context, 8);
        splitView.setLayoutParams(splitLp);
        splitView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 200)));
        splitView1.setLayoutParams(splitLp);
        splitView1.setBackgroundColor(Color.parseColor(StringDecoder.decryptBase64(new byte[]{}, 214)));

        downloadCount = new TextView(context);
        downloadCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        downloadCount.setTextColor(Color.parseColor(StringDecoder.decryptBase64(new byte[]{}, 118)));
        // The drawable is optional. If loading returns null, the count shows as plain text with no
        // icon.
        Drawable downloadDrawable = ResourceUtils.loadDrawable(context, StringDecoder.decryptBase64(new byte[]{}, 156));
        if (downloadDrawable != null) {
            // setCompoundDrawables draws with the bounds it is given, so they must be set first.
            // The drawable goes in the right-hand slot, after the count, with 4dp padding.
            downloadDrawable.setBounds(0, 0, DensityUtils.dip2px(context, downloadDrawable.getMinimumWidth()),
                    DensityUtils.dip2px(context, downloadDrawable.getIntrinsicHeight()));
            downloadCount.setCompoundDrawables(null, null, downloadDrawable, null);
            downloadCount.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4));
        }

        appSize = new TextView(context);
        appSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15));
        appSize.setTextColor(Color.parseColor(StringDecoder.decryptBase64(new byte[]{}, 155)));

        // Row order is rating, separator, download count, separator, size, so each separator sits
        // between two values.
        scoreLayout.addView(ratingBar);
        scoreLayout.addView(splitView);
        scoreLayout.addView(downloadCount);
        scoreLayout.addView(splitView1);
        scoreLayout.addView(appSize);

        buttonParams = new LayoutParams(DensityUtils.dip2px(context, 200), DensityUtils.dip2px(context, 41));
        buttonParams.topMargin = DensityUtils.dip2px(context, 20);
        addView(iconView);
        addView(tvTitle);
        addView(descView);
        // initActionButton adds the action text itself, placing it between the description and the
        // score row. Moving this call changes the on-screen order.
        initActionButton();
        addView(scoreLayout);
    }

    /**
     * 创建默认隐藏的文本视图，用于显示富文本
     */
    private void initActionButton() {
        actionButton = new TextView(getContext());
        final LayoutParams layoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 10);
        actionButton.setLayoutParams(layoutParams);

        // Bold 18dp text on one line with an end ellipsis, and 10dp padding on each side.
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        actionButton.setLines(1);
        actionButton.setEllipsize(TextUtils.TruncateAt.END);
        actionButton.setTypeface(Typeface.DEFAULT_BOLD);
        actionButton.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);

        // Starting GONE means the description shows until showSpannableText is called.
        actionButton.setVisibility(GONE);
        addView(actionButton, layoutParams);
    }
}
