package com.vivo.unionsdk.packageinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The self-check of the app's manifest against the SDK's component list. */
@RunWith(RobolectricTestRunner.class)
public class ManifestCheckTaskTest {

    /** The component list is not among the app's assets: the check reports that, it does not pass. */
    @Test(expected = IllegalArgumentException.class)
    public void aMissingComponentListIsReported() {
        new ManifestCheckTask(RuntimeEnvironment.getApplication()).doTask();
    }
}
