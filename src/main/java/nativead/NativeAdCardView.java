/*
 * FrameLayout card that shows one CardData ad: title, subtitle, cover image, brand, action and
 * download buttons, labels, rating and time, alongside a RecyclerView with an ItemListAdapter.
 * Every constructor runs the native setup right after super. bindItem is the untyped entry point;
 * it casts to CardData and passes the item to OoOO. Playback and display state sits in plain
 * private fields, and the static get and set accessors expose these fields and the widgets to code
 * outside the class. The nested listeners and runnables each keep only a card reference.
 */
package nativead;

import ui.list.ItemListAdapter;

import model.CardData;

import android.content.Context;
import android.content.res.Configuration;
import android.support.util.jaIm3Y;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NativeAdCardView extends FrameLayout implements AdListHost<CardData>, AdViews, View.OnTouchListener {
    private View overlayView;
    private RecyclerView recyclerView;
    private ItemListAdapter listAdapter;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView coverImage;
    private TextView brandView;
    private TextView actionButton;
    private TextView downloadButton;
    private TextView adLabel;
    private TextView ratingView;
    private TextView labelView;
    private TextView timeView;
    /**
     * autoPlay, playProgress, loaded and fullscreen start as false or 0; each has a static setter
     * and getter.
     */
    private boolean autoPlay;
    private int playProgress;
    private boolean loaded;
    private boolean fullscreen;
    /**
     * autoReplay and controlsVisible start true; controlsVisible can be read through
     * isControlsVisible but has no setter in this class.
     */
    private boolean autoReplay = true;
    private boolean controlsVisible = true;

    static {
        jaIm3Y.classes2Init0(60);
    }

    public NativeAdCardView(@NonNull Context context) {
        super(context);
        OOOOOO0(context);
    }

    public NativeAdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        OOOOOO0(context);
    }

    public NativeAdCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        OOOOOO0(context);
    }

    /**
     * Stores the value and returns it, like an assignment expression: setLoaded(card, true) leaves
     * loaded true and evaluates to true.
     */
    public static boolean setLoaded(NativeAdCardView cardView, boolean value) {
        cardView.loaded = value;
        return value;
    }

    /**
     * Stores any int unchecked, so a negative or out-of-range progress is kept exactly as given.
     */
    public static int setPlayProgress(NativeAdCardView cardView, int value) {
        cardView.playProgress = value;
        return value;
    }

    /**
     * Returns the adapter field directly, null until it has been assigned.
     */
    public static ItemListAdapter getListAdapter(NativeAdCardView cardView) {
        return cardView.listAdapter;
    }

    /**
     * Like the other widget getters here, this returns the field itself, so the result is null if
     * that widget has not been assigned yet.
     */
    public static TextView getSubtitleView(NativeAdCardView cardView) {
        return cardView.subtitleView;
    }

    /**
     * Called by each constructor right after super, so it runs before the card can be attached to
     * a window or bound to data.
     */
    private native void OOOOOO0(Context context);

    public static boolean setFullscreen(NativeAdCardView cardView, boolean value) {
        cardView.fullscreen = value;
        return value;
    }

    public static View getOverlayView(NativeAdCardView cardView) {
        return cardView.overlayView;
    }

    public static TextView getAdLabel(NativeAdCardView cardView) {
        return cardView.adLabel;
    }

    public static RecyclerView getRecyclerView(NativeAdCardView cardView) {
        return cardView.recyclerView;
    }

    /**
     * Reads the flag written by setFullscreen; there is no other Java write to it here.
     */
    public static boolean isFullscreen(NativeAdCardView cardView) {
        return cardView.fullscreen;
    }

    public static TextView getDownloadButton(NativeAdCardView cardView) {
        return cardView.downloadButton;
    }

    public static boolean isAutoPlay(NativeAdCardView cardView) {
        return cardView.autoPlay;
    }

    public static TextView getLabelView(NativeAdCardView cardView) {
        return cardView.labelView;
    }

    public static TextView getBrandView(NativeAdCardView cardView) {
        return cardView.brandView;
    }

    public static boolean setAutoPlay(NativeAdCardView cardView, boolean value) {
        cardView.autoPlay = value;
        return value;
    }

    private native void o0ooOO0(Context context);

    public static int getPlayProgress(NativeAdCardView cardView) {
        return cardView.playProgress;
    }

    public static boolean isLoaded(NativeAdCardView cardView) {
        return cardView.loaded;
    }

    public static boolean isControlsVisible(NativeAdCardView cardView) {
        return cardView.controlsVisible;
    }

    private native void ooO0O0OO();

    private native void ooo0OO0(Context context);

    private native void ooo0Oo(View view);

    /**
     * Implements the single AdEventListener method inherited through AdViews.
     */
    @Override
    public native void OO0o0o();

    /**
     * The cast is unchecked: a non-CardData argument throws ClassCastException here, while null
     * passes the cast and reaches OoOO as null.
     */
    public void bindItem(Object obj) {
        OoOO((CardData) obj);
    }

    public native void OoOO(CardData data);

    @Override
    public native View o0OOo0o0();

    /**
     * Supplies AdListHost's RecyclerView, the list host view this card exposes.
     */
    @Override
    public native RecyclerView o0o0O0();

    @Override
    public native View o0oo();

    @Override
    public native void onConfigurationChanged(Configuration configuration);

    @Override
    public native void onDetachedFromWindow();

    /**
     * Android treats a true result as consuming the touch and false as letting the view go on
     * handling it.
     */
    @Override
    public native boolean onTouch(View view, MotionEvent motionEvent);

    @Override
    public native View ooO0oo0();

    @Override
    public native View oooO0();

    @Override
    public native View oooO0O0();

    /**
     * Implements AdListHost's int getter, the partner of o0o0O0 above.
     */
    @Override
    public native int ooooOOoo();
}
