package renderer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ad.render.AdRenderer;
import app.ad.AdData;
import app.state.StateBase;

/** Renders a native ad: its name; no view when the ad has nothing to show. */
public class NativeAdRenderer implements AdRenderer {
    private final View view;

    public NativeAdRenderer(Context context, AdData ad, StateBase session) {
        if (ad.getAdInfo() == null) {
            view = null;
        } else {
            TextView title = new TextView(context);
            title.setText(ad.getAdInfo().name);
            view = title;
        }
    }

    @Override
    public View getView() {
        return view;
    }
}
