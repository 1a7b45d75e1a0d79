/*
 * Builds a popup card ad whose main material is a video or an image, wrapped in an animated
 * container. bindAd adds an optional info row, then builds the content layout. That layout holds
 * the media area with an ad label and a close button, a title, an optional icon-and-name row, an
 * action button, and an optional privacy row. An adStyle of 52 wraps this content in a
 * ScrollHintView, and any other value uses a CardAnimationView. showPopup is held back until the
 * container's animation ends or animation is turned off. Later, onImageLoaded fills the image and
 * adds a blurred copy behind it.
 */
package com.vivo.mobilead.unified.base.view.popup.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdRatingView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.clickable.NativeAreaClickView;
import com.vivo.mobilead.unified.base.view.clickable.RoundIconView;
import com.vivo.mobilead.unified.base.view.appinfo.AppInfoView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdDataUtils;
import com.vivo.mobilead.util.AdLayoutUtils;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ImageUtils;
import com.vivo.mobilead.util.ResourceUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 卡片式广告视图，素材为图片或视频
 */
public class MaterialCardView extends AppInfoView {
    
    /**
     * Gates showPopup. It becomes true when the container animation ends, or when
     * setAnimationEnable(false) is called.
     */
    private boolean animationDone;
    /**
     * Created in bindAd, so it is null before that. Until then, setAnimationEnable only updates
     * animationDone.
     */
    private AnimatedBaseView animContainer;
    /**
     * Only the (Context, int) constructor sets this, after the chained constructors have run. The
     * other constructors leave it at 0, which selects the card container in bindAd.
     */
    private int adStyle;

    public MaterialCardView(@NonNull Context context, int adStyle) {
        this(context, null);
        this.adStyle = adStyle;
    }

