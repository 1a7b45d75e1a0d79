/*
 * Lays out a reward screen split between the content view and an AppCardView. In landscape the
 * card takes 70% of the screen width on the right and the content sits to its left. In portrait it
 * takes 70% of the screen height at the bottom and the content sits above it. Each layout method
 * creates the card, binds the ad, adjusts the reward bar, then schedules a step 100ms later that
 * adds the action view and may report exposure. Button and body clicks reach adClickCallback
 * through two listeners that pass different arguments.
 */
package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class SplitCardView extends BaseCardView {


    public SplitCardView(Context context) {
        super(context);
    }

    /**
     * Scene is 3 in landscape and 1 in portrait. It is set before the layout methods call
     * bindData, which reads it. The fixed id lets the RelativeLayout LEFT_OF and ABOVE rules place
     * the content next to the card.
     */
    private void createCard() {
        appCardView = new AppCardView(context);
        appCardView.setScene(isLandscape ? 3 : 1);
        appCardView.setId(CARD_VIEW_ID);
        appCardView.setDialogListener(dialogListener);
        appCardView.setBtnClick(btnClickListener);
        appCardView.setBgClick(bgClickListener);
    }

    @Override
    public void refreshCard() {
        if (appCardView != null) {
            appCardView.showDescription();
        }
    }

    @Override
    public void showAppInfo() {
        // Swaps the card's description for the default tag only when displayMode is 1.
        if (displayMode == 1) {
            if (appCardView != null) {
                appCardView.showDefaultTag();
            }
        }
    }

    @Override
    public void hideCard() {
        super.hideCard();
        View cardView = appCardView;
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the score tag only when not in portrait. It uses the card made by a layout method,
     * so a layout method must run first.
     */
    @Override
    public void onAdExposed() {
        if (!isPortrait) {
            appCardView.bindScoreTag(adModel);
        }

    }

    @Override
    public void layoutLandscape() {
        // 70% of the screen width, for example 2400px gives 1680px. The height of -1 is
        // MATCH_PARENT.
        int cardW = (int) (ScreenUtils.getScreenWidth() * 0.7f);
        int cardH = -1;
        createCard();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardW, cardH);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(appCardView, layoutParams);
        appCardView.bindData(adModel, source);
        RelativeLayout.LayoutParams contentViewParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        contentViewParams.addRule(RelativeLayout.LEFT_OF, appCardView.getId());
        contentView.setLayoutParams(contentViewParams);

        rewardBar.setTipTexts(StringDecoder.decode(new byte[]{}, 75), StringDecryptor.decryptBase64(new byte[]{}, 106),
                StringDecryptor.decryptBase64(new byte[]{}, 159));
        rewardBar.setTopOffset(getContext(), DensityUtils.dp2px(getContext(), 20));
        // The card was just added on top, so this keeps the reward bar drawn above it.
        rewardBar.bringToFront();
        rewardBar.setRewardCloseBg(null);
        postActionView();
    }

    @Override
    public void onReset() {
        super.onReset();
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void layoutPortrait() {
        // -1 is MATCH_PARENT width. The height is 70% of the screen, for example 2400px gives
        // 1680px.
        int cardW = -1;
        int cardH = (int) (ScreenUtils.getScreenHeight() * 0.7f);
        createCard();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardW, cardH);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(appCardView, layoutParams);
        appCardView.bindData(adModel, source);
        RelativeLayout.LayoutParams contentViewParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        contentViewParams.addRule(RelativeLayout.ABOVE, appCardView.getId());
        contentView.setLayoutParams(contentViewParams);
        // The offset is the card height minus 6.67dp. For example, 1680px minus about 20px at
        // density 3 gives about 1660px.
        rewardBar.setTopOffset(getContext(), cardH - DensityUtils.dp2px(getContext(), 6.67f));
        rewardBar.bringToFront();
        rewardBar.setRewardCloseBg(null);
        postActionView();
    }

    private void postActionView() {
        // Runs 100ms after layout. It prepares and fetches the action view, pins it to the bottom
        // of the content when it uses RelativeLayout params, then reports exposure if
        // shouldReportExposure allows.
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                prepareView();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(IdUtils.generateViewId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    contentView.addView(actionView);
                }

                if (shouldReportExposure()) {
                    AdReportUtils.reportExposure(adModel, exposureView, 3);
                }
            }
        }, 100L);
    }

    final AdWidgetClickListener btnClickListener = new AdWidgetClickListener() {

        @Override
        public void onClick(View view, AdClickData adClickData) {

            if (adClickCallback != null && adModel != null && adClickData != null) {

                // The orientation value sent is 3 in portrait and 0 otherwise. The click offsets
                // are zeroed before forwarding.
                int orientation = 0;
                if (isPortrait) {
                    orientation = 3;
                }
                adClickData.setOffsetY(0.0).setOffsetX(0.0);
                adClickCallback.onButtonClick(view, adClickData, orientation);
            }
        }
    };

    final AdWidgetClickListener bgClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, AdClickData adClickData) {
            // Body clicks also require clickEnabled and are forwarded to onAreaClick with 4.
            if (adClickCallback != null && clickEnabled && adModel != null && adClickData != null) {
                adClickCallback.onAreaClick(view, adClickData, 4);
            }
        }
    };


}
