/*
 * Turns a WebView into an ad surface for one bound ad item: it loads either an interactive ad page
 * or a smart H5 landing page, and it lets that page trigger downloads, deep links, app launches
 * and click reports through JavaScript bridges. bindAd stores the ad context and then calls
 * initWebView, which picks bridges and clients from the interact and smartH5 flags, so their
 * setters must run before bindAd. In interactive mode, pause and resume stop and restart a
 * one-second tick on a main-thread handler, and push viewability and mute state into the page
 * through loadUrl. Window focus feeds the visible flag that the page reads back, and destroy tears
 * down bridges, listeners and pending callbacks.
 */
package com.vivo.mobilead.unified.base.view.h5;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdInteractionInfo;
import com.vivo.ad.model.AdItem2;
import com.tmall.wireless.vaf.virtualview.core.IView;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebChromeClient;
import com.vivo.mobilead.config.AdBaseView;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.net.RequestParams;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.parser.ParserBase;
import com.vivo.mobilead.unified.base.view.label.WebJsBridge;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.AdLaunchUtils;
import com.vivo.mobilead.util.AdOpenResult;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DownloadUtils;
import com.vivo.mobilead.util.JsScriptUtils;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.broadcast.AdBroadcastMessage;
import com.vivo.mobilead.util.broadcast.ClickCallback;
import com.vivo.mobilead.util.broadcast.ClickHandler;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.web.AdWebViewClient;

