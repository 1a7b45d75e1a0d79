/*
 * Builds a reward pop-up card that shows an ad's icon, title, app details and a call-to-action
 * button. Two looping animations run on decorative images. The constructor stacks a header line
 * above a fixed-size rounded card and fills the card with child views in a set order, because
 * later views anchor their RelativeLayout rules to the IDs of earlier ones. bindAd then fills
 * those views from an AdItem2 and wraps the button and card clicks so they tag a click area before
 * forwarding to the listener stored by setOnAdWidgetClickListener. Window focus starts and stops
 * the animations, and releaseAnimators drops them entirely.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdIconView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clickable.AreaClickRelayView;
import com.vivo.mobilead.unified.base.view.clickable.TouchTrackingClickView;
import com.vivo.mobilead.unified.interstitial.widget.RoundCornerView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.span.SpanStyleBuilder;


import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONObject;

public class AdPopupView extends LinearLayout {
    /**
     * Stays null until bindAd passes its guards; triggerAction opens no dialog while it is null.
     */
    private AdItem2 adItem;
    /**
     * Source tag given to bindAd and passed on to info-click reports and the detail dialog.
     */
    private String source;
    /**
     * Root card that holds every view except the header; the action button, card-area click
     * wrapper and tip text are attached to it.
     */
    private TouchTrackingClickView cardView;
    private TextView headerText;
    private TextView actionText;
    private TextView titleText;
    private TextView developerText;
    private TextView sizeText;
    private TextView versionText;
    private TextView permissionText;
    private TextView privacyText;
    private TextView policyText;
    private AreaClickRelayView actionButton;
    private AdIconView iconView;
    private ImageView closeButton;
    private TextView dismissText;
    private TextView tipText;
    private ImageView arrowIcon;
    private ImageView decorIcon;
    /**
     * Chosen once at construction; it switches between a shorter card with the title beside the
     * icon and a taller card with the title centred under the icon.
     */
    private final boolean compact;
    /**
     * Read each time a click happens, not captured when the wrappers are built, so it can be set
     * before or after bindAd.
     */
    private AdWidgetClickListener widgetClickListener;

    /**
     * Loops the decor icon's grow-and-shift effect; set to null by releaseAnimators and rebuilt
     * lazily by startAnimations.
     */
    private ValueAnimator scaleAnimator;
    /**
     * Loops the arrow icon's fade-and-grow pulse; it has the same lifecycle as scaleAnimator.
     */
    private ValueAnimator fadeAnimator;

    /**
     * The header is added first so the vertical LinearLayout places it above the card that
     * initLayout adds next; animations begin before the view is attached.
     */
    public AdPopupView(Context context, boolean compact) {
        super(context);
        this.compact = compact;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        initTitle();
        initLayout();
    }

    /**
     * Creates the six app-detail texts and lays them out in two ways. In compact mode they form
     * two rows anchored under the title. Otherwise they sit in one centred horizontal row.
     * initTitleView must already have run because both layouts anchor to titleText's ID.
     */
    private void initInfoViews() {
        developerText = new TextView(getContext());
        // An ID is needed because the compact layout anchors sizeText, versionText and
        // permissionText to developerText.
        developerText.setId(IdUtils.generateViewId());
        developerText.setIncludeFontPadding(false);
        developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        developerText.setTextColor(0x59000000);
        developerText.setSingleLine(true);
        // setMaxEms(5) with end ellipsis keeps a long developer name from pushing the rest of the
        // row off the card.
        developerText.setMaxEms(5);
        developerText.setEllipsize(TextUtils.TruncateAt.END);
        developerText.setCompoundDrawables(null, null, createDividerDrawable(), null);
        developerText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));

        sizeText = new TextView(getContext());
        sizeText.setId(IdUtils.generateViewId());
        sizeText.setIncludeFontPadding(false);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        sizeText.setTextColor(0x59000000);
        sizeText.setMaxLines(1);
        sizeText.setGravity(Gravity.CENTER);
        sizeText.setMaxEms(4);
        // Middle ellipsis keeps both ends of the size text visible when it is cut.
        sizeText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        sizeText.setCompoundDrawables(null, null, createDividerDrawable(), null);
        sizeText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));

        versionText = new TextView(getContext());
        versionText.setId(IdUtils.generateViewId());
        versionText.setIncludeFontPadding(false);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        versionText.setTextColor(0x59000000);
        versionText.setSingleLine(true);
        versionText.setMaxEms(4);
        versionText.setEllipsize(TextUtils.TruncateAt.END);
        // In the non-compact row the version is followed by the permission text, so it gets a
        // divider. In compact mode it ends the first row, so no divider is drawn after it.
        if (!compact) {
            versionText.setCompoundDrawables(null, null, createDividerDrawable(), null);
            versionText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        }

        permissionText = new TextView(getContext());
        permissionText.setId(IdUtils.generateViewId());
        permissionText.setIncludeFontPadding(false);
        permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        permissionText.setTextColor(0x59000000);
        permissionText.setText(StringDecryptor.decryptBase64(new byte[]{}, 146));
        permissionText.setCompoundDrawables(null, null, createDividerDrawable(), null);
        permissionText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        // Each of the three info links sends the same report and then asks for a different dialog
        // tab: 0 for this one, 1 for privacy and 2 for policy.
        permissionText.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                AdReportUtils.reportInfoClick(adItem, source);
                triggerAction(0);
            }
        });

        privacyText = new TextView(getContext());
        privacyText.setId(IdUtils.generateViewId());
        privacyText.setIncludeFontPadding(false);
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        privacyText.setTextColor(0x59000000);
        privacyText.setText(StringDecoder.decode(new byte[]{}, 130));
        privacyText.setCompoundDrawables(null, null, createDividerDrawable(), null);
        privacyText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        privacyText.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                AdReportUtils.reportInfoClick(adItem, source);
                triggerAction(1);
            }
        });

        // policyText gets no ID because no other view is anchored to it; it is the last item in
        // both layouts.
        policyText = new TextView(getContext());
        policyText.setIncludeFontPadding(false);
        policyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        policyText.setTextColor(0x59000000);
        policyText.setText(StringDecoder.decode(new byte[]{}, 109));
        policyText.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                AdReportUtils.reportInfoClick(adItem, source);
                triggerAction(2);
            }
        });

        // Compact layout, first row: developer under the title, then size and version to its
        // right, top-aligned. Second row: permission under the developer, then privacy and policy
        // to its right.
        if (compact) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_LEFT, titleText.getId());
            params.addRule(RelativeLayout.BELOW, titleText.getId());
            params.topMargin = DensityUtils.dip2px(getContext(), 4);
            cardView.addView(developerText, params);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_TOP, developerText.getId());
            params2.addRule(RelativeLayout.RIGHT_OF, developerText.getId());
            params2.leftMargin = DensityUtils.dip2px(getContext(), 4);
            cardView.addView(sizeText, params2);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.ALIGN_TOP, developerText.getId());
            params3.addRule(RelativeLayout.RIGHT_OF, sizeText.getId());
            params3.leftMargin = DensityUtils.dip2px(getContext(), 4);
            cardView.addView(versionText, params3);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.ALIGN_LEFT, developerText.getId());
            params4.addRule(RelativeLayout.BELOW, developerText.getId());
            params4.topMargin = DensityUtils.dip2px(getContext(), 4);
            cardView.addView(permissionText, params4);

            RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params5.addRule(RelativeLayout.RIGHT_OF, permissionText.getId());
            params5.addRule(RelativeLayout.ALIGN_TOP, permissionText.getId());
            params5.leftMargin = DensityUtils.dip2px(getContext(), 4);
            cardView.addView(privacyText, params5);

            RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params6.addRule(RelativeLayout.RIGHT_OF, privacyText.getId());
            params6.addRule(RelativeLayout.ALIGN_TOP, privacyText.getId());
            params6.leftMargin = DensityUtils.dip2px(getContext(), 4);
            cardView.addView(policyText, params6);
        } else {
            // The same 4dp left-margin params object is passed to every item after the first, so
            // only developerText starts flush.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtils.dip2px(getContext(), 4);

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(HORIZONTAL);
            linearLayout.addView(developerText);
            linearLayout.addView(sizeText, params);
            linearLayout.addView(versionText, params);
            linearLayout.addView(permissionText, params);
            linearLayout.addView(privacyText, params);
            linearLayout.addView(policyText, params);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params2.addRule(RelativeLayout.BELOW, titleText.getId());
            params2.topMargin = DensityUtils.dip2px(getContext(), 8);
            cardView.addView(linearLayout, params2);
        }
    }

    /**
     * Header line above the card. The same bitmap is drawn as a 13.33dp square on both the left
     * and the right of the text; setHeaderText fills in the text itself.
     */
    private void initTitle() {
        headerText = new TextView(getContext());
        headerText.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
        headerText.setIncludeFontPadding(false);

        BitmapDrawable decorDrawable = new BitmapDrawable(getResources(), ResourceUtils.loadBitmap(getContext(), StringDecoder.decode(new byte[]{}, 119)));
        int decorSize = DensityUtils.dip2px(getContext(), 13.33f);
        // setCompoundDrawables draws drawables at their own bounds, so they must be set here or
        // the images would have zero size.
        decorDrawable.setBounds(0, 0, decorSize, decorSize);

        headerText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        headerText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 3.0f));
        headerText.setCompoundDrawables(decorDrawable, null, decorDrawable, null);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        headerText.setLayoutParams(params);

        addView(headerText);
    }

    /**
     * Sizes and adds the card, then creates its children. Order matters: the icon must exist
     * before the title and the action button, which anchor to its ID. The action button must exist
     * before the tip and reminder texts, which are placed below it.
     */
    private void initLayout() {
        LayerDrawable layerDrawable = createBackground();
        cardView = new TouchTrackingClickView(getContext());
        cardView.setRadius(DensityUtils.dip2px(getContext(), 15.0f));
        cardView.setBackground(layerDrawable);

        // The card is 330dp wide in both modes; its height is 276.33dp when compact and 340dp
        // otherwise, and its top gap is 7dp or 11dp.
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dip2px(getContext(), 330.0f),
                DensityUtils.dip2px(getContext(), compact ? 276.33f : 340.0f));
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), compact ? 7.0f : 11.0f);

        addView(cardView, layoutParams);

        actionText = new TextView(getContext());
        actionText.setId(IdUtils.generateViewId());
        actionText.setIncludeFontPadding(false);
        actionText.setTypeface(null, Typeface.BOLD);
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        actionText.setTextColor(ColorUtils.parseColor(StringDecoder.decode(new byte[]{}, 16)));
        actionText.setGravity(Gravity.CENTER);

        // Fixed 21dp height for the action text line, centred 24dp below the card top.
        RelativeLayout.LayoutParams actionTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 21));
        actionTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        actionTextParams.topMargin = DensityUtils.dip2px(getContext(), 24);
        cardView.addView(actionText, actionTextParams);

        initCloseButton();
        initIconView();
        initTitleView();
        initInfoViews();
        initActionButton(cardView);
        initTipText(cardView);
        initReminderText();

        startAnimations();
    }

    /**
     * Creates each animator only if it is null, so calling this again after stopAnimations reuses
     * the existing objects, and after releaseAnimators builds new ones. Both animators use linear
     * interpolation and repeat forever.
     */
    private void startAnimations() {
        if (scaleAnimator == null) {
            scaleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // Over 500ms the value goes from 0 to 1 and back (REVERSE). At 1 the decor icon is
            // scaled to 1.1 around its top-left corner and shifted 10 pixels right and down. At
            // 0.5 it is scaled to 1.05 and shifted 5 pixels.
            scaleAnimator.setDuration(500);
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // A top-left pivot makes the icon grow toward the lower right, in the same
                    // direction as the translation.
                    decorIcon.setPivotX(0f);
                    decorIcon.setPivotY(0f);
                    decorIcon.setScaleX(1f + 0.1f * value);
                    decorIcon.setScaleY(1f + 0.1f * value);
                    decorIcon.setTranslationX(10f * value);
                    decorIcon.setTranslationY(10f * value);
                }
            });
            scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnimator.setInterpolator(new LinearInterpolator());
        }

        if (fadeAnimator == null) {
            fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // Over 1000ms, restarting from 0 each cycle, the arrow fades out while growing about
            // its centre. At 0.5 the alpha is 0.5 and the scale is 1.5; at the end it is invisible
            // at double size, then snaps back.
            fadeAnimator.setDuration(1000);
            fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    arrowIcon.setAlpha(1f - value);
                    // The pivot is reset on every frame because the arrow's width and height are 0
                    // until it has been laid out.
                    arrowIcon.setPivotX(arrowIcon.getWidth() / 2f);
                    arrowIcon.setPivotY(arrowIcon.getHeight() / 2f);
                    arrowIcon.setScaleX(1f + value);
                    arrowIcon.setScaleY(1f + value);
                }
            });
            fadeAnimator.setRepeatMode(ValueAnimator.RESTART);
            fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            fadeAnimator.setInterpolator(new LinearInterpolator());
        }

        scaleAnimator.start();
        fadeAnimator.start();
    }

    /**
     * Only cancels; the animators and their listeners are kept so a later focus gain can restart
     * them.
     */
    private void stopAnimations() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    /**
     * Cancels both animators, detaches their update listeners and clears the fields. If window
     * focus returns afterwards, startAnimations creates fresh animators.
     */
    public void releaseAnimators() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator.removeAllUpdateListeners();
            scaleAnimator = null;
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllUpdateListeners();
            fadeAnimator = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Pauses the looping animations while the window has no focus and resumes them when it
        // returns.
        if (hasWindowFocus) {
            startAnimations();
        } else {
            stopAnimations();
        }
    }

    /**
     * Replaces the action text with a plain coloured label chosen by getActionLabel; bindAd calls
     * this when the extra info is not an AdDetailInfo.
     */
    public void setCommonActionText(int actionType) {
        if (actionText != null) {
            actionText.setTextColor(ColorUtils.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 254)));
            actionText.setText(getActionLabel(actionType));
        }
    }

    /**
     * The same listener closes the popup from both the reminder text and the close icon. Both
     * views exist after construction, so the null checks only matter if they are cleared later.
     */
    public void setOnCloseClick(OnClickListener onClickListener) {
        if (dismissText != null) {
            dismissText.setOnClickListener(onClickListener);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Opens the detail dialog on the tab that matches the tapped link, but only once an ad is
     * bound and AdCheckUtils treats it as a five-element ad. The click report is sent by the
     * caller either way.
     */
    private void triggerAction(int actionType) {
        if (adItem != null && AdCheckUtils.isFiveElementAd(adItem)) {
            new com.vivo.ad.view.AdActionDialog(getContext(), adItem, source).showTab(actionType);
        }
    }

    /**
     * 60dp icon, 68.67dp from the card top. Compact mode pins it 46.67dp from the left so the
     * title can sit beside it; otherwise it is centred. Clicks are turned off so taps fall through
     * to the card.
     */
    private void initIconView() {
        int iconSize = DensityUtils.dip2px(getContext(), 60.0f);
        iconView = new AdIconView(getContext(), DensityUtils.dip2px(getContext(), 12.0f));
        iconView.setId(IdUtils.generateViewId());
        iconView.setOnClickListener(null);
        iconView.setClickable(false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconSize);
        params.topMargin = DensityUtils.dip2px(getContext(), 68.67f);
        if (compact) {
            params.leftMargin = DensityUtils.dip2px(getContext(), 46.67f);
        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        cardView.addView(iconView, params);
    }

    /**
     * The title is limited to 8 ems in compact mode, where it shares the row with the icon, and 11
     * ems when it is centred below the icon; longer titles end with an ellipsis.
     */
    private void initTitleView() {
        titleText = new TextView(getContext());
        titleText.setId(IdUtils.generateViewId());
        titleText.setIncludeFontPadding(false);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
        titleText.setTextColor(0xFF333333);
        titleText.setSingleLine(true);
        titleText.setMaxEms(compact ? 8 : 11);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (compact) {
            params.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
            params.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            params.leftMargin = DensityUtils.dip2px(getContext(), 8);
        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.BELOW, iconView.getId());
            params.topMargin = DensityUtils.dip2px(getContext(), 16);
        }
        cardView.addView(titleText, params);
    }

    /**
     * Reminder text placed 42dp below the action button; setOnCloseClick makes it a second close
     * control.
     */
    private void initReminderText() {
        dismissText = new TextView(getContext());
        dismissText.setIncludeFontPadding(false);
        dismissText.setText(StringDecryptor.decryptBase64(new byte[]{}, 190));
        dismissText.setTextColor(0xFF666666);
        dismissText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, actionButton.getId());
        params.topMargin = DensityUtils.dip2px(getContext(), 42);
        cardView.addView(dismissText, params);
    }

    /**
     * 18dp close icon pinned to the card's top-right corner, 16.33dp in from both edges; bindAd
     * shows or hides it based on showClose().
     */
    private void initCloseButton() {
        closeButton = new ImageView(getContext());
        closeButton.setImageBitmap(ResourceUtils.loadBitmap(getContext(), StringDecoder.decode(new byte[]{}, 129)));
        int size = DensityUtils.dip2px(getContext(), 18.0f);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = DensityUtils.dip2px(getContext(), 16.33f);
        params.rightMargin = DensityUtils.dip2px(getContext(), 16.33f);
        cardView.addView(closeButton, params);
    }

    private void initTipText(RoundCornerView roundCornerView) {
        tipText = new TextView(getContext());
        tipText.setIncludeFontPadding(false);
        tipText.setText(StringDecryptor.decryptBase64(new byte[]{}, 232));
        tipText.setTextColor(0x59000000);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, actionButton.getId());
        params.topMargin = DensityUtils.dip2px(getContext(), 8);
        roundCornerView.addView(tipText, params);
    }

    /**
     * Two layers: a top-to-bottom gradient, and above it a bitmap drawn at alpha 178 of 255. The
     * bitmap's layer is inset at the bottom by 124.33dp when compact or 188dp otherwise, so it
     * covers only the upper part of the card.
     */
    private LayerDrawable createBackground() {
        GradientDrawable solidDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {});
        BitmapDrawable overlayDrawable = new BitmapDrawable(getResources(),
                ResourceUtils.loadBitmap(getContext(), StringDecryptor.decryptBase64(new byte[]{}, 210)));
        overlayDrawable.setAlpha(178);
        overlayDrawable.setBounds(0, 0, overlayDrawable.getIntrinsicWidth(), overlayDrawable.getIntrinsicHeight());

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{solidDrawable, overlayDrawable});
        layerDrawable.setLayerInset(1, 0, 0, 0, DensityUtils.dip2px(getContext(), compact ? 124.33f : 188.0f));
        return layerDrawable;
    }

    /**
     * Thin vertical divider, 0.67dp by 10dp, in low-alpha black. A new instance is made for each
     * text that uses it, and its bounds are set to its intrinsic size so setCompoundDrawables can
     * draw it.
     */
    private Drawable createDividerDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setSize(DensityUtils.dip2px(getContext(), 0.67f),
                DensityUtils.dip2px(getContext(), 10.0f));
        gradientDrawable.setColor(0x15000000);
        gradientDrawable.setBounds(0, 0, gradientDrawable.getIntrinsicWidth(), gradientDrawable.getIntrinsicHeight());
        return gradientDrawable;
    }

    /**
     * Builds the call-to-action button with a pill-shaped orange gradient, then two decorations
     * anchored to it. The arrow icon sits inside the button's right end. The decor icon is
     * anchored to the arrow and is the view that scaleAnimator moves.
     */
    private void initActionButton(RelativeLayout relativeLayout) {
        int buttonWidth = DensityUtils.dip2px(getContext(), compact ? 240.0f : 206.67f);
        int buttonHeight = DensityUtils.dip2px(getContext(), 46.0f);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFFFF9950, 0xFFFF644D});
        // A corner radius of half the 46dp height gives fully rounded ends.
        gradientDrawable.setCornerRadius(buttonHeight / 2f);

        actionButton = new AreaClickRelayView(getContext());
        actionButton.setId(IdUtils.generateViewId());
        actionButton.setIncludeFontPadding(false);
        actionButton.setBackground(gradientDrawable);
        actionButton.setTypeface(Typeface.MONOSPACE);
        actionButton.setTextColor(0xFFFFFFFF);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setText(StringDecoder.decode(new byte[]{}, 249));
        actionButton.setTag(2);

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonParams.addRule(RelativeLayout.BELOW, iconView.getId());
        // The button sits 21.33dp below the icon in compact mode. Otherwise it sits 80dp below,
        // which leaves room for the title and info row centred under the icon.
        buttonParams.topMargin = DensityUtils.dip2px(getContext(), compact ? 21.33f : 80.0f);
        relativeLayout.addView(actionButton, buttonParams);

        arrowIcon = new ImageView(getContext());
        arrowIcon.setId(IdUtils.generateViewId());
        arrowIcon.setImageBitmap(ResourceUtils.loadBitmap(getContext(), StringDecoder.decode(new byte[]{}, 90)));
        int arrowSize = DensityUtils.dip2px(getContext(), 22.0f);

        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
        arrowParams.addRule(RelativeLayout.ALIGN_RIGHT, actionButton.getId());
        // The arrow's right edge is 18dp inside the button's right edge and its top is 12dp below
        // the button's top, so it sits inside the button.
        arrowParams.rightMargin = DensityUtils.dip2px(getContext(), 18.0f);
        arrowParams.addRule(RelativeLayout.ALIGN_TOP, actionButton.getId());
        arrowParams.topMargin = DensityUtils.dip2px(getContext(), 12.0f);
        relativeLayout.addView(arrowIcon, arrowParams);

        decorIcon = new ImageView(getContext());
        decorIcon.setImageBitmap(ResourceUtils.loadBitmap(getContext(), StringDecryptor.decryptBase64(new byte[]{}, 42)));

        RelativeLayout.LayoutParams decorParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), 56.0f),
                DensityUtils.dip2px(getContext(), 48.0f));
        // Offset 4dp right and down from the arrow's top-left corner; it is added after the arrow,
        // so it draws on top of it.
        decorParams.addRule(RelativeLayout.ALIGN_LEFT, arrowIcon.getId());
        decorParams.leftMargin = DensityUtils.dip2px(getContext(), 4.0f);
        decorParams.addRule(RelativeLayout.ALIGN_TOP, arrowIcon.getId());
        decorParams.topMargin = DensityUtils.dip2px(getContext(), 4.0f);
        decorIcon.setLayoutParams(decorParams);
        relativeLayout.addView(decorIcon, decorParams);
    }

    /**
     * Fills the card from an ad. It returns early, without storing the ad or source, when the
     * item, its material or its extra info is missing or when the extra info is not enabled. In
     * that case the views keep their construction-time defaults.
     */
    public void bindAd(AdItem2 adItem, String source) {
        if (adItem == null || adItem.getAdMaterial() == null) return;
        AdExtraInfo extraInfo = adItem.getExtraInfo();
        if (extraInfo == null || !extraInfo.isEnabled()) return;

        this.source = source;
        this.adItem = adItem;

        int adType = adItem.getAdStyle();
        // Style 6 selects the key-ad header text. The tip variant is never chosen from here.
        setHeaderText(adType == 6, false);

        String iconUrl = AdUtils.getIconUrl(adItem);
        iconView.loadUrl(iconUrl);

        // Only style 1 replaces the button's default text.
        int adActionType = adItem.getAdStyle();
        if (adActionType == 1) {
            actionButton.setText(StringDecryptor.decryptBase64(new byte[]{}, 119));
        }

        titleText.setText(AdUtils.getTitle(adItem));
        AdAppInfo appInfo = adItem.getAppInfo();
        // App details are filled in only for app ads that have app info and pass the five-element
        // check; in every other case all six detail views are hidden.
        if (AdCheckUtils.isAppAd(adItem) && appInfo != null && AdCheckUtils.isFiveElementAd(adItem)) {
            developerText.setText(appInfo.getDeveloper());
            // Integer division by 1024 drops the remainder, so 5,242,880 becomes 5120 and any size
            // below 1024 shows as 0.
            sizeText.setText((appInfo.getSize() / 1024L) + StringDecoder.decode(new byte[]{}, 147));
            versionText.setText(StringDecoder.decode(new byte[]{}, 75) + appInfo.getVersionName());
            permissionText.setVisibility(View.VISIBLE);
            privacyText.setVisibility(View.VISIBLE);
            policyText.setVisibility(View.VISIBLE);
        } else {
            developerText.setVisibility(View.GONE);
            sizeText.setVisibility(View.GONE);
            versionText.setVisibility(View.GONE);
            permissionText.setVisibility(View.GONE);
            privacyText.setVisibility(View.GONE);
            policyText.setVisibility(View.GONE);
        }

        tipText.setVisibility((AdCheckUtils.isAppAd(adItem) && AdTypeUtils.shouldShowTip(adItem)) ? View.VISIBLE : View.GONE);

        // AdDetailInfo supplies a count that is shown in the highlighted action text; any other
        // extra info gets a plain label chosen by ad style.
        if (extraInfo instanceof AdDetailInfo) {
            setActionCount(((AdDetailInfo) extraInfo).getCount(), false);
        } else {
            setCommonActionText(adItem.getAdStyle());
        }

        closeButton.setVisibility(extraInfo.showClose() ? View.VISIBLE : View.GONE);

        // Click area codes: 1002 for the action button, 1001 for the rest of the card.
        actionButton.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdClickData adClickData) {
                if (adClickData != null) {
                    adClickData.setClickArea(1002);
                }
                if (widgetClickListener != null)
                    widgetClickListener.onWidgetClick(view, adClickData);
            }
        });
        // When area clicks are off, the card gets no wrapper here, so only the button reports
        // clicks through widgetClickListener.
        if (extraInfo.isAreaClickable()) {
            cardView.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onWidgetClick(View view, AdClickData adClickData) {
                    if (adClickData != null) {
                        adClickData.setClickArea(1001);
                    }
                    if (widgetClickListener != null)
                        widgetClickListener.onWidgetClick(view, adClickData);
                }
            });
        }
    }

    /**
     * Rebuilds the header text and styles the whole string with one span: bold, a parsed main
     * colour, and a 1.33dp-offset shadow in a second colour. isKeyAdvert takes priority over
     * isTip, and when both are false a third text is used.
     */
    public void setHeaderText(boolean isKeyAdvert, boolean isTip) {
        if (headerText == null) return;

        int color = ColorUtils.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 194));
        int secondaryColor = ColorUtils.parseColor(StringDecoder.decode(new byte[]{}, 45));
        int lineHeight = DensityUtils.dip2px(getContext(), 1.33f);

        SpannableString spannableString;
        if (isKeyAdvert) {
            spannableString = new SpannableString(StringDecryptor.decryptBase64(new byte[]{}, 57));
        } else if (isTip) {
            spannableString = new SpannableString(StringDecryptor.decryptBase64(new byte[]{}, 232));
        } else {
            spannableString = new SpannableString(StringDecryptor.decryptBase64(new byte[]{}, 72));
        }

        SpanStyleBuilder builder = new SpanStyleBuilder().setBold(true).setColor(color).setShadow(5, 0, lineHeight, secondaryColor);
        spannableString.setSpan(builder, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerText.setText(spannableString);
    }

    /**
     * Builds the action text as prefix + count + suffix, with one of two prefixes chosen by
     * isKeyAdvert. The colour and bold spans start right after the prefix and are count length + 1
     * characters long, so they cover the digits and the first suffix character. With a 3-character
     * prefix and a count of 12, both spans cover indexes 3 to 6.
     */
    public void setActionCount(int count, boolean isKeyAdvert) {
        if (actionText == null) return;

        String countStr = String.valueOf(count);
        String prefix = isKeyAdvert ? StringDecoder.decode(new byte[]{}, 131) : StringDecoder.decode(new byte[]{}, 132);
        String suffix = StringDecryptor.decryptBase64(new byte[]{}, 4);
        String fullText = prefix + countStr + suffix;

        int prefixLength = prefix.length();
        int textLength = countStr.length() + 1 + prefixLength;

        SpannableString spannableString = new SpannableString(fullText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 81)));
        spannableString.setSpan(colorSpan, prefixLength, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, prefixLength, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        actionText.setText(spannableString);
    }

    /**
     * Maps an action type to a label: 1 and 2 share one label, 3 and 4 share another, 5 has its
     * own, and any other value gives an empty string.
     */
    private String getActionLabel(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3 && i != 4) {
                    if (i != 5) return "";
                    return StringDecryptor.decryptBase64(new byte[]{}, 226);
                }
                return StringDecryptor.decryptBase64(new byte[]{}, 9);
            }
        }
        return StringDecoder.decode(new byte[]{}, 214);
    }

    /**
     * Returns DeviceUtils' component description of the action button, so the button must already
     * have been created, which the constructor ensures.
     */
    public JSONObject getBtnCompntInfo() {
        return DeviceUtils.getComponentInfo(actionButton);
    }

    public void setOnAdWidgetClickListener(AdWidgetClickListener adWidgetClickListener) {
        widgetClickListener = adWidgetClickListener;
    }
}
