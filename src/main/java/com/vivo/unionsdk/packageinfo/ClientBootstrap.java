/*
 * Holds two start-up checks: one schedules a background manifest check, and one confirms that two
 * public interfaces still carry their expected canonical names.
 */
package com.vivo.unionsdk.packageinfo;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.session.SdkManager;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ClientBootstrap {

    /**
     * Runs ManifestCheckTask on a worker thread only when SdkManager reports self-check enabled
     * and the environment is not dynamic; otherwise it does nothing.
     */
    public static void startDynamicTaskIfNeeded(final Context context) {
        if (SdkManager.getInstance().isSelfCheck() && !Helpers.isDynamicEnv()) {
            String about = StringDecoder.decode(new byte[0], 186) + Helpers.isDynamicEnv();
            LOG.i(StringDecryptor.decryptBase64(new byte[0], 220), about);
            ThreadUtils.runOnWorkerThread(new ManifestCheckTask(context));
        }
    }

    /**
     * Throws RuntimeException if ISdkClient or IClientPolicy has a canonical name different from
     * its expected string, for example after an interface is renamed or moved to another package.
     */
    public static void verifyClientInterfaces() {
        String sdkClientCanonicalName = ISdkClient.class.getCanonicalName();
        boolean valid = TextUtils.equals(StringDecryptor.decryptBase64(new byte[0], 40), sdkClientCanonicalName);
        String clientPolicyCanonicalName = IClientPolicy.class.getCanonicalName();
        boolean valid1 = TextUtils.equals(StringDecoder.decode(new byte[0], 84), clientPolicyCanonicalName);
        if (!valid || !valid1) {
            throw new RuntimeException(StringDecryptor.decryptBase64(new byte[0], 140));
        }
    }
}
