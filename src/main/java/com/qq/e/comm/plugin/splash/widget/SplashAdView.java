/*
 * Assembles the splash ad screen inside this FrameLayout: an optional stats client, the ad content
 * with its title, a title label bar, the skip countdown and a brand view. setupViews runs once
 * from the constructor, between the lifecycle helper's before and after hooks. It takes layout
 * params for the skip view (first) and the brand view (second) from the layout helper. Every child
 * click goes through one listener that passes the clicked view's id to the ClickHandler, and
 * updateCountdown relays remaining time to the skip view.
 */
package com.qq.e.comm.plugin.splash.widget;

import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.plugin.label.AdLabelView;
import com.qq.e.comm.plugin.splash.SplashAdUtils;
import com.qq.e.comm.plugin.splash.SplashLifecycleHelper;
import com.qq.e.comm.plugin.splash.SplashParams;

import content.AdContentFactory;
import content.ContentView;

import exposure.ExposureReporter;

import model.AdInfo;

import app.image.ViewUtils;

class SplashAdView extends FrameLayout {

    private final SplashParams params;

    /**
     * Fetched once for the splash position; both the skip view and the layout params use it.
     */
    private final ExposureReporter.ViewPadding layoutPadding;

    private final ClickHandler callback;

    /**
     * Assigned in setupViews during construction, so updateCountdown can rely on it being set.
     */
    private SkipCountdownView skipView;

    public SplashAdView(SplashParams params, ClickHandler callback) {
        super(params.context);
        this.params = params;
        this.layoutPadding = ExposureReporter.getPadding(ExposureReporter.AdPosition.SPLASH,
                params.getAdInfo());
        this.callback = callback;
        setupViews();
    }

    public View getView() {
        return this;
    }

    public void updateCountdown(long millis) {
        skipView.setCountdown(millis);
    }

    private void setupViews() {
        StatsClient statsClient = null;
        // statsData wins over statsId, and a statsId of 0 counts as absent; with neither, no
        // client is made.
        if (params.statsEnabled) {
            if (params.statsData != null) {
                statsClient = new StatsClient(getContext());
                statsClient.setStatsData(params.statsData);
            } else if (params.statsId != 0) {
                statsClient = new StatsClient(getContext());
                statsClient.setStatsId(params.statsId);
            }
        }
        AdInfo adInfo = params.getAdInfo();
        int duration = SplashAdUtils.getDuration(adInfo);
        // True only when a StatsClient was created, which already requires statsEnabled.
        boolean skipEnabled = params.statsEnabled && statsClient != null;
        SplashLifecycleHelper.onBeforeCreateView(this.params);
        boolean hasTitle = SplashAdUtils.showsTitle(adInfo);

        ContentView contentView = AdContentFactory.create(getContext(), adInfo);
        boolean hasContent = contentView != null;
        // The title and click wiring are added only when the factory returned content for this ad.
        if (contentView != null) {
            addTitleLabel(adInfo, skipEnabled, statsClient, hasTitle);
            contentView.setClickListener(clickListener);
            contentView.attachTo(this, 0, hasTitle);
        }

        Pair<FrameLayout.LayoutParams, FrameLayout.LayoutParams> lps =
                SplashLayoutHelper.createLayoutParams(hasContent, duration, skipEnabled, layoutPadding, hasTitle);
        if (hasTitle) {
            // The title bar goes to the bottom when the brand view's params carry bottom gravity.
            boolean atBottom = (lps.second.gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
            Pair<FrameLayout.LayoutParams, FrameLayout.LayoutParams> titleLps =
                    SplashLayoutHelper.createTitleLayoutParams(atBottom);
            // The background is added before the label, so the FrameLayout draws it underneath.
            addView(AdLabelView.createBackgroundView(getContext()), titleLps.first);
            addView(new AdLabelView(getContext(), adInfo, callback), titleLps.second);
        }
        skipView = new SkipCountdownView(getContext(), layoutPadding,
                params.getCountdownDuration());
        skipView.setOnClickListener(clickListener);
        // Only top-anchored children get their top inset adjusted.
        if ((lps.first.gravity & Gravity.TOP) == Gravity.TOP) {
            ViewUtils.adjustTopInset(skipView, 2);
        }
        addView(skipView, lps.first);
        if (SplashAdUtils.shouldFadeInSkip(adInfo)) {
            skipView.fadeIn();
        }

        View brandView = SplashLayoutHelper.createBrandView(getContext(), clickListener);
        if ((lps.second.gravity & Gravity.TOP) == Gravity.TOP) {
            ViewUtils.adjustTopInset(brandView, 2);
        }
        addView(brandView, lps.second);
        // The client is attached only after every other child has been added.
        if (skipEnabled) {
            statsClient.attach(this, hasContent, duration, hasTitle);
        }
        SplashLifecycleHelper.onAfterCreateView(this.params);
    }

    /**
     * Adds the title through the layout helper unless there is no title text or an enabled stats
     * client shows its own. statsClient is dereferenced only when skipEnabled is true, so it may
     * be null otherwise.
     */
    private void addTitleLabel(AdInfo adInfo, boolean skipEnabled, StatsClient statsClient, boolean hasTitle) {
        // The stats view may already show the title itself
        if(adInfo == null || TextUtils.isEmpty(adInfo.getTitle()) || (skipEnabled && statsClient.hasOwnTitle())) {
            return;
        }
        SplashLayoutHelper.addTitle(
                this, adInfo.getTitle(), clickListener, hasTitle);
    }


    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * setupViews hands it to children.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onViewClicked(v.getId());
            }
        }
    };
}
