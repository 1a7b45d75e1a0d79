package com.vivo.mobilead.unified.base.view.g0;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.n0;
import com.vivo.ad.model.o0;
import com.vivo.ad.model.y0;
import com.vivo.advv.vaf.virtualview.container.IDynamicCondition;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.event.EventData;
import com.tmall.wireless.vaf.virtualview.event.IEventProcessor;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImage;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.c0;
import com.vivo.mobilead.util.l1;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.v0;
import java.util.concurrent.ScheduledExecutorService;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 激励视频广告播放期间的View。
 */

public class d extends h implements IEventProcessor, com.vivo.mobilead.unified.base.view.h0.b, com.vivo.mobilead.util.u1.b, com.vivo.mobilead.h.f {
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
    private com.vivo.mobilead.unified.base.view.g0.a0.b a1;
    private y0 d0;
    private int d1;
    com.vivo.ad.model.b e_3;
    private ViewBase f0;
    String g_3;
    private boolean g1;
    com.vivo.mobilead.unified.base.m.e.e h0;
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
    private p w1;
    boolean x;
    private boolean y;
    private boolean n;
    private boolean o;
    boolean p_3;
    private boolean q;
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
    protected com.vivo.mobilead.unified.base.callback.p M1;
    private c0.f N1;
    private final SafeRunnable Y1;
    private Context d_3;
    private boolean C;
    com.vivo.mobilead.unified.base.view.g0.b0.d M;

