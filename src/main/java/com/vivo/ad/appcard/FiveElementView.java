/*
 * Shows a small two-row app information strip: the top row holds title, name and size text, and
 * the bottom row holds three underlined action labels. The constructor builds both rows through
 * addRowItem, and bindData fills the texts and records the ad item and source. A tap on any action
 * label records its position as selectedIndex, reports a click and opens an AdActionDialog on that
 * tab. Taps elsewhere on the strip go through onClick, which forwards a click record to the
 * inherited widget click listener.
 */
package com.vivo.ad.appcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdActionDialog;
import com.vivo.ad.view.AdInfoLayout;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel.ClickSource;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class FiveElementView extends AdInfoLayout implements S15View {

    private TextView titleView;
    private TextView subtitleView;
    private TextView firstActionView;
    private TextView secondActionView;
    private TextView thirdActionView;
    private TextView sizeView;
    private LinearLayout topRow;
    private LinearLayout bottomRow;
    /**
     * Tab to open in the detail dialog: 0, 1 or 2 for the first, second or third action label. It
     * keeps its previous value when the tapped id matches none of them.
     */
    private int selectedIndex;
    private String source;
    private AdItem2 adModel;
    private AdActionDialog detailDialog;
    private String encodedTextA = StringDecoder.decode(new byte[]{}, 144);
    private String encodedTextB = StringDecryptor.decryptBase64(new byte[]{}, 132);
    private String encodedTextC = StringDecoder.decode(new byte[]{}, 182);

    public FiveElementView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        topRow = new LinearLayout(context);
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams topRowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topRowLp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(topRow, topRowLp);

        titleView = new TextView(context);
        // Maximum widths in dp are 90 for the title, 180 for the subtitle and 90 for the size. The
        // last item in each row gets no trailing divider.
        addRowItem(context, titleView, 90, topRow, true, false);
        subtitleView = new TextView(context);
        addRowItem(context, subtitleView, 180, topRow, true, false);
        sizeView = new TextView(context);
        addRowItem(context, sizeView, 90, topRow, false, false);

        bottomRow = new LinearLayout(context);
        LinearLayout.LayoutParams bottomRowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomRowLp.gravity = Gravity.CENTER_HORIZONTAL;
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(bottomRow, bottomRowLp);

        firstActionView = new TextView(context);
        firstActionView.setId(IdUtils.generateViewId());
        // itemClickListener is a field initializer, so it is already assigned when the constructor
        // body reaches this line.
        firstActionView.setOnClickListener(itemClickListener);
        // Action labels pass 0, so they have no width limit, and they are underlined.
        addRowItem(context, firstActionView, 0, bottomRow, true, true);
        secondActionView = new TextView(context);
        secondActionView.setId(IdUtils.generateViewId());
        secondActionView.setOnClickListener(itemClickListener);
        addRowItem(context, secondActionView, 0, bottomRow, true, true);
        thirdActionView = new TextView(context);
        thirdActionView.setId(IdUtils.generateViewId());
        thirdActionView.setOnClickListener(itemClickListener);
        addRowItem(context, thirdActionView, 0, bottomRow, false, true);
    }

    public static TextView getFirstActionView(FiveElementView view) {
        return view.firstActionView;
    }

    public static String getSource(FiveElementView view) {
        return view.source;
    }

    public static AdItem2 getAdModel(FiveElementView view) {
        return view.adModel;
    }

    public static TextView getSecondActionView(FiveElementView view) {
        return view.secondActionView;
    }

    public static TextView getThirdActionView(FiveElementView view) {
        return view.thirdActionView;
    }

    /**
     * Returns the index it stored.
     */
    public static int setSelectedIndex(FiveElementView view, int index) {
        view.selectedIndex = index;
        return index;
    }

    public static void openDetailDialog(FiveElementView view) {
        view.showDetailDialog();
    }

    @Override
    public void onClick(View view) {
        // Builds the click record from the inherited raw and view-relative touch coordinates, plus
        // area and jump data for the tapped view. Nothing is sent when no widget listener is set.
        AdClickData adClickData = AdClickData.create(
            this.rawX,
            this.rawY,
            this.touchX,
            this.touchY,
            false, ClickSource.VIEW)
                .setArea(NativeManager.getInstance().getArea(view))
                .setJump(NativeManager.getInstance().handlerJump(view));
        if (this.widgetClickListener != null) {
            this.widgetClickListener.onClick(view, adClickData);
        }
    }

    public void bindData(AdItem2 adItem2, String source) {
        adModel = adItem2;
        this.source = source;

        // Without app info the top row keeps its previous text, while the action labels are set
        // either way.
        AdAppInfo adAppInfo = adItem2.getAppInfo();
        if (adAppInfo != null) {
            titleView.setText(adAppInfo.getAppTitle());
            subtitleView.setText(adAppInfo.getAppName());
            // The size text is a fixed prefix followed by the value of getSize() as returned.
            sizeView.setText(StringDecryptor.decryptBase64(new byte[]{}, 99) + adAppInfo.getSize());
        }
        firstActionView.setText(StringDecoder.decode(new byte[]{}, 79));
        secondActionView.setText(StringDecryptor.decryptBase64(new byte[]{}, 130));
        thirdActionView.setText(StringDecryptor.decryptBase64(new byte[]{}, 204));
    }

    /**
     * Styles one single-line, 9dp, gray item that is ellipsized at the end and limited to maxWidth
     * dp when that is positive; clickable items are also underlined. With addGap, a 1dp by 6dp
     * divider with 6dp margins on both sides follows the item in the row.
     */
    private void addRowItem(Context context, TextView item, int maxWidth, LinearLayout row, boolean addGap, boolean clickable) {
        item.setSingleLine(true);
        item.setEllipsize(TextUtils.TruncateAt.END);
        if (maxWidth > 0) {
            item.setMaxWidth(DensityUtils.dip2px(context, maxWidth));
        }
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        item.setTextColor(Color.GRAY);
        if (clickable) {
            item.setPaintFlags(item.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        row.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (addGap) {
            int gap = DensityUtils.dp2px(context, 6f);
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 39)));
            LinearLayout.LayoutParams action = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1f), gap);
            action.gravity = Gravity.CENTER;
            action.setMargins(gap, 0, gap, 0);
            row.addView(divider, action);
        }
    }

    private void showDetailDialog() {
        // Does nothing until bindData has stored an item.
        if (adModel == null) {
            return;
        }
        // Builds a new dialog on every call from the stored item and source, then opens it on the
        // tab chosen by the last label tapped.
        detailDialog = new AdActionDialog(getContext(), adModel, source);
        if (!detailDialog.isShowing()) {
            detailDialog.showTab(selectedIndex);
        }
    }

    private View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // Matches the tapped view by id to pick the tab index.
            if (viewId == FiveElementView.getFirstActionView(FiveElementView.this).getId()) {
                FiveElementView.setSelectedIndex(FiveElementView.this, 0);
            } else if (viewId == FiveElementView.getSecondActionView(FiveElementView.this).getId()) {
                FiveElementView.setSelectedIndex(FiveElementView.this, 1);
            } else if (viewId == FiveElementView.getThirdActionView(FiveElementView.this).getId()) {
                FiveElementView.setSelectedIndex(FiveElementView.this, 2);
            }
            // Reports the click before opening the dialog.
            AdReportUtils.reportClick(FiveElementView.getAdModel(FiveElementView.this), FiveElementView.getSource(FiveElementView.this));
            FiveElementView.openDetailDialog(FiveElementView.this);
        }
    };
}
