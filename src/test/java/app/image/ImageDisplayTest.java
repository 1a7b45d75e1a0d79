/*
 * Serves a PNG from a local MockWebServer and drives ImageDisplayer through a listener, polling
 * the main looper until a result or a failure code arrives. The first test checks that the image
 * is sampled down to the 50-pixel view, then served from memory with no second request, and that
 * each case records its own stat event. The second test checks that a download cut off mid-body
 * fails, and that the next display fetches from the server again instead of using a disk copy.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.List;

import app.event.Event;
import app.event.RecordStore;
import app.image2.ImageDisplayer;
import app.image2.ImageLoadListener;
import app.image2.ImageResult;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class ImageDisplayTest {
    /**
     * Holds the ImageResult on success or the Integer code on failure. Null means no callback has
     * arrived yet.
     */
    private Object outcome;

    private final ImageLoadListener listener = new ImageLoadListener() {
        @Override
        public void loadImage(String url, ImageView imageView, ImageResult result) {
            outcome = result;
        }

        @Override
        public void onLoadFailed(String url, int code, Exception exception) {
            outcome = code;
        }
    };

    /**
     * Polls at most 200 times at 25 ms, about 5 seconds, idling the main looper each round so
     * callbacks posted there can run. Returns null if nothing arrived in time.
     */
    private Object display(String url, ImageView view) throws InterruptedException {
        // Cleared first so an earlier call's outcome is not taken for this one.
        outcome = null;
        ImageDisplayer.getInstance().displayImage(url, view, listener, DisplayOptionsFactory.create("test"));
        for (int i = 0; i < 200 && outcome == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    private ImageView newView() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Fixed 50x50 layout params give the displayer a target size to sample the bitmap to.
        view.setLayoutParams(new ViewGroup.LayoutParams(50, 50));
        return view;
    }

    /**
     * Returns the id of the newest recorded stat event. It throws if no event has been recorded.
     */
    private int lastStatEvent() {
        List<Event> stats = RecordStore.getInstance().statStore.items;
        return stats.get(stats.size() - 1).eventId;
    }

    private static MockResponse png() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 200x100 bitmap: fitted to the 50-wide view it decodes at 50 pixels wide, a factor of
        // 4, as asserted below.
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
    }

    @Test
    public void servedImageIsSampledToTheViewThenComesFromMemory() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(png());
        // Binds to loopback on a free port chosen by the system.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String url = server.url("/a.png").toString();

        ImageView view = newView();
        ImageResult result = (ImageResult) display(url, view);
        assertFalse(result.isFromDiskCache() || result.isFromMemoryCache());
        assertEquals(50, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        assertEquals(2130001, lastStatEvent());

        ImageView second = newView();
        // A fresh view with the same URL should be served from the memory cache, and a different
        // stat event id is expected for that hit.
        assertEquals(true, ((ImageResult) display(url, second)).isFromMemoryCache());
        assertEquals(2130003, lastStatEvent());
        // A count of one shows the second display never reached the server.
        assertEquals(1, server.getRequestCount());
        server.shutdown();
    }

    @Test
    public void aBrokenDownloadFailsAndIsFetchedAgainNextTime() throws Exception {
        MockWebServer server = new MockWebServer();
        // A 50000-byte body is sent in 1000-byte chunks, and the server drops the connection
        // partway through it.
        server.enqueue(new MockResponse().setChunkedBody("x".repeat(50000), 1000)
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        server.enqueue(png());
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String url = server.url("/b.png").toString();
        assertEquals(ImageDisplayer.ERROR_LOAD, display(url, newView()));
        // The second attempt is not from disk, and the request count of 2 confirms it went back to
        // the server rather than using anything from the broken body.
        assertFalse(((ImageResult) display(url, newView())).isFromDiskCache());
        assertEquals(2, server.getRequestCount());
        server.shutdown();
    }
}