    @Override
    public boolean process(EventData eventData) {
        if (eventData == null || eventData.mVB == null || eventData.mContext == null) {
            return true;
        }
        com.tmall.wireless.vaf.virtualview.core.ViewBase viewBase = eventData.mVB;
        IDynamicCondition iDynamicCondition = eventData.mContext.getDynamicCondition();
        if (iDynamicCondition == null) {
            return true;
        }
        String eventType = viewBase.getAction();
        String eventStr2 = viewBase.getName();
        if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 187).equals(eventType) && !app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 238).equals(eventStr2)) {
            if (!(viewBase instanceof com.vivo.mobilead.unified.base.m.e.h) && !iDynamicCondition.isClickable(viewBase)) {
                return true;
            }
        }
        if (!this.q0) {
            return true;
        }
        VOpenLog.d(app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 55),
                app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 42) + eventType
                        + app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 167) + eventData.mView.getVisibility()
                        + app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 15) + viewBase.decideFinalVisibility());
        if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 163).equals(eventType)) {
            if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 221).equals(eventStr2)) {
                View mainView2 = viewBase.getNativeView();
                if (mainView2 instanceof TextView) {
                    boolean isRegionVip = l1.a((TextView) mainView2);
                    if (isRegionVip) {
                        com.vivo.mobilead.util.j.a(this.d_3, this.e_3,app.crypto.StringDecoder.decode(new byte[] {}, 122),
                                new com.vivo.mobilead.unified.base.callback.m() {
                                    @Override
                                    public void a(View view, com.vivo.mobilead.model.a_2 adAction) {
                                        adAction.a(((com.vivo.mobilead.model.b.c)null).b);
                                        d.this.M1.b(view, adAction, 538181924);
                                    }
                                });
                        return true;
                    } else if (!iDynamicCondition.isClickable(viewBase)) {
                        return true;
                    }
                }
            }
            boolean mValidClick = com.vivo.mobilead.util.g.a(this.e_3, NativeManager.a().getArea(eventData.mView), false);
            String mClickArea = "" + viewBase.getClickArea();
            boolean skipUrl = false;
            if (viewBase instanceof com.vivo.mobilead.unified.base.m.e.h) {
                skipUrl = true;
                if (this.m) {
                    com.vivo.mobilead.util.y0.b(this.d_3, this.e_3, !this.q ? 2 : 4, 1);
                } else {
                    com.vivo.mobilead.util.y0.b(this.d_3, this.e_3, this.q ? 3 : 1, 1);
                }
            }

            com.vivo.mobilead.model.a_2 adAction = com.vivo.mobilead.model.a_2.a(eventData.rawX, eventData.rawY, eventData.x, eventData.y, skipUrl, ((com.vivo.mobilead.model.b.c)null).b)
                    .h(viewBase.getDynamicMaterialType())
                    .j(1)
                    .c(mClickArea)
                    .a(eventData.mView)
                    .a(mValidClick);
            adAction.C = System.currentTimeMillis();
            adAction.B = 1;
            adAction.A = 1;
            a(null, adAction, mClickArea, H0, this.N1);
        } else if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 221).equals(eventType)) {
            if (k0 != null && k0.getVisibility() == 1) {
                if (this.d_3 instanceof Activity) {
                    new com.vivo.ad.e.d.e((Activity) this.d_3).a(g_3).a(this.e_3).a(L1).a(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            if (d.a(d.this) != null) {
                                Drawable drawable = com.vivo.mobilead.util.k.b(d.this.a, app.crypto.StringDecoder.decode(new byte[] {}, 106));
                                d.a(d.this).setImageDrawable(drawable, true);
                            }
                            d.u(d.this).onShow(dialog);
                        }
                    }).a(U).a(new com.vivo.ad.e.d.f() {
                        @Override
                        public void a(String source, boolean clickContinue) {
                            d.h(d.this, d.t(d.this) || clickContinue);
                        }
                    }).a(new com.vivo.ad.view.r.i() {
                        @Override
                        public void dismiss() {
                            if (M1 != null) {
                                M1.g();
                            }
                        }

                        @Override
                        public void onShow() {
                            if (M1 != null) {
                                M1.h();
                            }
                        }
                    }).a();
                }
            }
        } else if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 168).equals(eventType)) {
            if (R != null) {
                ViewBase pauseButton = R.findViewBaseByName(app.crypto.StringDecoder.decode(new byte[] {}, 157));
                if (pauseButton instanceof com.vivo.mobilead.unified.base.m.e.e) {
                    com.vivo.mobilead.unified.base.m.e.e status = (com.vivo.mobilead.unified.base.m.e.e) pauseButton;
                    if (status.g()) {
                        status.i();
                    } else {
                        status.q();
                    }
                }
            }
        } else if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 150).equals(eventType)) {
            if (!r0) {
                return true;
            }
            if (R != null) {
                ViewBase muteButton = R.findViewBaseByName(app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 192));
                if (muteButton instanceof com.vivo.mobilead.unified.base.m.e.e) {
                    p_3 = !p_3;
                    ((com.vivo.mobilead.unified.base.m.e.e) muteButton).d(p_3);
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
            v0.b(e_3, g_3);
            c(1);
        } else if (app.crypto.StringDecoder.decode(new byte[] {}, 163).equals(eventType)) {
            v0.b(e_3, g_3);
            c(0);
        } else if (app.crypto.StringDecoder.decode(new byte[] {}, 42).equals(eventType)) {
            VOpenLog.w(app.crypto.StringDecoder.decode(new byte[] {}, 250), app.crypto.StringDecoder.decode(new byte[] {}, 183));
            q();
        } else if (app.crypto.StringDecryptor.decryptBase64(new byte[] {}, 216).equals(eventType)) {
            VOpenLog.w(app.crypto.StringDecoder.decode(new byte[] {}, 107), app.crypto.StringDecoder.decode(new byte[] {}, 70));
            q();
        } else if (app.crypto.StringDecoder.decode(new byte[] {}, 75).equals(eventType)) {
            v0.b(e_3, g_3);
            c(2);
        } else if (app.crypto.StringDecoder.decode(new byte[] {}, 54).equals(eventType)) {
            if (o1_2 != null) {
                o1_2.k();
            }
        }
        return true;
    }

    public void release() {
        r0 = true;
        n();
        if (R0) {
            v();
        }
        if (h0 != null) {
            h0.l();
            com.vivo.mobilead.n.b.a().c(K0);
        }
        try {
            if (B0 != null) {
                B0.shutdown();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void resume() {
        I1 = false;
        L();
        Y();
    }

    @Override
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
            h0.d(p_3);
        }
    }

    private void B() {
        if (e_3 == null || !F1) {
            return;
        }
        int endType = e_3.d0();
        if (endType == 2) {
            b(2);
        } else if (endType == 3 || endType == 4 || endType == 5) {
            n0 config = e_3.c0();
            if (config instanceof o0) {
                o0 baVar = (o0) config;
                long delaySeconds = baVar.h();
                com.vivo.mobilead.util.u1.d.a().b(e_3.o(), this);
                if (delaySeconds > 0) {
                    com.vivo.mobilead.util.thread.c.b(Y1, delaySeconds * 1000);
                }
            }
        }
    }

    private void D() {
        if (w1 != null) {
            w1.setVisibility(View.GONE);
        }
    }

    private boolean G() {
        if (l0.c()) {
            return true;
        }
        if (M.j()) {
            return true;
        }
        return false;
    }

    private boolean H() {
        return getContext() != null && getContext().getResources() != null && getContext().getResources().getConfiguration() != null && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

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
                    h0.i();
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
                        h0.i();
                    }

                    f0();
                }
                else if (Q0 == 1) {
                    if (h0 != null) {
                        h0.i();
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

        if (w1 != null && A1 && e_3 != null && (e_3.d0() == 5 || e_3.d0() == 4)) {
            this.w1.a(false, true);
        }
    }

    private void M() {
        if (h0 != null) {
            h0.i();
        }
        if (M != null) {
            M.k();
        }
    }
}