    public MaterialCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps the shape and corners built by the superclass and replaces only the fill color.
     */
    @Override
    public GradientDrawable createBackground(float[] round) {
        GradientDrawable gradientDrawable = super.createBackground(round);
        gradientDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 227)));
        return gradientDrawable;
    }

    @Override
    public void bindAd(AdItem2 adItem, AdParams adParams) {
        // Runs first. createContentLayout below reads the inherited adItem and adParams fields
        // rather than this method's parameters.
        super.bindAd(adItem, adParams);
        String sourceAppend = adParams == null ? "" : adParams.getSourceAppend();
        setBackgroundColor(AdUtils.getBackgroundColor(adItem));
        if (AdCheckUtils.hasTitleRow(adItem)) {
            addInfoRow(container, adItem, sourceAppend);
        }
        LinearLayout layout = createContentLayout();
        // The scroll container takes the content as a plain child inside scaled padding of 32.67
        // by 48 dp. The card container receives it through setContentView instead.
        if (adStyle == 52) {
            layout.setBackgroundColor(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 203)));
            animContainer = new ScrollHintView(getContext());
            int padding = DensityUtils.dip2px(getContext(),32.67f * scale);
            int vertical = DensityUtils.dip2px(getContext(),48f * scale);
            animContainer.setPadding(padding, vertical, padding, vertical);
            animContainer.addView(layout);
        } else {
            animContainer = new CardAnimationView(getContext(), scale);
            layout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 207)));
            animContainer.setContentView(layout);
        }
        setPadding(0, 0, 0, 0);
        // When the animation ends, the flag is set and showPopup is called again, because any
        // earlier call returned without showing.
        animContainer.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationDone = true;
                showPopup();
            }
        });
        container.addView(animContainer);
        loadMaterial(AdDataUtils.getMaterialUrl(adItem));
    }

    /**
     * Assigned only in the image branch of createContentLayout and stays null for video, so
     * onImageLoaded then skips setting bitmaps.
     */
    private ImageView materialImage;

    /**
     * Scaled dp converted to pixels. At scale 1 this is 268 dp wide by the 214.33 dp height below.
     * Both sizes feed the content width, the media size and the blur source size.
     */
    @Override
    public int getMaterialContainerWidth() {
        return (int) DensityUtils.dip2px(getContext(), scale * 268f);
    }

    @Override
    public int getMaterialContainerHeight() {
        return (int) DensityUtils.dip2px(getContext(), scale * 214.33f);
    }

    /**
     * An icon 24 dp square with 4 dp rounded corners, followed 8 dp later by a one-line app name
     * cut with an ellipsis. The icon forwards clicks to widgetClickCallback.
     */
    private LinearLayout createTitleRow() {
        int iconSize = DensityUtils.dip2px(getContext(), 24 * scale);
        LinearLayout titleRow = new LinearLayout(getContext());
        RoundIconView iconView = new RoundIconView(getContext(), DensityUtils.dip2px(getContext(), 4 * scale));
        iconView.setOnADWidgetClickListener(widgetClickCallback);
        titleRow.addView(iconView, iconSize, iconSize);
        loadIcon(iconView, AdUtils.getIconUrl(adItem));
        TextView nameTextView = new TextView(getContext());
        nameTextView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 2)));
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * scale);
        nameTextView.setMaxLines(1);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setIncludeFontPadding(false);
        nameTextView.setText(AdDataUtils.getAppName(adItem));
        nameTextView.setText(adItem.getAppInfo().getName());
        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameLp.leftMargin = DensityUtils.dip2px(getContext(), 8 * scale);
        nameLp.gravity = Gravity.CENTER_VERTICAL;
        titleRow.addView(nameTextView, nameLp);
        return titleRow;
    }

    /**
     * Children are added top to bottom: media, title, optional icon row, button, then the privacy
     * row. p is the shared 12 dp inset used for the margins.
     */
    private LinearLayout createContentLayout() {
        int p = DensityUtils.dip2px(getContext(), 12 * scale);
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(getMaterialContainerWidth(), LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Material type 4 takes the video path. Any other type is treated as an image.
        if (AdDataUtils.getMaterialType(adItem) == 4) {
            //如果是视频则使用AppVideoView
            mediaType = 0;
            mediaContainer = createVideoContainer();
            videoView = createVideoView();
            Boolean audioFocus = adParams != null ? adParams.getAudioFocus() : null;
            videoView.bind(adItem, adParams == null ? "" : adParams.getSourceAppend(),
                    StringDecryptor.decryptBase64(new byte[]{}, 232), audioFocus);
            mediaContainer.addView(videoView, new LinearLayout.LayoutParams(videoView.getLayoutParams()));
            mediaContainer.setOnADWidgetClickListener(widgetClickCallback);
            setupMaterialView(videoView, adItem);
        } else {
            mediaType = 0;
            //图片加载
            mediaContainer = createImageContainer();
            materialImage = createImageView();
            mediaContainer.addView(materialImage, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mediaContainer.setOnADWidgetClickListener(widgetClickCallback);
            setupMaterialView(mediaContainer, adItem);
        }
        
        // The media area is fixed to the material container size, while the layout itself is that
        // width and wraps its height.
        contentLayout.addView(mediaContainer, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        trackImpression(adItem);
        RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelLayoutParams.topMargin = p;
        labelLayoutParams.leftMargin = p;
        // The ad label sits at the top-left and the close button at the top-right, each inset by p
        // inside the media area.
        mediaContainer.addView(createAdLabel(adItem, adParams), labelLayoutParams);

        //关闭按钮
        int closeButtonSize = DensityUtils.dp2px(getContext(), 24f * scale);
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLayoutParams.setMargins(0, p, p, 0);
        mediaContainer.addView(createCloseButton(), closeLayoutParams);

        TextView titleTextView = createTextView(2, adItem);
        LinearLayout.LayoutParams titleTextLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextLayoutParams.setMargins(p, p, p, 0);
        contentLayout.addView(titleTextView, titleTextLayoutParams);

        if (AdCheckUtils.hasTitleRow(adItem)) {
            LinearLayout titleRowLayout = createTitleRow();
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 24 * scale));
            rowLp.topMargin = p;
            rowLp.leftMargin = rowLp.rightMargin = p;
            contentLayout.addView(titleRowLayout, rowLp);
        }
        
        buttonInfoView = new NativeAreaClickView(getContext());
        buttonInfoView.initStyle();
        buttonInfoView.setText(adItem);
        buttonInfoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        buttonInfoView.setOnAWClickListener(widgetClickCallback);

        // The button is 244 by 48 dp, centered, and 28.67 dp below the content above it.
        int width = DensityUtils.dip2px(getContext(), 244 * scale);
        int height = DensityUtils.dip2px(getContext(), 48 * scale);
        buttonInfoView.setWidth(width);
        buttonInfoView.setHeight(height);
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(width, height);
        buttonLp.topMargin = DensityUtils.dip2px(getContext(), 28.67f * scale);
        buttonLp.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(buttonInfoView, buttonLp);
        // With privacy info, a 20.67 dp row goes 8 dp under the button. Without it, the button
        // gets a 28 dp bottom margin so the card keeps space at its bottom edge.
        if (AdLayoutUtils.hasPrivacyInfo(activity, contentLayout, adItem)) {
            LinearLayout.LayoutParams privacyViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 20.67f * scale));
            privacyViewLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 8 * scale);
            privacyViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            privacyView = AdLayoutUtils.addPrivacyView(activity, contentLayout, privacyViewLayoutParams, adItem, (int) (12 * scale), privacyView, widgetClickCallback);
        } else {
            buttonLp.bottomMargin = DensityUtils.dip2px(getContext(), 28f * scale);
        }
        AdShowUtils.reportExposure(activity, 5, adItem, buttonInfoView);
        return contentLayout;
    }

    /**
     * A 24 dp container, sized by the caller, holds an 8 dp icon centered inside it. Clicks are
     * passed to clickListener.
     */
    private RelativeLayout createCloseButton() {
        int size = DensityUtils.dip2px(getContext(), 8f * scale);
        closeButton = new RelativeLayout(getContext());
        closeButton.setContentDescription(StringDecoder.decode(new byte[]{}, 128));
        ImageView cancelImageView = new ImageView(getContext());
        cancelImageView.setImageDrawable(ResourceUtils.loadDrawable(getContext(), StringDecryptor.decryptBase64(new byte[]{}, 92)));
        RelativeLayout.LayoutParams cancelIvLp = new RelativeLayout.LayoutParams(size, size);
        cancelIvLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        closeButton.addView(cancelImageView, cancelIvLp);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
        // A 12 dp radius is half of the 24 dp button size, so the background draws as a circle.
        float round = DensityUtils.dip2px(getContext(), 12 * scale);
        float[] radius = new float[]{round, round, round, round, round, round, round, round};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 126)));
        drawable.setCornerRadii(radius);
        closeButton.setBackground(drawable);
        return closeButton;
    }

    /**
     * The padding here is 4 by 2 dp and, unlike the other sizes in this class, is not multiplied
     * by scale.
     */
    @Override
    public AdRatingView createRatingView(Context context) {
        AdRatingView rating = new AdRatingView(context);
        int padH = DensityUtils.dip2px(getContext(), 4);
        int padV = DensityUtils.dip2px(getContext(), 2);
        rating.setPadding(padH, padV, padH, padV);
        rating.setRatingStyle(10, Color.WHITE);
        return rating;
    }

    @Override
    public int[] getMinSize() {
        return new int[]{240, 377};
    }

    @Override
    public void showPopup() {
        // Until the container animation finishes, or animation is disabled, calls return without
        // showing anything.
        if (!animationDone) return;
        super.showPopup();
    }

    /**
     * Disabling animation marks it as done so showPopup works at once. Enabling it makes showPopup
     * wait for the animation end callback.
     */
    public void setAnimationEnable(boolean enable) {
        if (animContainer != null) {
            animContainer.setAnimationEnable(enable);
        }
        animationDone = !enable;
    }

    @Override
    public void onImageLoaded(String key, final Bitmap image) {
        // A null or recycled bitmap goes to the else branch, where media mode is applied only when
        // the material is a video.
        if (image != null && !image.isRecycled()) {
            if (materialImage != null) {
                materialImage.setImageBitmap(image);
                if (backgroundImage != null) {
                    backgroundImage.setImageBitmap(image);
                }
            }
            //图片使用模糊背景
            Bitmap scaled = ImageUtils.scale(image, getMaterialContainerWidth() / 3, getMaterialContainerHeight() / 3);
            ImageUtils.blur(scaled, 3, 50, new ImageUtils.BlurCallback() {
                @Override
                public void onBlurred(Bitmap result) {
                    if (mediaContainer != null) {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageBitmap(result);
                        // Inserting at index 0 places the blurred image behind the material, the
                        // label and the close button.
                        mediaContainer.addView(imageView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    }
                    applyMediaMode(true);
                }

                @Override
                public void onBlurFailed() {
                    // A failed blur still applies media mode, only without the blurred background.
                    applyMediaMode(true);
                }
            });
        } else {
            applyMediaMode(AdDataUtils.getMaterialType(adItem) == 4);
        }
    }

}
