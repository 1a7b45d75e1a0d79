/*
 * Wraps one ad in a RelativeLayout. At construction it picks a renderer from the ad's video data
 * and adds that renderer's view as the only child. Afterwards it exposes the renderer's download
 * task, spec and listener hook through type checks on that renderer. The renderer is chosen once
 * and never replaced, so every accessor reflects that first choice.
 */
package ad.container;

import app.state.StateBase;

import renderer.NativeAdRenderer;
import renderer.TemplateAdRenderer;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.comm.plugin.download.o0OOOOoo_2;

import video.VideoAdRenderer;

import app.ad.AdData;

import app.event.EventDispatcher;
import app.event.ReportParams;

import ad.render.AdRenderer;
import ad.render.AdRendererWithListener;

import spec.AdSpec;

import ad.listener.AdEventDispatcher;

public class ContainerLayout extends RelativeLayout {

    /**
     * Assigned once in build and never null after construction, because each of the three branches
     * creates a renderer with new.
     */
    private AdRenderer renderer;

    public ContainerLayout(Context context, AdData ad, StateBase session) {
        super(context);
        build(ad, session);
    }

    private void build(AdData ad, StateBase session) {
        removeAllViews();
        // The order of the checks decides the renderer. An ad whose video spec reports video goes
        // to NativeAdRenderer even when isVideoAd is also true. An ad with a null or non-video
        // spec and isVideoAd true goes to VideoAdRenderer. Every other ad goes to
        // TemplateAdRenderer.
        if (ad.getVideoSpec() != null && ad.getVideoSpec().isVideo()) {
            renderer = new NativeAdRenderer(getContext(), ad, session);
        } else if (ad.isVideoAd()) {
            renderer = new VideoAdRenderer(getContext(), ad, session);
        }else {
            renderer = new TemplateAdRenderer(getContext(), ad, session);
        }
        View view = renderer.getView();
        // When the renderer gives no view, the layout stays childless and the constructor still
        // completes, so callers cannot assume a child exists.
        if(view != null) {
            addView(view);
        } else {
            // 无可用视图时上报
            EventDispatcher.sendWithSessionId(9411102, ReportParams.fromAdData(ad), 3);
        }
    }

    /**
     * Despite its name, this returns the download task, and only for VideoAdRenderer or
     * TemplateAdRenderer. A container built with NativeAdRenderer yields null.
     */
    public o0OOOOoo_2 getAdData() {
        if(renderer instanceof  VideoAdRenderer) {
           return ((VideoAdRenderer)renderer).getDownloadTask();
        } else if (renderer instanceof TemplateAdRenderer) {
            return ((TemplateAdRenderer)renderer).getDownloadTask();
        }
        return null;
    }

    /**
     * Returns null unless the chosen renderer implements AdRendererWithListener.
     */
    public AdSpec getAdSpec() {
        if(renderer instanceof AdRendererWithListener) {
            return ((AdRendererWithListener)renderer).getAdSpec();
        }
        return null;
    }

    /**
     * Silently does nothing when the renderer lacks listener support, so the dispatcher may never
     * be attached.
     */
    public void setAdListener(AdEventDispatcher dispatcher) {
        if(renderer instanceof AdRendererWithListener) {
            ((AdRendererWithListener)renderer).setAdListener(dispatcher);
        }
    }

    public AdRendererWithListener getAdRenderer() {
        if(renderer instanceof AdRendererWithListener) {
            return (AdRendererWithListener) renderer;
        }
        return null;
    }


}
