/*
 * An abstract view, used while a reward video ad plays, handles events from a virtual-view layout
 * and offers playback, lifecycle and close-decision helpers; subclasses supply the abstract hooks.
 * process() routes each event by its action string to click reporting, a feedback dialog,
 * play/pause or mute toggling on the player found under R, or a subclass hook. The ad item e_3,
 * the player h0, the mute flag p_3 and the released flag r0 are shared across these paths.
 * process() drops all events while q0 is false, and release() sets r0 first so that later mute
 * events are ignored.
 */
package com.vivo.mobilead.unified.base.view.g0;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.feedback.FeedbackDialog;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.EndCardConfig;
import com.vivo.ad.model.TimedEndCardConfig;
import com.vivo.ad.model.y0;
import com.vivo.ad.view.dialog.DialogListener;
import com.vivo.advv.vaf.virtualview.container.IDynamicCondition;
import com.vivo.advv.vaf.virtualview.core.ViewBaseExtras;
import com.vivo.advv.vaf.virtualview.event.EventDataExtras;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.event.EventData;
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.vivo.mobilead.event.AdEventListener;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.touch.player.PlayerController;
import com.vivo.mobilead.unified.base.view.jsbridge.AdWebView;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;
import com.vivo.mobilead.unified.base.view.reward.RewardBaseView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.DownloadUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.broadcast.ClickCallback;
import com.vivo.mobilead.util.broadcast.ClickHandler;
import com.vivo.mobilead.util.TextViewUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtil;
import java.util.concurrent.ScheduledExecutorService;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 激励视频广告播放期间的View。
 */

public abstract class d extends RewardBaseView implements IEventProcessor, AdViewListener, ClickCallback, AdEventListener {
    /**
     * Executor that release() shuts down; it is volatile so that release() sees a value written on
     * another thread.
     */
    private volatile ScheduledExecutorService B0;
    boolean D;
    protected boolean F1;
    private String H0;
    private boolean I1;
    MediaListener K;
    private String K0;
    UnifiedVivoRewardVideoAdListener L;
    protected boolean O1;
    private ViewBase R;
    protected boolean R0;
    private AdWebView a1;
    private y0 d0;
    private int d1;
    AdItem2 e_3;
    private ViewBase f0;
    String g_3;
    private boolean g1;
    PlayerController h0;
    private int i1;
    private NativeImage k0;
    private boolean k1;
    protected boolean m;
    private ViewBase n0;
    private boolean n1;
    private ViewBase o0;
    private com.vivo.mobilead.unified.base.view.d0.f.a_2 o1_2;
    com.vivo.mobilead.unified.base.m.e.k p0;
    boolean t;
    private boolean u;
    private int u1;
    private boolean v;
    private boolean w;
    private FloatingView w1;
    boolean x;
    private boolean y;
    private boolean n;
    private boolean o;
    boolean p_3;
    private boolean q;
    /**
     * Volatile flag read by J() to pick between the u() path and the pause or release paths.
     */
    volatile boolean z;
    private boolean A;
    private boolean B;
    private int G;
    private int H;
    private long J;
    private boolean U;
    protected com.vivo.mobilead.unified.base.view.g0.z.a_2 l0;
    private boolean q0;
    private boolean r0;
    public int Q0;
    private boolean z1;
    private boolean A1;
    private DialogInterface.OnDismissListener L1;
    protected AdWidgetClickListener M1;
    private DownloadUtils.DownloadListener N1;
    /**
     * Delayed task posted by B() for timed end cards; when it fires it calls b(-1).
     */
    private final SafeRunnable Y1;
    private Context d_3;
    private boolean C;
    com.vivo.mobilead.unified.base.view.g0.b0.d M;

    protected d(Context context) {
        super(context);
        // The context is kept twice: d_3 is used for click reporting and the Activity check before
        // showing the feedback dialog, and hostContext is used to load drawables.
        this.d_3 = context;
        this.hostContext = context;
        // Created once per view, so the task that B() posts is always this same instance.
        Y1 = new SafeRunnable() {
            @Override
            public void safelyRun() {
                b(-1);
            }
        };
    }