import java.util.HashMap;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView extends AdBaseView implements IView, S5View {

    /**
     * Captured in the constructor and used for orientation, button text, click type and direct
     * downloads, while other calls read getContext() at call time.
     */
    private Context context;
    private WebCallback webCallback;
    private AdItem2 adItem;
    private String positionId;
    private int sourceId;
    private int adPosition;
    /**
     * Shared by both streamDownloadApp overloads, handleDownload and reportEvent: each stream
     * click resets it to -1 and then stores the download or launch result code.
     */
    private int downloadStatus;
    private PreloadInterface jsInterface; //推广链接预加载JsInterface对象
    private boolean interact = false; //是否为互动广告
    private boolean smartH5 = true; //是否启用H5预加载
    /**
     * Passed unchanged to DownloadUtils.startDirectDownload; it stays 1 unless setFrom is called.
     */
    private int from = 1;
    private boolean visible; //窗口是否获得焦点，用于通知Js广告可见性
    /**
     * Bound to the main looper; destroy nulls it, so every user checks for null before posting or
     * clearing.
     */
    private Handler handler;
    private BackUrlInfo backUrlInfo; //点击上下文信息
    private String reservedValue = StringDecoder.decrypt(new byte[]{}, 233);
    private String extraValue = StringDecryptor.decrypt(new byte[]{}, 206);
    private String spareValue = StringDecoder.decrypt(new byte[]{}, 85);

    /**
     * 广告点击监听事件
     */
    private ClickCallback clickListener = new ClickCallback() {
        @Override
        public void onClick(AdBroadcastMessage msg) {
            Context context = getContext();
            if (context instanceof Activity) {
                ClickHandler.handleMessage(msg, adItem, (Activity) context);
            }
        }
    };

    /**
     * 定时任务Runnable,通知当前网页广告可见性
     */
    private SafeRunnable refreshTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            if (webCallback != null) {
                webCallback.onTimerTick();
            }
            if (handler != null) {
                handler.postDelayed(refreshTask, 1000);
            }
        }
    };

    /**
     * 广告是否可见性
     */
    private ViewTreeObserver.OnWindowFocusChangeListener focusListener =
        new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                visible = hasFocus;
            }
        };

    public AdWebView(Context context) {
        this(context, null);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Seeds the flag from current visibility, because no focus event has arrived yet.
        visible = getVisibility() == View.VISIBLE;
        handler = new Handler(Looper.getMainLooper());
        // One preload interface per view, reused across rebinding; setPreloadFlag writes into this
        // same instance.
        jsInterface = new PreloadInterface();
        this.context = context;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setInteract(boolean interact) {
        this.interact = interact;
    }

    public void setSmartH5(boolean smartH5) {
        this.smartH5 = smartH5;
    }

    public void setWebCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    @Override
    public void destroy() {
        removeJavascriptInterface(StringDecryptor.decrypt(new byte[]{}, 135));
        removeJavascriptInterface(StringDecoder.decrypt(new byte[]{}, 252));
        removeJavascriptInterface(StringDecoder.decrypt(new byte[]{}, 76));
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        removeWindowFocusListener();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.destroy();
    }

    /**
     * 绑定广告数据，交互广告用于首次加载h5,启动h5预加载
     */
    public void bindAd(AdItem2 adItem, String positionID, BackUrlInfo backUrlInfo, int adPosition, int sourceId) {
        // The fields are stored before initWebView because the bridge and client callbacks read
        // them later, when the page calls back.
        this.adItem = adItem;
        this.backUrlInfo = backUrlInfo;
        positionId = positionID;
        this.sourceId = sourceId;
        this.adPosition = adPosition;
        // Runs on every bindAd, so binding again registers the bridges and clients again.
        initWebView(getContext(), adItem);
        // In interactive mode the page is loaded, then paused at once, which stops ticks and
        // reports not viewable, and unmuted; ticking starts only when resume is called.
        if (interact) {
            if (adItem.getInteractiveInfo() != null && !TextUtils.isEmpty(adItem.getInteractiveInfo().getUrl())) {
                loadUrl(adItem.getInteractiveInfo().getUrl());
                pause();
                setMute(false);
            }
        } else {
            if (smartH5) {
                String url = adItem.getSmartH5Url();
                if (!TextUtils.isEmpty(url)) {
                    HashMap<String, String> params = new HashMap<>();
                    // A different key/value pair is appended for portrait than for every other
                    // orientation; RequestParams.appendParams merges them into the URL.
                    if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                        params.put(StringDecryptor.decrypt(new byte[]{}, 167), StringDecoder.decrypt(new byte[]{}, 28));
                    } else {
                        params.put(StringDecryptor.decrypt(new byte[]{}, 125), StringDecryptor.decrypt(new byte[]{}, 128));
                    }
                    url = RequestParams.appendParams(url, params);
                }
                // Checked again because the smart H5 URL itself may be empty, in which case
                // nothing is loaded.
                if (!TextUtils.isEmpty(url)) {
                    // The order matters: the preload flag is set to 1, then the preload page is
                    // loaded, and only then the real landing URL.
                    setPreloadFlag(1);
                    loadPreloadPage();
                    loadUrl(url);
                }
            }
        }
    }

    /**
     * 初始化webView
     *
     * @param context 上下文参数
     * @param adItem  广告数据
     */
    private void initWebView(Context context, final AdItem2 adItem) {
        // Defaults to 1 when the ad or its info is missing; JsBridge hands it to
        // ClickGuard.canClick.
        int sourceType = 1;
        if (adItem != null && adItem.getAdInfo() != null) {
            sourceType = adItem.getAdInfo().getSourceType();
        }
        // Interactive ads get only downloadBridge, non-interactive smart H5 ads get JsBridge plus
        // the preload interface, and non-interactive ads without smart H5 get no bridge.
        if (interact) {
            addJavascriptInterface(downloadBridge, StringDecoder.decrypt(new byte[]{}, 229));
        } else {
            if (smartH5) {
                addJavascriptInterface(new JsBridge(this, sourceType), StringDecryptor.decrypt(new byte[]{}, 151));
                addJavascriptInterface(jsInterface, StringDecoder.decrypt(new byte[]{}, 198));
            }
        }
        HtmlWebChromeClient webChromeClient = new HtmlWebChromeClient(context);
        setWebChromeClient(webChromeClient);
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                long contentLength) {
                // The last argument is 0 when isClick() is true and 1 otherwise.
                AdReportUtils.reportDownloadStart(adItem, positionId, isClick() ? 0 : 1);
            }
        });
        // onPageCommitVisible injects the ad's script, built from its script name and params, only
        // for smart H5 ads that have ad info.
        AdWebViewClient mAdWebViewClient = new AdWebViewClient(context, this, this, false, false, adItem) {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                if (smartH5 && adItem != null && adItem.getAdInfo() != null) {
                    //H5页面加载完成，执行JS方法
                    view.evaluateJavascript(
                        JsScriptUtils.buildInjectScript(context, adItem.getAdInfo().getScriptName(),
                            adItem.getAdInfo().getScriptParams()), null);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The base client's handling runs before the callback is told the page finished.
                super.onPageFinished(view, url);
                if (webCallback != null) {
                    webCallback.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Generic load errors and, below, SSL errors both reach the callback as the same
                // onLoadError, after the base client has handled them.
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (webCallback != null) {
                    webCallback.onLoadError();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                if (webCallback != null) {
                    webCallback.onLoadError();
                }
            }
        };
        setWebViewClient(mAdWebViewClient);
    }

    /**
     * 发送点击上报原始及扩展数据
     *
     * @param clickData 点击数据
     */
    private void reportEvent(AdClickData clickData, String reportFrom) {
        // Does nothing when no ad is bound. The CLICK event is sent with -999 in every coordinate
        // slot and with the caller's clickData.adPosition; after that, clickData gets -999
        // coordinates, the shared downloadStatus and adPosition 1 before reportClick.
        if (adItem == null) {
            return;
        }
        AdEventReporter.report(adItem, AdModel.AdEventType.CLICK, -999, -999, -999, -999, -999, -999,
            -999, -999, positionId, clickData.adPosition, null);
        clickData.setDownX(-999).setDownY(-999).setUpX(-999).setUpY(-999).setDownloadStatus(downloadStatus)
            .setPositionId(positionId).setAdId(adItem.getAdId()).setAdPosition(1);
        // The click report type comes from the context and the ad, not from the page.
        int inputType = AdUtils.getClickReportType(context, adItem);
        AdReportUtils.reportClick(adItem, inputType, clickData, String.valueOf(ParserBase.ReportTypes.TYPE_CLICK), false, reportFrom);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is attached only when an observer is available; removeWindowFocusListener
        // applies the same guard.
        if (getViewTreeObserver() != null) {
            getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeWindowFocusListener();
    }

    private void removeWindowFocusListener() {
        if (getViewTreeObserver() != null) {
            getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
        }
    }

    /**
     * 执行下载或跳转
     */
    private int handleDownload(AdClickData clickData) {
        AdAppInfo appInfo = adItem.getAppInfo();
        AdInteractionInfo interactionInfo = adItem.getInteractionInfo();
        String adId = adItem.getAdId();
        clickData.setPositionId(positionId).setAdPosition(adPosition);
        if (interactionInfo != null && 1 == interactionInfo.getType()) {
            AdOpenResult res = AdLaunchUtils.openDeepLink(context, adItem, backUrlInfo, adPosition);
            if (res.success) {
                AdReportUtils.reportDeepLink(adItem, 0, 0, "", positionId, -1, -1, adId);
                return 1;
            } else {
                AdLaunchUtils.openAdDetail(getContext(), adItem, clickData);
                AdReportUtils.reportDeepLink(adItem, 1, res.errorCode, res.errorMessage, positionId, -1, -1, adId);
                return 2;
            }
        }
        if (appInfo != null) {
            if (AdLaunchUtils.isAppInstalled(getContext(), appInfo.getPackageName())) {
                AdItem2 adItem = this.adItem;
                String sourceIdText = String.valueOf(adPosition);
                AdReportUtils.reportEvent(adItem, StringDecryptor.decrypt(new byte[]{}, 66), sourceIdText, "");
                AdLaunchUtils.launchApp(getContext(), appInfo.getPackageName(), this.adItem, positionId, String.valueOf(sourceId), String.valueOf(adPosition));
                downloadStatus = 1;
            } else {
                AdLaunchUtils.openAdDetail(getContext(), adItem, clickData);
                downloadStatus = 2;
            }
        }
        return downloadStatus;
    }

    /**
     * 通知html广告可见性已发生变化
     */
    public void notifyViewable(boolean viewable) {
        if (interact) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decrypt(new byte[]{}, 146),
                    StringDecryptor.decrypt(new byte[]{}, 240));
                jsonObject.put(StringDecoder.decrypt(new byte[]{}, 230), viewable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = jsonObject.toString();
            loadUrl(StringDecoder.decrypt(new byte[]{}, 111) + json + StringDecoder.decrypt(new byte[]{}, 219));
        }
    }

    /**
     * Has no effect unless smart H5 is enabled.
     */
    public void loadPreloadPage() {
        if (smartH5) {
            loadUrl(StringDecryptor.decrypt(new byte[]{}, 135));
        }
    }

    /**
     * Forwards the index to the shared preload interface, only when smart H5 is enabled.
     */
    public void setPreloadFlag(int index) {
        if (smartH5) {
            jsInterface.setPreload(index);
        }
    }

    /**
     * 暂停播放 (仅互动广告)
     */
    public void pause() {
        if (interact) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            notifyViewable(false);
        }
    }

    /**
     * 重新播放 (仅互动广告)
     */
    public void resume() {
        if (interact) {
            if (handler != null) {
                // Clearing first keeps repeated resume calls from stacking two tick chains; the
                // first tick fires after 1000 ms.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(refreshTask, 1000);
            }
            notifyViewable(true);
        }
    }

    /**
     * Same message shape as notifyViewable: a two-entry JSON sent through loadUrl, only for
     * interactive ads.
     */
    public void setMute(boolean muteStatus) {
        if (interact) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decrypt(new byte[]{}, 118),
                    StringDecryptor.decrypt(new byte[]{}, 141));
                jsonObject.put(StringDecryptor.decrypt(new byte[]{}, 204), muteStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = jsonObject.toString();
            loadUrl(StringDecryptor.decrypt(new byte[]{}, 147) + json + StringDecoder.decrypt(new byte[]{}, 17));
        }
    }

    /**
     * 点击上报
     */
    private WebJsBridge downloadBridge = new WebJsBridge() {
        @JavascriptInterface
        public void downloadApp() {
            boolean isH5 = AdTypeUtils.isH5Ad(adItem);
            AdClickData clickData = new AdClickData().setAutoClick(false).setPositionId(positionId).setAdId(adItem.getAdId())
                .setBackUrlInfo(backUrlInfo).setAdPosition(adPosition).setSourceId(sourceId).setView(AdWebView.this);
            adItem.recordClick();
            int actionType = DownloadUtils.handleInteractDownload(AdWebView.this.getContext(), adItem, clickData);
            if (webCallback != null) {
                webCallback.onDownloadClick(actionType, isH5, AdModel.ClickSource.WEB);
            }
        }

        @JavascriptInterface
        public Boolean isViewable() {
            return AdWebView.this.getVisibility() == View.VISIBLE && visible;
        }

        @JavascriptInterface
        public void reportAdEvent(String type, String data) {
            // Passes the page's event type and data through unchanged.
            AdReportUtils.reportJsEvent(adItem, type, data);
        }
    };

    /**
     * Keeps the web view and source type so that every click entry point can first ask ClickGuard
     * whether a click is allowed.
     */
    public final class JsBridge {
        private CommonWebView webView;
        private int sourceType;

        public JsBridge(CommonWebView webView, int sourceType) {
            this.webView = webView;
            this.sourceType = sourceType;
        }

        @JavascriptInterface
        public String getDownloadBtnStr() {
            String status = "";
            try {
                status = AdUtils.getDownloadBtnText(context, adItem);
            } catch (Exception e) {
                VOpenLog.w(StringDecryptor.decrypt(new byte[]{}, 51), StringDecoder.decrypt(new byte[]{}, 153) + e.getMessage());
            }
            return status;
        }

        @JavascriptInterface
        public void streamDownloadApp() {
            if (!ClickGuard.canClick(sourceType, this.webView)) {
                return;
            }
            ClickHandler.register(adItem, clickListener);
            downloadStatus = -1;
            boolean isH5 = AdTypeUtils.isH5Ad(adItem);
            AdClickData clickData = new AdClickData().setPositionId(positionId).setSourceId(sourceId).setAdPosition(adPosition).setView(AdWebView.this);
            if (DownloadUtils.isDirectDownload(adItem)) {
                downloadStatus = DownloadUtils.startDirectDownload(context, adItem, from, clickData);
            } else {
                clickData.setH5Ad(isH5);
                downloadStatus = handleDownload(clickData);
            }

            clickData.setDownloadStatus(downloadStatus).setClickType(-1).setClickArea(2);
            clickData.setClickSource(AdModel.ClickSource.WEB);
            reportEvent(clickData, StringDecryptor.decrypt(new byte[]{}, 245));
        }

        @JavascriptInterface
        public void streamDownloadApp(int clickAreaType, boolean isH5) {
            if (!ClickGuard.canClick(sourceType, this.webView)) {
                return;
            }
            ClickHandler.register(adItem, clickListener);
            downloadStatus = -1;
            AdClickData clickData = new AdClickData().setPositionId(positionId).setSourceId(sourceId).setAdPosition(adPosition).setView(AdWebView.this);
            if (DownloadUtils.isDirectDownload(adItem)) {
                downloadStatus = DownloadUtils.startDirectDownload(context, adItem, from, clickData);
            } else {
                clickData.setH5Ad(isH5);
                downloadStatus = handleDownload(clickData);
            }
            clickData.setDownloadStatus(downloadStatus).setClickSource(AdModel.ClickSource.WEB).setClickType(-1).setClickArea(clickAreaType);

            reportEvent(clickData, StringDecryptor.decrypt(new byte[]{}, 13));
        }

    }

    /**
     * The component-layout methods below map the component interface calls straight onto this
     * view's own layout and measure methods.
     */
    @Override
    public void onComLayout(boolean b, int i, int i1, int i2, int i3) {
        onLayout(b, i, i1, i2, i3);
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void loadUrl(String s) {
        super.loadUrl(s);
    }

    @Override
    public void comLayout(int i, int i1, int i2, int i3) {
        layout(i, i1, i2, i3);
    }

    @Override
    public void measureComponent(int i, int i1) {
        measure(i, i1);
    }

    @Override
    public void onComMeasure(int i, int i1) {
        onMeasure(i, i1);
    }
}
