/*
 * Click listener bound to one AdContainerView, kept in a final field for its native onClick.
 */
package nativead;

import android.support.util.jaIm3Y;
import android.view.View;

public class AdContainerView$ContainerClickListener implements View.OnClickListener {
    public final AdContainerView container;

    static {
        jaIm3Y.classes2Init0(861);
    }

    public AdContainerView$ContainerClickListener(AdContainerView container) {
        this.container = container;
    }

    @Override
    public native void onClick(View view);
}
