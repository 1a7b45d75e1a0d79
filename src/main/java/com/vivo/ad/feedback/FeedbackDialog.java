/*
 * Shows a rounded popup list of feedback reasons for an ad and reports the reason the user picks.
 * The constructor builds the whole view tree once. setData must supply the ad data before show,
 * which refuses to open without feedback items and only shows a toast once feedback is done.
 * Tapping an entry with sub items swaps the list to that section under a header whose back arrow
 * restores the top level. Tapping a leaf dismisses the dialog, notifies the ReasonListener,
 * reports the choice and marks the feedback done. Builder gathers listeners, wires them to a new
 * dialog and shows it.
 */
package com.vivo.ad.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.dialog.WeakDismissListener;
import com.vivo.mobilead.dialog.WeakShowListener;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.ActivityValidator;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.UiTask;

import java.util.ArrayList;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class FeedbackDialog extends Dialog {
    private FeedbackAdapter adapter;
    /**
     * Root vertical layout. It holds either the list alone or the section header at index 0 above
     * the list.
     */
    private DialogContainer container;
    private ListView listView;
    private Context context;
    /**
     * Created the first time a section opens and reused afterwards. It is inside container only
     * while a section is shown.
     */
    private View headerView;
    /**
     * Assigned inside createHeaderView, so it stays null until the first section opens.
     */
    private TextView titleView;
    /**
     * Sent with the chosen reason to AdReportUtils.reportFeedback.
     */
    private String title;
    private AdItem2 adData;
    private ReasonListener reasonListener;

    /**
     * Window and content are built here, so gravity and margin are fixed for each instance;
     * Builder.showAt makes a new dialog for every show.
     */
    public FeedbackDialog(@NonNull Context context,int gravity,float verticalMargin) {
        super(context);
        this.context=context;
        setupWindow(gravity, verticalMargin);
    }

    @Override
    public void show() {
        // Opens only when the context passes ActivityValidator and the ad data holds at least one
        // feedback item; otherwise it returns without showing anything. If the feedback state says
        // done, the toast appears instead of the dialog.
        if (context != null && !ActivityValidator.isInvalid(context) && adData != null && adData.getFeedbackItems() != null && adData.getFeedbackItems().size() != 0) {
  if (adData.getFeedbackState() != null && adData.getFeedbackState().isFeedbackDone()) {
                showToast();
            } else {
                // Resets to the top-level list, so a reopened dialog never starts inside a
                // section.
                refreshItems();
                UiTask task = new UiTask() {
                    @Override // com.vivo.mobilead.util.UiTask
                    public void show() {
                        // Calls Dialog.show directly, because calling show() here would re-enter
                        // this override.
                        FeedbackDialog.super.show();
                    }
                };
                ActivityValidator.runSafely(task, context);
            }
        }
    }

    /**
     * Two children means the header sits above the list. Removing it and reloading the top-level
     * items returns from a section. Both show and the header's back button rely on this.
     */
    private void refreshItems() {
        if (headerView != null && container.getChildCount() == 2) {
            container.removeView(headerView);
        }
        adapter.setItems(adData.getFeedbackItems());
    }

    /**
     * 17 is Gravity.CENTER and duration 0 is Toast.LENGTH_SHORT. Like the dialog itself, the toast
     * is shown through ActivityValidator.runSafely.
     */
    private void showToast() {
        ActivityValidator.runSafely(new UiTask() {
            @Override // com.vivo.mobilead.util.UiTask
            public void show() {
                Toast toast = Toast.makeText(context, StringDecoder.decode(new byte[]{}, 176), 0);
                toast.setGravity(17, 0, 0);
                toast.show();
            }
        }, context);
    }


    /**
     * requestWindowFeature(1), Window.FEATURE_NO_TITLE, has to run before setContentView, because
     * Android rejects feature requests once content is added.
     */
    private void setupWindow(int gravity, float verticalMargin) {
        setFeatureDrawableAlpha(0,0);
        requestWindowFeature(1);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            // y is a pixel offset applied relative to the window gravity. Builder.show passes 0,
            // so a centered dialog stays centered.
            window.getAttributes().y = DensityUtils.dp2px(context,verticalMargin);
            window.setGravity(gravity);
            // A transparent window background lets the rounded corners of the white drawable show
            // through.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }

        // One drawable, white with 10 dp corners, is set as the background of both the container
        // and the list.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dp2px(context, 10));

        container = new DialogContainer(context,DensityUtils.dp2px(context,(float) 249));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(background);
        adapter=new FeedbackAdapter(context);
        listView=new ListView(context);
        listView.setBackground(background);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Entries with sub items open a section; entries without sub items are final
                // choices. A null item is ignored.
                AdItem item = adapter.getItem(i);
                if (item != null) {
                    if (item.getSubItems() == null || item.getSubItems().size() == 0) {
                        handleSelection(item);
                    } else {
                        addSection(item.getTitle(), item.getSubItems());
                    }
                }
            }
        });
        container.addView(listView, new LinearLayout.LayoutParams(-1, -2));
        // Content is 320 dp wide and wraps its height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtils.dp2px(context, (float) 320), -2);
        setContentView(container, params);
    }

    /**
     * Must be called before show, which does nothing while the data is null.
     */
    public void setData(AdItem2 adItem2, String str) {
        this.adData = adItem2;
        this.title = str;
    }

    public void setReasonListener(ReasonListener reasonListener) {
        this.reasonListener = reasonListener;
    }

    /**
     * Dismisses first, then shows the toast, notifies the listener with the entry's id and reports
     * it with the dialog title.
     */
    private void handleSelection(AdItem adItem) {
        dismiss();
        showToast();
        ReasonListener reasonListener = this.reasonListener;
        if (reasonListener != null) {
            reasonListener.onSelected(adItem.getId());
        }
        AdReportUtils.reportFeedback(this.adData, adItem.getId(), this.title);
        // Marking the feedback done makes a later show call only toast. Data without a feedback
        // state is not marked.
        if (this.adData.getFeedbackState() != null) {
            this.adData.getFeedbackState().setFeedbackDone(true);
        }
    }

    /**
     * Does nothing for an entry without sub items or without a title. Otherwise it puts the header
     * above the list and loads the sub items in section mode.
     */
    private void addSection(String title,ArrayList<AdItem> items) {
        if (items==null||items.size()==0||TextUtils.isEmpty(title)){
            return;
        }
        if (headerView==null){
            headerView=createHeaderView();
        }
        titleView.setText(title);
        // Index 0 places the header above the list; refreshItems later removes it when container
        // has two children.
        container.addView(headerView,0, new LinearLayout.LayoutParams(-1, -2));
        adapter.setSectionItems(items);
    }

    private View createHeaderView() {
        int dp2px;
        RelativeLayout relativeLayout=new RelativeLayout(context);
        relativeLayout.setPadding(0,0,DensityUtils.dp2px(context,(float) 20.33),0);
        dp2px=DensityUtils.dip2px(context,10);
        RelativeLayout relativeLayout2=new RelativeLayout(context);
        relativeLayout2.setId(IdUtils.generateViewId());
        // The back area is its own layout with 20.33 dp of padding on the left and 10 dp on the
        // other sides. This makes the tap target larger than the 7.67 by 13.27 dp arrow it holds.
        relativeLayout2.setPadding(DensityUtils.dp2px(context,(float) 20.33),dp2px,dp2px,dp2px);

        ImageView imageView=new ImageView(context);
        imageView.setImageDrawable(ResourceUtils.loadDrawable(context, StringDecryptor.decryptBase64(new byte[]{}, 111)));
        relativeLayout2.addView(imageView,new RelativeLayout.LayoutParams(DensityUtils.dp2px(context,(float) 7.67),DensityUtils.dp2px(context,(float) 13.27)));
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(-2,-2);
        layoutParams.addRule(5);
        // 15 is CENTER_VERTICAL, which centers the back area within the header's height.
        layoutParams.addRule(15);
        relativeLayout.addView(relativeLayout2,layoutParams);
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Back: removes this header and reloads the top-level items.
                refreshItems();
            }
        });
        titleView=new TextView(context);
        titleView.setId(IdUtils.generateViewId());
        titleView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 11)));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, the same 14.67 dp size the row titles use.
        titleView.setTextSize(1,(float) 14.67);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // 17 is Gravity.CENTER, which centers the text in the span between the back area and the
        // right margin.
        titleView.setGravity(17);
        titleView.setPadding(DensityUtils.dp2px(context,5),DensityUtils.dp2px(context,(float) 15.33),DensityUtils.dp2px(context,5),DensityUtils.dp2px(context,(float) 16.67));
        RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(-1,-2);
        // 11 is ALIGN_PARENT_RIGHT and 1 is RIGHT_OF, so the title stretches from the back area to
        // the parent's right edge, less 17.67 dp.
        layoutParams1.addRule(11);
        layoutParams1.addRule(1,relativeLayout2.getId());
        layoutParams1.rightMargin=DensityUtils.dip2px(context,(float) 17.67);
        relativeLayout.addView(titleView,layoutParams1);
        ImageView imageView2=new ImageView(context);
        imageView2.setImageDrawable(new ColorDrawable(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 200))));
        RelativeLayout.LayoutParams layoutParams2=new RelativeLayout.LayoutParams(-1,DensityUtils.dp2px(context,(float) 0.5));
        // 3 is BELOW. The divider sits under the title, inset 20.33 dp on the left to line up with
        // the row text.
        layoutParams2.addRule(3,titleView.getId());
        layoutParams2.leftMargin=DensityUtils.dp2px(context,(float) 20.33);
        relativeLayout.addView(imageView2,layoutParams2);
        return relativeLayout;
    }
    /**
     * Receives the id of the chosen leaf entry from handleSelection.
     */
    public interface ReasonListener{
        void onSelected(String str);
    }

    /** Told the reason picked, and whether the user chose to go on with the ad. */
    public interface FeedbackListener {
        void onFeedback(String source, boolean clickContinue);
    }
    /**
     * Collects settings and listeners; nothing is built until show or showAt runs.
     */
    public static class Builder {
        private Context context;
        private AdItem2 adData;
        private String title;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;
        private ReasonListener reasonListener;
        private boolean clickContinue;
        private FeedbackListener feedbackListener;
        private com.vivo.ad.view.dialog.DialogListener dialogListener;

        public Builder(Context context) {
            this.context=context;
        }

        public Builder setAdData(AdItem2 adItem2) {
            this.adData=adItem2;
            return this;
        }

        public Builder setTitle(String str) {
            this.title=str;
            return this;
        }
        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.dismissListener=onDismissListener;
            return this;
        }
        public Builder setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            this.showListener=onShowListener;
            return this;
        }
        public Builder setReasonListener(ReasonListener reasonListener) {
            this.reasonListener = reasonListener;
            return this;
        }
        public Builder setClickContinue(boolean clickContinue) {
            this.clickContinue = clickContinue;
            return this;
        }

        public Builder setFeedbackListener(FeedbackListener feedbackListener) {
            this.feedbackListener = feedbackListener;
            return this;
        }

        public Builder setDialogListener(com.vivo.ad.view.dialog.DialogListener dialogListener) {
            this.dialogListener = dialogListener;
            return this;
        }

        /**
         * Centered, with no vertical offset.
         */
        public void show() {
            showAt(Gravity.CENTER, 0);
        }

        /**
         * Builds a new dialog on each call. The show and dismiss listeners are first set through
         * WeakShowListener and WeakDismissListener. When a FeedbackListener or DialogListener is
         * present, these are replaced by lambdas that call the Builder's listener first and then
         * the DialogListener. The reason listener is replaced by one that passes the id to the
         * ReasonListener and then to the FeedbackListener along with clickContinue.
         */
        public void showAt(int gravity, float verticalOffset) {
            FeedbackDialog dialog = new FeedbackDialog(context, gravity, verticalOffset);
            dialog.setData(adData, title);
            dialog.setOnDismissListener(new WeakDismissListener<>(dismissListener));
            dialog.setOnShowListener(new WeakShowListener<>(showListener));
            dialog.setReasonListener(reasonListener);
            // The values are copied into final locals for the lambdas, so setter calls made on the
            // Builder afterwards do not change this dialog.
            if (feedbackListener != null || dialogListener != null) {
                final DialogInterface.OnShowListener show = showListener;
                final DialogInterface.OnDismissListener dismiss = dismissListener;
                final ReasonListener reason = reasonListener;
                final com.vivo.ad.view.dialog.DialogListener listener = dialogListener;
                dialog.setOnShowListener(d -> {
                    if (show != null) show.onShow(d);
                    if (listener != null) listener.onShow();
                });
                dialog.setOnDismissListener(d -> {
                    if (dismiss != null) dismiss.onDismiss(d);
                    if (listener != null) listener.dismiss();
                });
                final FeedbackListener feedback = feedbackListener;
                final boolean goOn = clickContinue;
                dialog.setReasonListener(str -> {
                    if (reason != null) reason.onSelected(str);
                    if (feedback != null) feedback.onFeedback(str, goOn);
                });
            }
            // The dialog may still decline to open; the conditions are checked in
            // FeedbackDialog.show.
            dialog.show();
        }




    }
}
