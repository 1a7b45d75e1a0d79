/*
 * Runs the com.galdavik UI helpers inside Hidden's application and activity, which map the names
 * the code asks for onto the app's resources and the window service. The tests cover music pausing
 * when the game activity pauses, the floating icon and its menu, the music switch, the privacy and
 * tip dialogs, the draggable float button, and the device, preference and resource helpers. setUp
 * marks Hidden.GameActivity as the game activity and turns the music switch on in the shared
 * ConfigManager, which several tests then read. The music-switch test later clears that config.
 */
package com.galdavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import com.AlreNex.nativebridge.AgreementManager;
import com.galdavik.utils.BgMusicUtils;
import com.galdavik.utils.DeviceUtils;
import com.galdavik.utils.FloatMenuController;
import com.galdavik.utils.FloatView;
import com.galdavik.utils.MusicPlayer;
import com.galdavik.utils.PreferenceHelper;
import com.galdavik.utils.ResourceIdUtils;
import com.galdavik.views.FloatButton;
import com.galdavik.views.PrivacyDialog;
import com.galdavik.views.PrivicyHelper;
import com.galdavik.views.TipDialog;
import com.galdavik.views.TipHelper;
import com.pelnefen.game.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config5.ConfigManager;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.netcity.KvStore;

/**
 * Hidden.App replaces the application, so every context in these tests resolves resources and
 * services through Hidden's mapping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Hidden.App.class)
public class GaldavikTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ConfigManager config = ConfigManager.getInstance();
        // The code under test compares activities against this class name, which is how pausing a
        // plain Activity can differ from pausing the game activity.
        config.gameActivity = Hidden.GameActivity.class.getName();
        // the music switch of the game's config is on
        config.config.values.put(StringDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 232));
    }

    /**
     * Opens a private preferences file by name, used to read or seed what the helpers store.
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void appStartPausesTheMusicWithTheGameActivityOnly() {
        KvStore.putBoolean(StringDecoder.decode(new byte[]{}, 63), true);
        MusicPlayer player = MusicPlayer.getInstance(app);
        player.resumeBackgroundMusic();
        // Pausing a plain Activity leaves the music playing. Only pausing the activity named in
        // setUp pauses it.
        Robolectric.buildActivity(Activity.class).setup().pause();
        assertFalse(player.ismIsPaused());
        Robolectric.buildActivity(Hidden.GameActivity.class).setup().pause();
        assertTrue(player.ismIsPaused());
    }

    @Test
    public void floatMenuShowsTheIconAndTheMenuWhoseItemsOpenTheirPages() throws InterruptedException {
        // The agreement URL is put into config so the menu item's intent can be checked against it
        // below.
        ConfigManager.getInstance().config.values.put(AgreementManager.KEY_USER_AGREEMENT_URL, "http://127.0.0.1/agreement");
        Activity activity = Robolectric.buildActivity(Hidden.GameActivity.class).setup().get();
        // After 3.5 s of looper time the icon is looked up among all window views. If there are
        // several FloatViews, the loop keeps the last one.
        FloatMenuController.showFloatView(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        FloatView icon = null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof FloatView) {
                icon = (FloatView) view;
            }
        }
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Another second of looper time brings up the menu, which is found as the window view that
        // holds the music item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View menu = null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.findViewById(R.id.extra_siderbar_music) != null) {
                menu = view;
            }
        }
        // the music switch is on, so its item shows
        assertEquals(View.VISIBLE, menu.findViewById(R.id.extra_siderbar_music).getVisibility());
        // Clicking this image starts an ACTION_VIEW intent for the agreement URL set above. Hidden
        // sends the agreement button's lookup to this same image.
        menu.findViewById(R.id.extra_more_app_img).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/agreement"), opened.getData());
        // the menu's timer (5 s, real time) closes it and then half-hides the icon
        for (int i = 0; i < 100 && !icon.isHidden(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(icon.isHidden());
    }

    @Test
    public void musicSwitchTogglesFiresTheCallbackAndStoresTheState() {
        Robolectric.buildActivity(Hidden.GameActivity.class).setup();
        // openBgMusic reads the music switch that setUp put into config. It turns false once the
        // config is cleared at the end.
        assertTrue(BgMusicUtils.openBgMusic());
        // Starting values of two stored flags. After the two toggles below, the first reads true
        // and the second false.
        KvStore.putBoolean(StringDecoder.decode(new byte[]{}, 123), false);
        KvStore.putBoolean(StringDecryptor.decode(new byte[]{}, 171), true);
        // The paused state is read before toggling. The first callback reports that state and the
        // second its opposite.
        boolean wasPaused = MusicPlayer.getInstance(app).ismIsPaused();
        List<Boolean> fired = new ArrayList<>();
        BgMusicUtils.openMusicSw(fired::add);
        BgMusicUtils.openMusicSw(fired::add);
        assertEquals(List.of(wasPaused, !wasPaused), fired);
        assertTrue(KvStore.getBoolean(StringDecoder.decode(new byte[]{}, 123), false));
        assertFalse(KvStore.getBoolean(StringDecryptor.decode(new byte[]{}, 171), true));

        ConfigManager.getInstance().config.values.clear();
        assertFalse(BgMusicUtils.openBgMusic());
    }

    @Test
    public void privacyDialogShowsUntilAgreedThenConfirmsAtOnce() {
        Activity activity = Robolectric.buildActivity(Hidden.GameActivity.class).setup().get();
        int[] confirmed = {0};
        // With no agreement stored, check shows the dialog and does not call the confirm listener.
        new PrivicyHelper(activity).setConfirmClickListener(() -> confirmed[0]++).check();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.privacy_content)).getText();
        // The content text carries two clickable spans.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
        assertEquals(0, confirmed[0]);

        // OK calls the confirm listener once and dismisses the dialog.
        dialog.findViewById(R.id.privacy_ok).performClick();
        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isShowing());
        // put and get name the preferences file by different hidden strings: copy what OK stored
        // into the file that check reads
        SharedPreferences.Editor read = prefs(StringDecryptor.decryptBase64(new byte[]{}, 197)).edit();
        // Boolean values are copied as booleans and every other value as a long. A value of any
        // other type would fail the cast.
        prefs(StringDecoder.decode(new byte[]{}, 26)).getAll().forEach((key, value) -> {
            if (value instanceof Boolean) read.putBoolean(key, (Boolean) value);
            else read.putLong(key, (Long) value);
        });
        read.commit();
        // With the agreement now stored, check confirms at once: the count reaches 2 and the
        // latest dialog is still the earlier one.
        new PrivicyHelper(activity).setConfirmClickListener(() -> confirmed[0]++).check();
        assertEquals(2, confirmed[0]);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tipsShowAToastAndADialogThatOkCloses() {
        Activity activity = Robolectric.buildActivity(Hidden.GameActivity.class).setup().get();
        int[] confirmed = {0};
        TipHelper tips = new TipHelper(activity).setConfirmClickListener(() -> confirmed[0]++);
        // showTip puts its second argument into a toast.
        tips.showTip("title", "toast");
        assertEquals("toast", ShadowToast.getTextOfLatestToast());
        // showTip2 opens a TipDialog showing the title and the content instead.
        tips.showTip2("Contact", "wechat-id");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TipDialog && dialog.isShowing());
        assertEquals("Contact", ((TextView) dialog.findViewById(R.id.tip_title)).getText().toString());
        assertEquals("wechat-id", ((TextView) dialog.findViewById(R.id.tip_content)).getText().toString());
        dialog.findViewById(R.id.tip_ok).performClick();
        assertEquals(1, confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    /**
     * Builds a single-pointer event at (x, y) with zero times and no meta state, and dispatches it
     * straight to the view.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void floatButtonShowsDragsClicksAndHides() {
        FloatButton button = new FloatButton(app, R.layout.extra_float_menu, R.id.extra_app_agreement_img);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        // Shown at (10, 20). The looper is idled so the window gets added.
        button.show(10, 20);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = button.getmImageView();
        View root = image.getRootView();
        assertTrue(root.isAttachedToWindow());

        // Dragging from (10, 20) to (60, 90) moves the window to x 60 and y 90 and counts no
        // click.
        touch(image, MotionEvent.ACTION_DOWN, 10, 20);
        touch(image, MotionEvent.ACTION_MOVE, 60, 90);
        touch(image, MotionEvent.ACTION_UP, 60, 90);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        assertEquals(60, params.x);
        assertEquals(90, params.y);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(0, clicks[0]);
        // Moving 2 px by 1 px between down and up still counts as a click.
        touch(image, MotionEvent.ACTION_DOWN, 60, 90);
        touch(image, MotionEvent.ACTION_UP, 62, 91);
        assertEquals(1, clicks[0]);

        // Hiding detaches the root view once the looper runs.
        button.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(root.isAttachedToWindow());
    }

    @Test
    public void deviceFactsPreferencesAndResourceLookup() {
        Activity activity = Robolectric.buildActivity(Hidden.GameActivity.class).setup().get();
        assertEquals(1L, DeviceUtils.getAppVersionCode(app));
        Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        // The expected size is the activity's current window bounds.
        assertEquals(Pair.create(bounds.width(), bounds.height()), DeviceUtils.getPhysicalScreenSize(activity));
        assertFalse(DeviceUtils.isLowerThenAndroid7());

        // each operation names the preferences file by its own hidden string
        PreferenceHelper.put(app, "count", 5);
        // A non-primitive value is stored as a string: the StringBuilder holding "x" reads back
        // through getString.
        PreferenceHelper.put(app, "other", new StringBuilder("x"));
        SharedPreferences put = prefs(StringDecoder.decode(new byte[]{}, 26));
        assertEquals(5, put.getInt("count", 0));
        assertEquals("x", put.getString("other", null));
        // time is written directly into the file that get reads, bypassing put.
        prefs(StringDecryptor.decryptBase64(new byte[]{}, 197)).edit().putLong("time", 7L).commit();
        assertEquals(7L, PreferenceHelper.get(app, "time", 0L));
        // With a null default, get returns null even though time holds 7.
        assertNull(PreferenceHelper.get(app, "time", null));
        SharedPreferences removed = prefs(StringDecryptor.decryptBase64(new byte[]{}, 173));
        removed.edit().putString("a", "1").putString("b", "2").commit();
        // remove deletes only key a from its own file and leaves b.
        PreferenceHelper.remove(app, "a");
        assertEquals(List.of("b"), List.copyOf(removed.getAll().keySet()));
        SharedPreferences cleared = prefs(StringDecryptor.decryptBase64(new byte[]{}, 149));
        cleared.edit().putString("a", "1").commit();
        // clear empties the file it names.
        PreferenceHelper.clear(app);
        assertTrue(cleared.getAll().isEmpty());

        // Looks up a layout id and a style id by name; Hidden maps those names to extra_float_menu
        // and TipDialog.
        assertEquals(R.layout.extra_float_menu, ResourceIdUtils.getLayoutId(app, StringDecoder.decode(new byte[]{}, 75)));
        assertEquals(R.style.TipDialog, ResourceIdUtils.getStyleId(app, StringDecryptor.decryptBase64(new byte[]{}, 44)));
    }
}
