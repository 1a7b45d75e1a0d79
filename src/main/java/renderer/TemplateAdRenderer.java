package renderer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.plugin.download.o0OOOOoo_2;

import ad.listener.AdEventDispatcher;
import ad.render.AdRendererWithListener;
import app.ad.AdData;
import app.state.StateBase;
import spec.AdSpec;

/** Renders an ad in the plain template: its name over its description; no view when the ad has nothing to show. */
public class TemplateAdRenderer implements AdRendererWithListener {
    private final AdSpec spec = new AdSpec();
    private final o0OOOOoo_2 downloadTask;
    private final View view;
    private AdEventDispatcher dispatcher;

    public TemplateAdRenderer(Context context, AdData ad, StateBase session) {
        downloadTask = ad.hasPackage() ? new o0OOOOoo_2() : null;
        if (ad.getAdInfo() == null) {
            view = null;
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(ad.getAdInfo().name);
        layout.addView(title);
        TextView description = new TextView(context);
        description.setText(ad.getAdInfo().description);
        layout.addView(description);
        view = layout;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public AdSpec getAdSpec() {
        return spec;
    }

    @Override
    public void setAdListener(AdEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** The download of the ad's app; null when the ad offers no app. */
    public o0OOOOoo_2 getDownloadTask() {
        return downloadTask;
    }
}
