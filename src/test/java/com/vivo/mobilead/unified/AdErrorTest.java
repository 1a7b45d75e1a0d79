/*
 * Checks how an ad load failure is described and delivered. AdErrorNotifier.fillAdErrorDetails
 * fills an AdError's code, message and sub-message from a code, and the notify methods hand one
 * VivoAdError to each listener kind. ErrorMessages maps numeric codes to messages, with or without
 * a default. Banner, interstitial and reward-video listeners are called at once. Float-icon,
 * native-express and exit-float listeners are reached only after the main looper runs, so the
 * first test counts before and after idling it.
 */
package com.vivo.mobilead.unified;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error.AdErrorNotifier;
import com.vivo.mobilead.unified.base.message.ErrorMessages;
import com.vivo.mobilead.unified.exitFloat.ExitFloatAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/** Reporting an ad load failure; error codes and messages. */
@RunWith(RobolectricTestRunner.class)
public class AdErrorTest {

    @Test
    public void failureReachesEachListenerKindWithDetailsFilled() {
        // The detail starts at code 0 with no message, which shows that fillAdErrorDetails writes
        // the code it is given (2) rather than keeping the old one.
        AdError detail = new AdError(0, null, null, null);
        AdErrorNotifier.fillAdErrorDetails(detail, 2);
        // This VivoAdError, built from the filled detail, is the one object sent to every
        // listener, so each received error must carry code 2.
        VivoAdError error = new VivoAdError(detail.getCode(), detail.getMessage());
        assertEquals(2, detail.getCode());
        assertEquals(StringDecoder.decode(new byte[]{}, 15), detail.getMessage());
        assertEquals(StringDecryptor.decryptBase64(new byte[]{}, 149), detail.getSubMsg());

        List<VivoAdError> got = new ArrayList<>();
        // A method reference can be cast to a listener type only where that type has a single
        // abstract method. The interstitial and reward listeners declare several callbacks, so
        // helper methods build those two.
        AdErrorNotifier.notifyBannerAdFailed((UnifiedVivoBannerAdListener) got::add, error);
        AdErrorNotifier.notifyInterstitialAdFailed(interstitial(got), error);
        AdErrorNotifier.notifyRewardVideoAdFailed(reward(got), error);
        // All three of these deliveries happen synchronously, before any main-looper work.
        assertEquals(3, got.size());
        AdErrorNotifier.notifyFloatIconAdFailed((UnifiedVivoFloatIconAdListener) got::add, error);
        AdErrorNotifier.notifyNativeExpressAdFailed((UnifiedVivoNativeExpressAdListener) got::add, error);
        AdErrorNotifier.notifyExitFloatAdFailed((ExitFloatAdListener) got::add, error);
        assertEquals(3, got.size()); // the last three go through the main-thread dispatcher
        // Running the queued main-looper tasks delivers the three posted failures, bringing the
        // count to six.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, got.size());
        for (VivoAdError e : got) {
            assertEquals(2, e.getCode());
        }
    }

    // A server code 4012..4015 stands for sub-code 2..5 but leaves the main code as it was.
    @Test
    public void serverCodeMapsToSubCodeOnly() {
        // The main code 40218 must survive the fill. 4013 lies in 4012..4015 and becomes sub-code
        // 4013 - 4010 = 3.
        AdError detail = new AdError(40218, "m", null, null);
        AdErrorNotifier.fillAdErrorDetails(detail, 4013);
        assertEquals(40218, detail.getCode());
        assertEquals(3, detail.getSubCode());
        assertEquals(StringDecoder.decode(new byte[]{}, 75), detail.getSubMsg());
    }

    @Test
    public void messageOfKnownAndUnknownCodes() {
        assertEquals(StringDecoder.decode(new byte[]{}, 91), ErrorMessages.getMessage(20001));
        assertEquals(StringDecryptor.decryptBase64(new byte[]{}, 209), ErrorMessages.getMessage(20004));
        // getMessage has a message for 20004, yet getMessageOrDefault still returns the default
        // for it. For code 5 it returns a stored message, so the two methods do not cover the same
        // codes.
        assertEquals("fallback", ErrorMessages.getMessageOrDefault(20004, "fallback"));
        assertEquals(StringDecoder.decode(new byte[]{}, 218), ErrorMessages.getMessageOrDefault(5, "fallback"));
    }

    /**
     * Builds an interstitial listener that records only failures into the given list; its other
     * callbacks do nothing.
     */
    private static UnifiedVivoInterstitialAdListener interstitial(List<VivoAdError> got) {
        return new UnifiedVivoInterstitialAdListener() {
            public void onAdReady() {}
            public void onAdFailed(VivoAdError error) { got.add(error); }
            public void onAdClick() {}
            public void onAdShow() {}
            public void onAdClose() {}
        };
    }

    /**
     * Builds a reward-video listener that records only failures into the given list; its other
     * callbacks do nothing.
     */
    private static UnifiedVivoRewardVideoAdListener reward(List<VivoAdError> got) {
        return new UnifiedVivoRewardVideoAdListener() {
            public void onAdFailed(VivoAdError error) { got.add(error); }
            public void onAdClick() {}
            public void onAdShow() {}
            public void onAdClose() {}
            public void onRewardVerify() {}
        };
    }
}
