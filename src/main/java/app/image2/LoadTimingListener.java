/*
 * Wraps another ImageLoadListener and, when a load succeeds, reports how long it took since this
 * wrapper was created, the file size and the URL, and then forwards the callback. Failures are
 * forwarded without a report, and a null delegate is allowed.
 */
package app.image2;

import android.widget.ImageView;

import app.event.EventDispatcher;
import app.event.JsonParams;
import app.event.ReportEvent2;

public class LoadTimingListener implements ImageLoadListener {
    public final ImageLoadListener delegate;
    public final long startTime;

    public LoadTimingListener(ImageLoadListener imageLoadListener) {
        this.delegate = imageLoadListener;
        // Timing starts here, so a wrapper reused for several loads measures each one from its
        // creation.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void loadImage(String str, ImageView imageView, ImageResult imageResult) {
        // Reporting runs first; the delegate is called only after reportLoad returns.
        reportLoad(str, imageResult, this.startTime);
        if (this.delegate != null) {
            this.delegate.loadImage(str, imageView, imageResult);
        }
    }

    @Override
    public void onLoadFailed(String str, int i, Exception exception) {
        if (this.delegate != null) {
            this.delegate.onLoadFailed(str, i, exception);
        }
    }

    public final void reportLoad(String imageUrl, ImageResult result, long startTimestamp) {
        if (!result.isFailed()) {
            // This holds the current time; the elapsed value is taken below, so a start of 1000
            // and a now of 1450 gives 450 ms.
            long duration = System.currentTimeMillis();
            if (startTimestamp > 0) {
                int mode;
                // The disk cache is checked before the memory cache, and the event code depends on
                // which source served the image.
                if (result.isFromDiskCache()) {
                    mode = 2130004;
                } else if (result.isFromMemoryCache()) {
                    mode = 2130003;
                } else {
                    mode = 2130001;
                }

                ReportEvent2 event = new ReportEvent2(mode);
                event.setLoadTime(duration - startTimestamp);
                // Integer division truncates, so 1500 bytes gives 1 and anything under 1024 bytes
                // gives 0.
                event.setSizeKb((int) (result.getFile().length() / 1024));

                JsonParams params = new JsonParams();
                params.put("", imageUrl);

                event.setParams(params);
                EventDispatcher.dispatchRequest(event);
            }
        }
    }
}
