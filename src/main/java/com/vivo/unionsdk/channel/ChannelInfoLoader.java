/*
 * Reads the app's own channel value from its installed APK off the caller's thread and delivers it
 * to a callback. loadChannel wraps the package name and callback in a ChannelReadTask. That task
 * finds the APK through the package manager, asks ChannelReaderUtil which read mode applies, and
 * reads with the matching reader. The callback gets the channel string, or an empty string when
 * reading throws or when the result is rejected while the bootstrap reports enabled.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.session.UnionSdkBootstrap;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ChannelInfoLoader {

    /**
     * 读取渠道信息
     */
    public static void loadChannel(Context context, ChannelInfoCallback channelInfoCallback) {
        // The task goes to ThreadUtils.runOnWorkerThread, so the result comes back only through
        // the callback and never as a return value.
        ThreadUtils.runOnWorkerThread(new ChannelReadTask(context, context.getPackageName(), channelInfoCallback));
    }

    public static class ChannelReadTask extends SafetyTask {

        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback callback;

        public ChannelReadTask(Context context, String packageName, ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void doTask() {
            // With no callback there is nowhere to deliver a result, so the APK is not read at
            // all.
            if (callback == null) {
                return;
            }
            String channel = "";
            try {
                // getApplicationInfo throws NameNotFoundException for an unknown package, and the
                // catch below turns that into an empty result.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                File file = new File(applicationInfo.sourceDir);
                // The mode picks the reader. Mode 1 uses V1ChannelReader, mode 2 uses
                // V2ChannelReader, and any other value keeps the ChannelReaderUtil result from the
                // next line.
                int readMode = ChannelReaderUtil.getMode(file, packageName);
                ChannalInfo channalInfo = ChannelReaderUtil.readChannel(file, packageName);
                if (readMode == 1) {
                    channalInfo = V1ChannelReader.readChannel(file, packageName);
                } else if (readMode == 2) {
                    channalInfo = V2ChannelReader.readChannl(file, packageName);
                }
                // A result whose isRight() is false is only logged, with channel left empty, when
                // the bootstrap is enabled. Otherwise the else branch takes getChannel() from it
                // whatever isRight() says.
                if (!channalInfo.isRight() && UnionSdkBootstrap.getInstance().isEnabled()) {
                    if (channalInfo.mException != null) {
                        LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 150), channalInfo.mException);
                    } else {
                        LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 213));
                    }
                } else {
                    channel = channalInfo.getChannel();
                    LOG.i(StringDecryptor.decryptBase64(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 53) + channel);
                }
                callback.onReadResult(channel);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decryptBase64(new byte[]{}, 94), StringDecryptor.decryptBase64(new byte[]{}, 96), e);
                // Any exception, including a null result from a reader, ends with an empty
                // channel.
                callback.onReadResult("");
            }
        }
    }
}
