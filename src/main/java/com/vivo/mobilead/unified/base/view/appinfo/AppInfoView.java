package com.vivo.mobilead.unified.base.view.appinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.appcard.FiveElementView;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdIconView;
import com.vivo.ad.view.AdRatingView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.clickable.NativeAreaClickView;
import com.vivo.mobilead.unified.interstitial.widget.RoundCornerView;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.video.VideoPlayerView;


/**
 * Base of a popup card that shows an ad's app: a rounded card, scaled down to fit the screen, that
 * holds the ad's image or video, its label, title, info rows and buttons. Clicks on its parts go to
 * the widget click listener, the close button to the close listener. Once its material is in place
 * the card shows its popup: the video plays.
 */
public abstract class AppInfoView extends FrameLayout {
    protected LinearLayout container;
    protected float scale = 1f;
    protected AdItem2 adItem;
    protected AdParams adParams;
    protected Activity activity;
    protected RoundCornerView mediaContainer;
    protected VideoPlayerView videoView;
    protected NativeAreaClickView buttonInfoView;
    protected FiveElementView privacyView;
    protected RelativeLayout closeButton;
    protected ImageView backgroundImage;
    protected int mediaType;
    protected AdWidgetClickListener widgetClickCallback;
    protected OnClickListener clickListener;
    private ImageView imageView;

    public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = context instanceof Activity ? (Activity) context : null;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnAdWidgetClickListener(AdWidgetClickListener listener) {
        widgetClickCallback = listener;
    }

    public void setOnCloseClick(OnClickListener listener) {
        clickListener = listener;
    }

    /** The card's minimum width and height in dp: the card is scaled down where the screen is smaller. */
    public abstract int[] getMinSize();

    public abstract int getMaterialContainerWidth();

    public abstract int getMaterialContainerHeight();

    /** The material image, or null when it did not load. */
    public abstract void onImageLoaded(String key, Bitmap image);

    public GradientDrawable createBackground(float[] round) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(round);
        return drawable;
    }

    public void bindAd(AdItem2 adItem, AdParams adParams) {
        this.adItem = adItem;
        this.adParams = adParams;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int[] minSize = getMinSize();
        scale = Math.min(1f, Math.min(metrics.widthPixels / metrics.density / minSize[0],
                metrics.heightPixels / metrics.density / minSize[1]));
        float round = DensityUtils.dip2px(getContext(), 16 * scale);
        setBackground(createBackground(new float[]{round, round, round, round, round, round, round, round}));
        int padding = DensityUtils.dip2px(getContext(), 16 * scale);
        setPadding(padding, padding, padding, padding);
    }

    /** The app's info row: its names and size, and the permission, privacy and introduction links. */
    public void addInfoRow(ViewGroup parent, AdItem2 adItem, String source) {
        FiveElementView infoRow = new FiveElementView(getContext());
        infoRow.bindData(adItem, source);
        infoRow.setOnADWidgetClickListener(widgetClickCallback);
        parent.addView(infoRow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void loadMaterial(final String url) {
        ImageLoader.getInstance().load(url, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String key, Bitmap bitmap) {
                onImageLoaded(key, bitmap);
            }

            @Override
            public void onError(VivoAdError error) {
                onImageLoaded(url, null);
            }
        });
    }

    public void loadIcon(AdIconView iconView, String url) {
        iconView.loadUrl(url);
    }

    /** The media area: rounded at the top like the card. */
    public RoundCornerView createImageContainer() {
        RoundCornerView mediaView = new RoundCornerView(getContext());
        float round = DensityUtils.dip2px(getContext(), 12 * scale);
        mediaView.setRadius(new float[]{round, round, round, round, 0, 0, 0, 0});
        return mediaView;
    }

    public RoundCornerView createVideoContainer() {
        RoundCornerView mediaView = createImageContainer();
        mediaView.setBackgroundColor(Color.BLACK);
        return mediaView;
    }

    public ImageView createImageView() {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public VideoPlayerView createVideoView() {
        VideoPlayerView video = new VideoPlayerView(getContext());
        video.initView();
        video.setLayoutParams(new ViewGroup.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        return video;
    }

    /** Clicks on the material count as clicks on the media area. */
    public void setupMaterialView(View material, AdItem2 adItem) {
        if (adItem != null && mediaContainer != null) {
            material.setOnClickListener(mediaContainer);
        }
    }

    /** Reports the card's exposure when it is first drawn (the popup card's scene, 5). */
    public void trackImpression(final AdItem2 adItem) {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                AdReportUtils.reportExposure(adItem, AppInfoView.this, 5);
                return true;
            }
        });
    }

    /** The ad's label over its material, shown when the ad has one. */
    public View createAdLabel(AdItem2 adItem, AdParams adParams) {
        AdRatingView label = createRatingView(getContext());
        AdInfo info = adItem.getAdInfo();
        label.setText(info == null ? null : info.getLabelText());
        label.setVisibility(AdUtils.shouldShowLabel(info) ? VISIBLE : GONE);
        return label;
    }

    public AdRatingView createRatingView(Context context) {
        return new AdRatingView(context);
    }

    /** The ad's title on at most maxLines lines. */
    public TextView createTextView(int maxLines, AdItem2 adItem) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(AdUtils.getTitle(adItem));
        return textView;
    }

    /** The material is in place: a whole image over its blurred copy, or a cropped one; the popup shows. */
    public void applyMediaMode(boolean fitWhole) {
        if (imageView != null) {
            imageView.setScaleType(fitWhole ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        }
        showPopup();
    }

    public void showPopup() {
        if (videoView != null) {
            videoView.start();
        }
    }
}
