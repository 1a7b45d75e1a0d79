/*
 * Checks BidReporter's exposure reporting. A call without ad data stores report 1408004 and marks
 * the position and bidding object as reported. With the once-only setting on, the second call
 * leaves the count two above the start. With it off, building the priced URL ends in
 * UnsatisfiedLinkError under Robolectric.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qq.e.comm.pi.IBidding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ad.AdData;
import app.config5.ConfigManager;
import app.crypto.StringDecryptor;
import app.event.RecordStore;
import app.event.ReportEvent;

@RunWith(RobolectricTestRunner.class)
public class BidReporterTest {

    @Test
    public void exposureIsReportedOnceWhenTheSettingAsksAndStopsAtTheNativePriceEncryption() {
        // An empty anonymous IBidding serves as the object paired with the position to form the
        // reported key.
        IBidding bidding = new IBidding() {
        };
        AdData ad = new AdData();
        ad.exposureUrl = "http://127.0.0.1:1/exp?price=__PRICE__";
        List<ReportEvent> events = RecordStore.getInstance().reportStore.items;
        int before = events.size();

        BidReporter.reportExposure(100, 1, null, "pos", null, bidding);
        assertTrue(BidReporter.isReported("pos", bidding));
        assertEquals(1408004, events.get(before).eventId);

        // once-only on: a reported key sends nothing more
        String onceKey = StringDecryptor.decryptBase64(new byte[]{}, 158);
        // The setting is added just before the one call and removed right after, so the next call
        // runs with it off.
        ConfigManager.getInstance().config.values.put(onceKey, "1");
        BidReporter.reportExposure(100, 1, ad, "pos", null, bidding);
        ConfigManager.getInstance().config.values.remove(onceKey);
        assertEquals(before + 2, events.size());

        // otherwise the price goes into the URL through the native encryption, not in the source
        try {
            // With the setting off and an exposure URL holding __PRICE__, the call reaches a
            // native method that has no library linked here, so the expected outcome is
            // UnsatisfiedLinkError.
            BidReporter.reportExposure(100, 1, ad, "pos", null, bidding);
            fail();
        } catch (UnsatisfiedLinkError expected) {
        }
    }
}
