/*
 * Hosts an interactive ad page in a web view and links it with native code in both directions.
 * loadAd installs a web client that records page load and errors, and a JsBridge whose listener
 * callbacks handle page requests for tracking, ad data, a shake observer, conversion and video
 * control; it then loads the ad URL. Messages to the page are built as JsEventBuilder objects and
 * sent through postEvent, often aimed at callback ids the page registered earlier for visibility,
 * video state or completion. Video player callbacks and changes in view visibility become such
 * events, and releaseView detaches the listeners and stops the shake observer.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.model.AdBrandInfo;
import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.view.AdNativeView;
import com.vivo.ad.view.ShakeManager;
import com.vivo.ad.view.InteractionHelper;
import com.tmall.wireless.vaf.virtualview.core.IView;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.config.AdBaseView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.view.listener.AdViewListener;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtil;
import com.vivo.mobilead.video.VideoMediaCallback;
import com.vivo.mobilead.web.AdWebViewClient;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView extends AdBaseView implements IView, VideoMediaCallback {
    private ConvertListener convertListener;
    private boolean visible;
    private String completeEventName;
    /**
     * Playback position the video must reach before the completion callback fires; set by each
     * onRequestVideoCallback, and a value of 0 or less never fires.
     */
    private long completeThreshold;
    /**
     * Makes the completion callback fire at most once per request; onRequestVideoCallback resets
     * it.
     */
    private boolean completed;
    private JsVideoBridge jsVideoBridge;
    /**
     * Callback id the page registered for visibility changes; while null, dispatchVisibility sends
     * the page nothing.
     */
    private String visibilityEventName;
    private boolean pageFinished;
    private String videoEventName;
    /**
     * Last position from onVideoProgress, or -1 before any progress; error, pause, resume and
     * completion events report this value.
     */
    private long position = -1;
    /**
     * Shake observer, created only when the page asks to start it and dropped on a close request
     * or releaseView.
     */
    private ShakeManager adView;
    private JsBridge jsBridge;
    private AdViewListener interactionListener;
    private boolean pageError;
    /**
     * Set only after the ad data has been sent to the page; isReady needs it together with
     * pageFinished.
     */
    private boolean videoReady;
    /**
     * Created with no looper argument, so it binds to the constructing thread's looper and
     * postEvent runs scripts there.
     */
    private Handler handler = new Handler();

    /**
     * Receives the conversion result the page reports: true when the page's type value is 0.
     */
    public interface ConvertListener {
        void onConvert(boolean success);
    }

    /**
     * Native video control that the page drives through its set-state, reduce-play-time and close
     * requests.
     */
    public interface JsVideoBridge {
        void onPause();

        void onPlay();

        void onSeek(int position);

        void release();
    }

    public AdWebView(Context context, boolean isUseNbAd) {
        super(context, isUseNbAd);
    }

    /**
     * Does nothing when the ad or its interactive info is null. pageFinished and
     * visibilityEventName are reset first, so readiness and visibility callbacks from a page
     * loaded earlier do not carry over.
     */
    public void loadAd(AdItem2 adData, ViewGroup container, final String posId) {
        if (adData != null && adData.getInteractiveInfo() != null) {
            this.isCookieAccess = adData.getAdConfig().isCookieAccessEnabled();
            final AdItem2 adItem = adData;
            this.pageFinished = false;
            this.visibilityEventName = null;
            // A color value of 0 is fully transparent, so the host view shows through until the
            // page paints.
            setBackgroundColor(0);
            setWebViewClient(new AdWebViewClient(getContext(), this, this, adData.getWebClientParam(), false) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // First of the two flags isReady checks.
                    AdWebView.this.pageFinished = true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    AdWebView.this.pageError = true;
                    // Marks the page as failed, which isPageError exposes, and reports the failure
                    // for this ad and position.
                    AdReportUtils.reportError(adItem, posId, 4, 2);
                }
            });
            // A new bridge for each load; its listener reads adItem and posId captured from this
            // call.
            this.jsBridge = new JsBridge();
            this.jsBridge.setListener(new JsBridge.JsBridgeListener() {
                @Override
                public void onSendTrack(JsEvent jsEvent) {
                    JSONObject params = jsEvent.getParams();
                    // Reads one string value and one nested object from the event parameters; a
                    // missing object is sent as an empty string in the JS track report.
                    String trackValue = JsonParserUtil.getString(StringDecoder.decode(new byte[0], 206), params);
                    JSONObject trackData = JsonParserUtil.getObject(StringDecryptor.decryptBase64(new byte[0], 109), params);
                    String trackJson = trackData != null ? trackData.toString() : "";
                    AdEventReporter.reportEvent(adItem, AdModel.AdEventType.JS_TRACK, posId, trackValue, trackJson, null, null);
                }

                @Override
                public void onCloseWobbleObserver(JsEvent jsEvent) {
                    // A later start request builds a new observer, because the field is cleared
                    // here.
                    if (AdWebView.this.adView != null) {
                        AdWebView.this.adView.pause();
                        AdWebView.this.adView = null;
                    }
                }

                @Override
                public void onGetAdsData(JsEvent jsEvent) {
                    try {
                        // When there is no interactive info, or the data is not a JSON object, the
                        // JSONObject constructor throws and the catch block sends the page an
                        // error reply.
                        String adsData = adItem.getInteractiveInfo() != null ? adItem.getInteractiveInfo().getData() : "";
                        JSONObject data = new JSONObject();
                        data.put(StringDecoder.decode(new byte[0], 67), new JSONObject(adsData));
                        // The reply targets the request's own id, so the page can match it to its
                        // callback.
                        JsEventBuilder jsEventBuilder = new JsEventBuilder().setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS, data)).setPhase(JsEventBuilder.EventPhase.CALLBACK).setTarget(jsEvent.getId());
                        AdWebView.this.postEvent(jsEventBuilder);
                        // Set only on success, so isReady stays false when the data could not be
                        // delivered.
                        AdWebView.this.videoReady = true;
                    } catch (JSONException e) {
                        JsEventBuilder jsEventBuilder2 = new JsEventBuilder().setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.ERROR, null)).setPhase(JsEventBuilder.EventPhase.CALLBACK).setTarget(jsEvent.getId());
                        AdWebView.this.postEvent(jsEventBuilder2);
                        // A failed data reply counts as a page error as well.
                        AdWebView.this.pageError = true;
                    }
                }

                @Override
                public void onStartWobbleObserver(JsEvent jsEvent) {
                    // Only one observer exists at a time; repeated start requests are ignored
                    // while one is active.
                    if (AdWebView.this.adView == null) {
                        AdWebView.this.adView = new ShakeManager(AdWebView.this.getContext());
                        AdWebView.this.adView.setShakeType(3);
                        AdCreative creative = adItem.getCreative();
                        if (creative != null) {
                            AdBrandInfo brandInfo = creative.getBrandInfo();
                            if (brandInfo != null) {
                                AdWebView.this.adView.setBrandInfo(brandInfo);
                            }
                        }
                        // Wires the creative and the observer to a listener, so that a detected
                        // shake is delivered as an ad click.
                        InteractionHelper renderer = new InteractionHelper(AdWebView.this.getContext(), creative, AdWebView.this.adView, new AdNativeView(AdWebView.this.getContext()), new AdViewListener() {
                            @Override
                            public void onAdTouch(View v, AdClickData adClickData) {
                            }

                            @Override
                            public void onAdClick(AdClickData adClickData) {
                                // Tells the page about the click with an event-phase message, then
                                // passes the click on to the host's interaction listener if one is
                                // set.
                                JsEventBuilder clickBuilder = new JsEventBuilder().setTarget(StringDecoder.decode(new byte[0], 148)).setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS, new JSONObject())).setPhase(JsEventBuilder.EventPhase.EVENT);
                                AdWebView.this.postEvent(clickBuilder);
                                if (AdWebView.this.interactionListener != null) {
                                    AdWebView.this.interactionListener.onAdClick(adClickData);
                                }
                            }
                        }, null, false);
                        AdWebView.this.adView.setShakeListener(renderer);
                        // Starts detection right away only when the view is visible now; otherwise
                        // dispatchVisibility enables it on the next change to visible.
                        if (AdWebView.this.visible) {
                            AdWebView.this.adView.setShakeEnabled(true);
                            AdWebView.this.adView.resume();
                        }
                    }
                }

                @Override
                public void onAdsConvert(final JsEvent jsEvent) {
                    // Runs through ThreadUtil.post rather than on the thread that made the bridge
                    // call; the listener gets true only when the type read is 0.
                    ThreadUtil.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            int type = JsonParserUtil.getInt(StringDecryptor.decryptBase64(new byte[0], 28), jsEvent.getParams());
                            if (AdWebView.this.convertListener != null) {
                                AdWebView.this.convertListener.onConvert(type == 0);
                            }
                        }
                    });
                }

                @Override
                public void onRequestVideoCallback(JsEvent jsEvent) {
                    // Each request rearms the completion callback with a new threshold and a new
                    // target id.
                    AdWebView.this.completed = false;
                    AdWebView.this.completeThreshold = JsonParserUtil.getLong(StringDecryptor.decryptBase64(new byte[0], 126), jsEvent.getParams());
                    AdWebView.this.completeEventName = jsEvent.getId();
                }

                @Override
                public void onSetVideoState(final JsEvent jsEvent) {
                    ThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            // Defaults to -1 when the value is absent; 0 pauses, 1 plays, and any
                            // other value is ignored.
                            int playState = JsonParserUtil.getInt(StringDecryptor.decryptBase64(new byte[0], 27), jsEvent.getParams(), -1);
                            if (playState == 0) {
                                if (AdWebView.this.jsVideoBridge != null) {
                                    AdWebView.this.jsVideoBridge.onPause();
                                }
                            } else if (playState == 1 && AdWebView.this.jsVideoBridge != null) {
                                AdWebView.this.jsVideoBridge.onPlay();
                            }
                        }
                    });
                }

                @Override
                public void onReducePlayTime(final JsEvent jsEvent) {
                    ThreadUtil.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            int delta;
                            JSONObject params = jsEvent.getParams();
                            // Seeks only when params exist, contain the expected key, the value
                            // read is not negative and a video bridge is set; for example 5 seeks
                            // with 5, while -3 does nothing.
                            if (params != null && params.has(StringDecoder.decode(new byte[0], 23)) && (delta = params.optInt(StringDecryptor.decryptBase64(new byte[0], 188))) >= 0 && AdWebView.this.jsVideoBridge != null) {
                                AdWebView.this.jsVideoBridge.onSeek(delta);
                            }
                        }
                    });
                }

                @Override
                public void onRegisterVisibilityStateChange(JsEvent jsEvent) {
                    // From now on, dispatchVisibility sends callbacks to this id.
                    AdWebView.this.visibilityEventName = jsEvent.getId();
                }

                @Override
                public void onRegisterVideoStateChange(JsEvent jsEvent) {
                    // From now on, video player callbacks are sent to this id.
                    AdWebView.this.videoEventName = jsEvent.getId();
                }

                @Override
                public void onCloseWebview(JsEvent jsEvent) {
                    ThreadUtil.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (AdWebView.this.jsVideoBridge != null) {
                                // Releases the native player; the web view itself is left in
                                // place.
                                AdWebView.this.jsVideoBridge.release();
                            }
                        }
                    });
                }
            });
            // Registered before loadUrl, together with the web client, so the page loaded below
            // can reach the bridge.
            addJavascriptInterface(this.jsBridge, StringDecoder.decode(new byte[0], 33));
            String url = adData.getInteractiveInfo().getUrl();
            loadUrl(url);
        }
    }

    /**
     * Removes the view from its parent and cuts the links to native code: the bridge listener is
     * cleared, so later page calls reach nothing, the video bridge and convert listener are
     * dropped, and the shake observer is paused.
     */
    public void releaseView() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        JsBridge jsBridge = this.jsBridge;
        if (jsBridge != null) {
            jsBridge.setListener(null);
        }
        this.jsVideoBridge = null;
        ShakeManager adViewController = this.adView;
        if (adViewController != null) {
            adViewController.pause();
            this.adView = null;
        }
        this.convertListener = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Counts as visible only when the view is VISIBLE (0), the window has focus and is
        // visible, and the view is attached; dispatchVisibility runs only when this result
        // changes.
        boolean visible = getVisibility() == 0 && hasWindowFocus() && getWindowVisibility() == 0 && isAttachedToWindow();
        if (visible != this.visible) {
            this.visible = visible;
            dispatchVisibility(this.visible);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs the same check as on attach, so any of these callbacks can switch the state and
        // none sends a duplicate.
        boolean visible = getVisibility() == 0 && hasWindowFocus() && getWindowVisibility() == 0 && isAttachedToWindow();
        if (visible != this.visible) {
            this.visible = visible;
            dispatchVisibility(this.visible);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Uses the visibility passed to this callback in place of getVisibility, together with the
        // same window checks.
        boolean visible = visibility == 0 && hasWindowFocus() && getWindowVisibility() == 0 && isAttachedToWindow();
        if (visible != this.visible) {
            this.visible = visible;
            dispatchVisibility(this.visible);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        boolean visible = getVisibility() == 0 && hasWindowFocus() && getWindowVisibility() == 0 && isAttachedToWindow();
        if (visible != this.visible) {
            this.visible = visible;
            dispatchVisibility(this.visible);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean visible = getVisibility() == 0 && hasWindowFocus() && getWindowVisibility() == 0 && isAttachedToWindow();
        if (visible != this.visible) {
            this.visible = visible;
            dispatchVisibility(this.visible);
        }
    }

    // Starts or stops the wobble observer and tells the page about the new visibility
    private void dispatchVisibility(boolean visible) {
        ShakeManager adViewController = this.adView;
        if (adViewController != null) {
            if (visible) {
                adViewController.setShakeEnabled(true);
                this.adView.resume();
            } else {
                adViewController.setShakeEnabled(false);
                this.adView.pause();
            }
        }
        // Reports the state only if the page registered for it, as a callback-phase VisibilityData
        // payload.
        if (this.visibilityEventName != null) {
            JsEventBuilder builder = new JsEventBuilder();
            builder.setTarget(this.visibilityEventName);
            builder.setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS, new JsEventBuilder.VisibilityData(visible ? JsEventBuilder.VisibilityState.VISIBLE : JsEventBuilder.VisibilityState.INVISIBLE).toJson()));
            builder.setPhase(JsEventBuilder.EventPhase.CALLBACK);
            postEvent(builder);
        }
    }

    /**
     * A null builder is ignored. The message is built on the handler's thread, placed between two
     * fixed script pieces and run with evaluateJavascript; the script's result is discarded.
     */
    public void postEvent(final JsEventBuilder eventBuilder) {
        if (eventBuilder != null) {
            this.handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    String p = eventBuilder.build();
                    AdWebView adWebView = AdWebView.this;
                    adWebView.evaluateJavascript(StringDecoder.decode(new byte[0], 253) + p + StringDecoder.decode(new byte[0], 200), null);
                }
            });
        }
    }

    @Override
    public void onVideoBuffer(int percentage) {
    }

    @Override
    public void onError(int what, int extra, String msg) {
        // Reports the error with the last known position, which is -1 if no progress has arrived
        // yet.
        if (this.videoEventName != null) {
            JsEventBuilder builder = new JsEventBuilder().setPhase(JsEventBuilder.EventPhase.CALLBACK).setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS, new JsEventBuilder.ProgressData(JsEventBuilder.VideoEvent.ERROR, this.position).toJson())).setTarget(this.videoEventName);
            postEvent(builder);
        }
    }

    @Override
    public void onVideoProgress(long position, long totalTime) {
        // Stored before any checks, so later pause, resume, error and completion events report
        // this position.
        this.position = position;
        if (this.videoEventName != null) {
            JsEventBuilder builder = new JsEventBuilder().setPhase(JsEventBuilder.EventPhase.CALLBACK).setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS, new JsEventBuilder.ProgressData(JsEventBuilder.VideoEvent.PLAYING, position).toJson())).setTarget(this.videoEventName);
            postEvent(builder);
        }
        if (!this.completed && this.completeEventName != null) {
            long j = this.completeThreshold;
            // With a threshold of 15000, progress at 14000 sends nothing and 15200 sends the
            // completion callback once; after that, completed stops repeats until the next
            // request.
            if (j > 0 && position >= j) {
                this.completed = true;
                JsEventBuilder builder2 = new JsEventBuilder().setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS, null)).setTarget(this.completeEventName).setPhase(JsEventBuilder.EventPhase.CALLBACK);
                postEvent(builder2);
            }
        }
    }

    @Override
    public void onVideoStop() {
        if (this.videoEventName != null) {
            // A stop always reports position 0.
            JsEventBuilder builder = new JsEventBuilder().setPhase(JsEventBuilder.EventPhase.CALLBACK).setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS, new JsEventBuilder.ProgressData(JsEventBuilder.VideoEvent.STOP, 0L).toJson())).setTarget(this.videoEventName);
            postEvent(builder);
        }
    }

    @Override
    public void onVideoCompletion() {
        if (this.videoEventName != null) {
            JsEventBuilder builder = new JsEventBuilder().setPhase(JsEventBuilder.EventPhase.CALLBACK).setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS, new JsEventBuilder.ProgressData(JsEventBuilder.VideoEvent.COMPLETE, this.position).toJson())).setTarget(this.videoEventName);
            postEvent(builder);
        }
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoPause() {
        if (this.videoEventName != null) {
            JsEventBuilder builder = new JsEventBuilder().setPhase(JsEventBuilder.EventPhase.CALLBACK).setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS, new JsEventBuilder.ProgressData(JsEventBuilder.VideoEvent.PAUSE, this.position).toJson())).setTarget(this.videoEventName);
            postEvent(builder);
        }
    }

    @Override
    public void onVideoResume() {
        if (this.videoEventName != null) {
            // A resume is reported as PLAYING at the last stored position.
            JsEventBuilder builder = new JsEventBuilder().setPhase(JsEventBuilder.EventPhase.CALLBACK).setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS, new JsEventBuilder.ProgressData(JsEventBuilder.VideoEvent.PLAYING, this.position).toJson())).setTarget(this.videoEventName);
            postEvent(builder);
        }
    }

    @Override
    public void onVideoStart() {
        if (this.videoEventName != null) {
            // A start is reported as PLAYING at position 0, and position is left as it was.
            JsEventBuilder builder = new JsEventBuilder().setPhase(JsEventBuilder.EventPhase.CALLBACK).setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS, new JsEventBuilder.ProgressData(JsEventBuilder.VideoEvent.PLAYING, 0L).toJson())).setTarget(this.videoEventName);
            postEvent(builder);
        }
    }

    public void setInteractionListener(AdViewListener listener) {
        this.interactionListener = listener;
    }

    /**
     * Each IView method hands off directly to the View layout or measure call of the same meaning,
     * so a virtual-view host can lay out this web view.
     */
    @Override
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        onLayout(changed, l, t, r, b);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Both flags are needed: a page that has finished loading but has not yet been sent its ad
     * data returns false.
     */
    public boolean isReady() {
        return this.pageFinished && this.videoReady;
    }

    public boolean isPageError() {
        return this.pageError;
    }

    /**
     * Sends the page an event-phase message with the foreground flag under a fixed key; any
     * exception from building or posting is caught and dropped.
     */
    public void setActivityForeground(boolean activityForeground) {
        try {
            String event = StringDecoder.decode(new byte[0], 36);
            JSONObject data = new JSONObject().put(event, activityForeground);
            JsEventBuilder builder = new JsEventBuilder().setTarget(StringDecryptor.decryptBase64(new byte[0], 191)).setPhase(JsEventBuilder.EventPhase.EVENT).setData(new JsEventBuilder.EventData2(JsEventBuilder.EventType.SUCCESS, data));
            postEvent(builder);
        } catch (Exception e) {
        }
    }

    /**
     * Cleared again by releaseView.
     */
    public void setJSVideoBridge(JsVideoBridge jsVideoBridge) {
        this.jsVideoBridge = jsVideoBridge;
    }

    public void setOnAdsConvertListener(ConvertListener listener) {
        this.convertListener = listener;
    }
}
