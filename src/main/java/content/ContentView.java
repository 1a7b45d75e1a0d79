/*
 * Wraps a center-cropped ImageView that has the fixed id 1, together with the address of the image
 * it will show. attachTo adds the view to a parent, filling it in both dimensions, and only then
 * starts loading the image.
 */
package content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image2.ImageDisplayer;

/** A splash's content: the ad's image filling the splash, id 1. */
public class ContentView {
    public static final int ID = 1;
    public final ImageView view;
    public final String imageUrl;

    public ContentView(Context context, String imageUrl) {
        this.view = new ImageView(context);
        this.imageUrl = imageUrl;
        view.setId(ID);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void attachTo(ViewGroup parent, int index, boolean hasTitle) {
        // -1 is MATCH_PARENT for both width and height, so the image fills the parent; index sets
        // its place among the parent's children.
        parent.addView(view, index, new ViewGroup.LayoutParams(-1, -1));
        // The image starts loading only here, after the view has been added to its parent.
        ImageDisplayer.getInstance().displayImage(imageUrl, view, null, null);
    }
}
