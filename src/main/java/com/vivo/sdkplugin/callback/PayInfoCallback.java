/*
 * An interface whose single method receives one VivoPayInfo object.
 */
package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

public interface PayInfoCallback {

    void onPayInfo(VivoPayInfo info);
}
