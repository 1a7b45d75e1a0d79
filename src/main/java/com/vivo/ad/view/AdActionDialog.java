package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.util.DensityUtils;

/**
 * The detail dialog behind an ad's app-info links: each tab shows one item of the app's info
 * (its name, developer, version).
 */
public class AdActionDialog extends Dialog {
    /** Listener a card hands on to the dialog. */
    public interface DialogListener {
    }

    /** Hears the action the dialog shows being taken. */
    public interface ActionListener {
    }

    private DialogListener dialogListener;

    private final AdItem2 adItem;
    private final TextView contentView;

    public AdActionDialog(Context context, AdItem2 adItem, String source) {
        super(context);
        this.adItem = adItem;
        contentView = new TextView(context);
        int padding = DensityUtils.dip2px(context, 16);
        contentView.setPadding(padding, padding, padding, padding);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /** Shows the dialog at the tab of the app info the action asks for. */
    public void showTab(int tab) {
        AdAppInfo appInfo = adItem.getAppInfo();
        if (appInfo != null) {
            String[] items = {appInfo.getAppName(), appInfo.getDeveloper(), appInfo.getVersionName()};
            contentView.setText(items[tab]);
        }
        show();
    }
}
