/*
 * A RelativeLayout holding a full-size content layout with the reward bar drawn over it, plus the
 * ad state that bindAd stores. bindAd records the ad, source, orientation and click callback, then
 * calls onReset so the bar is visible again, and only then hands off to layoutPortrait or
 * layoutLandscape. The subclass therefore lays out with the bar shown. hideCard hides the bar
 * until the next onReset. The empty hooks are for subclasses to override.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdActionDialog;
import com.vivo.mobilead.unified.base.callback.AdClickCallback;

/**
 * A reward card: the video's content view beside or above an app card, and the reward bar.
 * bindAd lays it out for the screen's orientation; the subclass places the card.
 */
public abstract class BaseCardView extends RelativeLayout {
    protected static final int CARD_VIEW_ID = 0x7f0a1001;
    protected final Context context;
    protected final RelativeLayout contentView;
    protected final RewardBarView rewardBar;
    protected AppCardView appCardView;
    protected AdItem2 adModel;
    protected String source;
    protected int displayMode;
    protected boolean isPortrait;
    /**
     * Always the inverse of isPortrait; both are set together in bindAd.
     */
    protected boolean isLandscape;
    protected boolean clickEnabled = true;
    protected AdActionDialog.DialogListener dialogListener;
    protected AdClickCallback adClickCallback;
    protected View actionView;
    protected View exposureView;

    public BaseCardView(Context context) {
        super(context);
        this.context = context;
        contentView = new RelativeLayout(context);
        // The content layout is added first so that the reward bar, added next, draws above it.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rewardBar = new RewardBarView(context);
        addView(rewardBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Defaults to the card itself; shouldReportExposure tests whether this view is shown.
        exposureView = this;
    }

    public void bindAd(AdItem2 adModel, String source, boolean isPortrait, AdClickCallback adClickCallback) {
        this.adModel = adModel;
        this.source = source;
        this.isPortrait = isPortrait;
        this.isLandscape = !isPortrait;
        this.adClickCallback = adClickCallback;
        // onReset runs before the layout call, so a bar hidden by hideCard for an earlier ad is
        // visible again while the new layout is built.
        onReset();
        if (isPortrait) {
            layoutPortrait();
        } else {
            layoutLandscape();
        }
    }

    public abstract void layoutPortrait();

    public abstract void layoutLandscape();

    public void refreshCard() {
    }

    public void showAppInfo() {
    }

    public void onAdExposed() {
    }

    public void hideCard() {
        rewardBar.setVisibility(View.GONE);
    }

    public void onReset() {
        rewardBar.setVisibility(View.VISIBLE);
    }

    /** The view the card's call to action stands in; none until the video hands one on. */
    protected void prepareView() {
    }

    protected View getActionView() {
        return actionView;
    }

    /**
     * True only when an ad is bound and the exposure view is shown. isShown needs that view and
     * all its ancestors to be visible and attached to a window.
     */
    protected boolean shouldReportExposure() {
        return adModel != null && exposureView != null && exposureView.isShown();
    }
}