    @Override
    public boolean process(EventData eventData) {
        // Every path through this method returns true, so the event is reported as handled even
        // when it is dropped.
        if (eventData == null || eventData.mVB == null || eventData.mContext == null) {
            return true;
        }
        com.tmall.wireless.vaf.virtualview.core.ViewBase viewBase = eventData.mVB;
        IDynamicCondition iDynamicCondition = eventData.mContext.getService(IDynamicCondition.class);
        if (iDynamicCondition == null) {
            return true;
        }
        // The action selects the branch below, and the name refines some branches.
        String eventType = viewBase.getAction();
        String eventStr2 = viewBase.getName();
        // For this one action, views that are not m.e.h and that the condition service reports as
        // not clickable are dropped, unless the name matches the excluded value.
        if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 187).equals(eventType) && !app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 238).equals(eventStr2)) {
            if (!(viewBase instanceof com.vivo.mobilead.unified.base.m.e.h) && !iDynamicCondition.isClickable(viewBase)) {
                return true;
            }
        }
        // Nothing past this point runs until q0 is true.
        if (!this.q0) {
            return true;
        }
        VOpenLog.d(app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 55),
                app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 42) + eventType
                        + app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 167) + eventData.mView.getVisibility()
                        + app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 15) + viewBase.decideFinalVisibility());
        if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 163).equals(eventType)) {
            // When the name matches, a TextView that has links is routed to
            // com.vivo.mobilead.util.j.a with a listener that forwards to M1.onButtonClick. That
            // path returns early, so the generic click reporting below is skipped for it; a
            // TextView without links is dropped if it is not clickable.
            if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 221).equals(eventStr2)) {
                View mainView2 = viewBase.getNativeView();
                if (mainView2 instanceof TextView) {
                    boolean isRegionVip = TextViewUtils.hasLinks((TextView) mainView2);
                    if (isRegionVip) {
                        com.vivo.mobilead.util.j.a(this.d_3, this.e_3,app.crypto.StringDecoder.decode(new byte[] {}, 122),
                                new AdWidgetClickListener() {
                                    @Override
                                    public void onClick(View view, AdClickData adAction) {
                                        adAction.setDownloadConfig(((AdModel.AdDownloadConfig)null).config);
                                        d.this.M1.onButtonClick(view, adAction, 538181924);
                                    }
                                });
                        return true;
                    } else if (!iDynamicCondition.isClickable(viewBase)) {
                        return true;
                    }
                }
            }
            // Click validity is computed from the on-screen area of the event's view.
            boolean mValidClick = com.vivo.mobilead.util.g.a(this.e_3, NativeManager.getInstance().getArea(eventData.mView), false);
            String mClickArea = "" + ViewBaseExtras.getClickArea(viewBase);
            boolean skipUrl = false;
            // m.e.h views set skipUrl and report a click whose code depends on m and q: m true and
            // q false gives 2, m and q both true give 4, m false and q true give 3, and both false
            // give 1.
            if (viewBase instanceof com.vivo.mobilead.unified.base.m.e.h) {
                skipUrl = true;
                if (this.m) {
                    AdShowUtils.reportClick(this.d_3, this.e_3, !this.q ? 2 : 4, 1);
                } else {
                    AdShowUtils.reportClick(this.d_3, this.e_3, this.q ? 3 : 1, 1);
                }
            }

            AdClickData adAction = AdClickData.create(EventDataExtras.rawX(eventData), EventDataExtras.rawY(eventData), EventDataExtras.x(eventData), EventDataExtras.y(eventData), skipUrl, ((AdModel.AdDownloadConfig)null).config)
                    .setMaterialType(ViewBaseExtras.getDynamicMaterialType(viewBase))
                    .setActionType(1)
                    .setClickArea(mClickArea)
                    .setView(eventData.mView)
                    .setValidClick(mValidClick);
            // The time, source and trigger type are stamped on the click data before it goes to
            // the subclass hook together with H0 and N1.
            adAction.clickTime = System.currentTimeMillis();
            adAction.clickSource = 1;
            adAction.triggerType = 1;
            a(null, adAction, mClickArea, H0, this.N1);
        } else if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 221).equals(eventType)) {
            // The feedback dialog opens only when k0 exists with visibility value 1 and the
            // context is an Activity, because the builder needs an Activity.
            if (k0 != null && k0.getVisibility() == 1) {
                if (this.d_3 instanceof Activity) {
                    new FeedbackDialog.Builder((Activity) this.d_3).setTitle(g_3).setAdData(this.e_3).setOnDismissListener(L1).setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            if (d.this.k0 != null) {
                                // On show, k0's image is swapped first, then the subclass's show
                                // listener is notified.
                                Drawable drawable = ResourceUtils.loadDrawable(d.this.hostContext, app.crypto.StringDecoder.decode(new byte[] {}, 106));
                                d.this.k0.setImageDrawable(drawable, true);
                            }
                            d.this.getDialogShowListener().onShow(dialog);
                        }
                    }).setClickContinue(U).setFeedbackListener(new FeedbackDialog.FeedbackListener() {
                        @Override
                        public void onFeedback(String source, boolean clickContinue) {
                            // U is sticky: once any feedback reports clickContinue as true it
                            // stays true, and it seeds setClickContinue the next time the dialog
                            // is built.
                            d.this.U = d.this.U || clickContinue;
                        }
                    }).setDialogListener(new DialogListener() {
                        @Override
                        public void dismiss() {
                            if (M1 != null) {
                                M1.onDialogDismiss();
                            }
                        }

                        @Override
                        public void onShow() {
                            if (M1 != null) {
                                M1.onDialogShow();
                            }
                        }
                    }).show();
                }
            }
        } else if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 168).equals(eventType)) {
            // This toggle acts only when R is set and the named child is a PlayerController; the
            // choice between pause and resume follows isPlaying().
            if (R != null) {
                ViewBase pauseButton = R.findViewBaseByName(app.crypto.StringDecoder.decode(new byte[] {}, 157));
                if (pauseButton instanceof PlayerController) {
                    PlayerController status = (PlayerController) pauseButton;
                    if (status.isPlaying()) {
                        status.pause();
                    } else {
                        status.resume();
                    }
                }
            }
        } else if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 150).equals(eventType)) {
            // Mute events are ignored after release() has set r0.
            if (r0) {
                return true;
            }
            if (R != null) {
                ViewBase muteButton = R.findViewBaseByName(app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 192));
                if (muteButton instanceof PlayerController) {
                    // p_3 is flipped before use, so the player and the volume icon both get the
                    // new state; c() goes with muted and d() with unmuted, the same mapping
                    // setMute() uses on p0.
                    p_3 = !p_3;
                    ((PlayerController) muteButton).setMute(p_3);
                    ViewBase volumeControlView = R.findViewBaseByName(app.crypto.StringDecoder.decode(new byte[] {}, 155));
                    if (volumeControlView instanceof com.vivo.mobilead.unified.base.m.e.k) {
                        com.vivo.mobilead.unified.base.m.e.k volumeStatus = (com.vivo.mobilead.unified.base.m.e.k) volumeControlView;
                        if (p_3) {
                            volumeStatus.c();
                        } else {
                            volumeStatus.d();
                        }
                    }
                }
            }
        } else if (app.crypto.StringDecoder.decode(new byte[] {}, 175).equals(eventType)) {
            // These three info actions share the same report and differ only in the argument to c:
            // 1 here, then 0, then 2.
            AdReportUtils.reportInfoClick(e_3, g_3);
            c(1);
        } else if (app.crypto.StringDecoder.decode(new byte[] {}, 163).equals(eventType)) {
            AdReportUtils.reportInfoClick(e_3, g_3);
            c(0);
        } else if (app.crypto.StringDecoder.decode(new byte[] {}, 42).equals(eventType)) {
            // Two different actions end in q(), each after its own warning log.
            VOpenLog.w(app.crypto.StringDecoder.decode(new byte[] {}, 250), app.crypto.StringDecoder.decode(new byte[] {}, 183));
            q();
        } else if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 216).equals(eventType)) {
            VOpenLog.w(app.crypto.StringDecoder.decode(new byte[] {}, 107), app.crypto.StringDecoder.decode(new byte[] {}, 70));
            q();
        } else if (app.crypto.StringDecoder.decode(new byte[] {}, 75).equals(eventType)) {
            AdReportUtils.reportInfoClick(e_3, g_3);
            c(2);
        } else if (app.crypto.StringDecoder.decode(new byte[] {}, 54).equals(eventType)) {
            // A no-op until o1_2 is set.
            if (o1_2 != null) {
                o1_2.k();
            }
        }
        return true;
    }

    /**
     * Tears down the view: sets r0 first so mute events stop, then runs n(), v() only when R0 is
     * set, releases the player and passes K0 to com.vivo.mobilead.n.b.a().c, and finally shuts
     * down the executor.
     */
    public void release() {
        r0 = true;
        n();
        if (R0) {
            v();
        }
        if (h0 != null) {
            h0.release();
            com.vivo.mobilead.n.b.a().c(K0);
        }
        try {
            if (B0 != null) {
                B0.shutdown();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears I1, then restores the foreground state through L() before Y() runs.
     */
    public void resume() {
        I1 = false;
        L();
        Y();
    }

    /**
     * The flag is stored even when neither p0 nor h0 exists, so a later mute toggle in process()
     * flips from this value.
     */
    public void setMute(boolean mute) {
        this.p_3 = mute;
        if (p0 != null) {
            if (p_3) {
                p0.c();
            } else {
                p0.d();
            }
        }
        if (h0 != null) {
            h0.setMute(p_3);
        }
    }

    /**
     * Starts the end-of-play behaviour; it does nothing unless e_3 is set and F1 is true. Ad style
     * 2 calls b(2) at once. Styles 3, 4 and 5 with a TimedEndCardConfig register with ClickHandler
     * and post Y1 after delaySeconds × 1000 ms; for example, 5 seconds means b(-1) runs after 5000
     * ms. A delay of zero or less registers without posting, and other styles do nothing.
     */
    private void B() {
        if (e_3 == null || !F1) {
            return;
        }
        int endType = e_3.getAdStyle();
        if (endType == 2) {
            b(2);
        } else if (endType == 3 || endType == 4 || endType == 5) {
            EndCardConfig config = e_3.getEndCardConfig();
            if (config instanceof TimedEndCardConfig) {
                long delaySeconds = ((TimedEndCardConfig) config).getDelaySeconds();
                ClickHandler.register(e_3, this);
                if (delaySeconds > 0) {
                    ThreadUtil.postDelayed(Y1, delaySeconds * 1000);
                }
            }
        }
    }

    private void D() {
        if (w1 != null) {
            w1.setVisibility(View.GONE);
        }
    }

    /**
     * Checks l0 first and then M; neither is null-checked, so both must be set before this is
     * called.
     */
    private boolean G() {
        if (l0.c()) {
            return true;
        }
        if (M.j()) {
            return true;
        }
        return false;
    }

    /**
     * True only in landscape; any missing context, resources or configuration yields false instead
     * of throwing.
     */
    private boolean H() {
        return getContext() != null && getContext().getResources() != null && getContext().getResources().getConfiguration() != null && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Decides what happens on close. If o is set, only t() runs. With k1, Q0 of 0 calls u(), and
     * Q0 of 1 calls f0() unless z is set, in which case it calls u(). With O1, z calls u();
     * otherwise the player pauses and f0() follows. Otherwise z releases and calls c(e_3), while
     * A, u or Q0 of 1 pause and call f0(). For example, with O1, z, A and u all false and Q0 of 0,
     * the view is released and c(e_3) is called.
     */
    private void J() {
        if (o) {
            t();
            return;
        }
        if (k1) {
            if (Q0 == 0) {
                u();
            }
            if (Q0 == 1) {
                if (!z) {
                    f0();
                } else {
                    u();
                }
            }
            return;
        }
        if (O1) {
            if (z) {
                u();
            } else {
                if (h0 != null) {
                    h0.pause();
                }

                f0();
            }
        } else {
            if (z) {
                release();
                c(e_3);
            } else {
                if (A || u) {
                    if (h0 != null) {
                        h0.pause();
                    }

                    f0();
                }
                else if (Q0 == 1) {
                    if (h0 != null) {
                        h0.pause();
                    }

                    f0();
                }
                else {
                    release();
                    c(e_3);
                }
            }
        }
    }

    /**
     * Background counterpart of L(): clears the web view's foreground flag and passes false to the
     * subclass hook.
     */
    private void K() {
        if (a1 != null) {
            a1.setActivityForeground(false);
        }
        a(e_3, false);
    }

    private void L() {
        if (a1 != null) {
            a1.setActivityForeground(true);
        }

        a(e_3, true);

        // The floating view is updated on return to the foreground only when A1 is set and the ad
        // style is 4 or 5.
        if (w1 != null && A1 && e_3 != null && (e_3.getAdStyle() == 5 || e_3.getAdStyle() == 4)) {
            this.w1.a(false, true);
        }
    }

    /**
     * Pauses the player and calls M.k(); each step is skipped when its object is null.
     */
    private void M() {
        if (h0 != null) {
            h0.pause();
        }
        if (M != null) {
            M.k();
        }
    }

    // The members below belong to this class, but their bodies are not in this file.
    protected abstract DialogInterface.OnShowListener getDialogShowListener();

    /**
     * Called by the generic click branch of process() with a null view, the built click data, the
     * area string, H0 and N1.
     */
    protected abstract void a(View view, AdClickData clickData, String clickArea, String source, DownloadUtils.DownloadListener listener);

    protected abstract void a(AdItem2 item, boolean foreground);

    /**
     * Receives 2 from B() for ad style 2, and -1 when Y1 fires.
     */
    protected abstract void b(int type);

    /**
     * Receives 0, 1 or 2 from the info-click branches of process().
     */
    protected abstract void c(int type);

    /**
     * Called by J() right after release() on the paths that close the view.
     */
    protected abstract void c(AdItem2 item);

    protected abstract void n();

    protected abstract void q();

    protected abstract void t();

    protected abstract void u();

    protected abstract void v();

    /**
     * Called by J() on the paths that keep the view open, most of them after the player is paused.
     */
    protected abstract void f0();

    protected abstract void Y();
}
