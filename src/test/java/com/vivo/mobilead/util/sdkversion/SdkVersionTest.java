package com.vivo.mobilead.util.sdkversion;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The other ad networks' SDKs are not in this app, so none matches the version the ad SDK expects. */
@RunWith(RobolectricTestRunner.class)
public class SdkVersionTest {

    @Test
    public void absentNetworkSdksDoNotMatch() {
        assertFalse(GdtSdkChecker.isSdkVersionMatch());
        assertFalse(KsSdkChecker.isSdkVersionMatch());
        assertFalse(TtSdkChecker.isSdkVersionMatch());
    }
}
