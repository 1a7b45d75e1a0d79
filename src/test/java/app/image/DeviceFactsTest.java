/*
 * Points the shadowed ConnectivityManager at a series of mobile subtypes and checks the network
 * generation NetworkUtils reports for each, then checks the redirect test. It then checks
 * TabletDetector before and after the resource qualifiers are switched to a smallest width of
 * 600dp. The final check is the debuggable flag.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.network.NetworkType;

@RunWith(RobolectricTestRunner.class)
public class DeviceFactsTest {

    @Test
    public void networkGenerationAndScreenClass() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each row pairs a telephony subtype with an index into types. For example, {UMTS, 1}
        // expects types[1], NET_3G, and an unknown subtype expects UNKNOWN.
        int[][] subtypes = {{TelephonyManager.NETWORK_TYPE_LTE, 0}, {TelephonyManager.NETWORK_TYPE_UMTS, 1},
                {TelephonyManager.NETWORK_TYPE_GPRS, 2}, {TelephonyManager.NETWORK_TYPE_UNKNOWN, 3}};
        NetworkType[] types = {NetworkType.NET_4G, NetworkType.NET_3G, NetworkType.NET_2G, NetworkType.UNKNOWN};
        for (int[] subtype : subtypes) {
            // A new connected mobile NetworkInfo is installed for each subtype, so every lookup
            // reads only that row's subtype.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, subtype[0], true, NetworkInfo.State.CONNECTED));
            assertEquals(types[subtype[1]], NetworkUtils.networkTypeOf(cm));
        }
        // 302 counts as a redirect. 304, although a 3xx code, does not.
        assertTrue(NetworkUtils.isRedirectCode(302));
        assertFalse(NetworkUtils.isRedirectCode(304));

        assertFalse(TabletDetector.isTablet());
        assertFalse(TabletDetector.isSmallestWidthAtLeast600(app));
        // Changing qualifiers changes the configuration, which is why the application is fetched
        // again on the next line rather than reusing app.
        RuntimeEnvironment.setQualifiers("sw600dp");
        assertTrue(TabletDetector.isSmallestWidthAtLeast600(RuntimeEnvironment.getApplication()));
        // Detection is run again after the qualifier change and before isTablet is checked, so
        // isTablet reports the class found by the latest detection.
        TabletDetector.detectScreenClass();
        assertTrue(TabletDetector.isTablet());
        assertFalse(DebugUtil.isDebuggable());
    }
}
