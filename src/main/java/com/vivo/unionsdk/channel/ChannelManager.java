/*
 * Keeps one process-wide channel info string, loaded from ChannelStore or read over the network,
 * and hands it to registered callbacks once it has been checked. init must run first because it
 * sets the context the other paths use. A read result arrives through onReadResult, is saved, sent
 * to the server and, if callbacks are waiting, checked with ChannelQuery, whose answer sets
 * channelStatus before the callbacks run once on the main thread.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientInternals;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ChannelManager implements ChannelInfoCallback {

    /**
     * Set once a channel result is known, either from storage in init or from the first
     * onReadResult; later reads are ignored while it stays set.
     */
    private AtomicBoolean resultReceived = new AtomicBoolean(false);
    private AtomicBoolean requesting = new AtomicBoolean(false);
    // When 1, callbacks receive the stored channel info.
    private int channelStatus = 0;
    private String channelInfo;
    private String lastResult = null;
    private List<ChannelInfoCallback> callbacks = new Vector<>();
    private Context context;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    @Override
    public void onReadResult(String result) {
        // The in-flight flag is cleared before the duplicate check, so a later fetchChannelInfo
        // can start a new read even when this result is dropped.
        requesting.set(false);
        LOG.d(StringDecoder.decode(new byte[]{}, 206), StringDecryptor.decrypt(new byte[]{}, 73) + callbacks.size());
        if (resultReceived.get()) {
            LOG.d(StringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 156));
            return;
        }
        resultReceived.set(true);
        this.channelInfo = result;
        ChannelStore.getInstance(context).setChannelInfo(this.channelInfo);
        sendChannelInfo();
        // Callbacks registered before any result waited without a query, so the check starts for
        // them here.
        if (callbacks.size() > 0) {
            requestChannelInfo();
        }
    }

    /**
     * Does nothing when info is already held, before init has set the context, or while a read is
     * running; otherwise it clears the received flag so the coming result is accepted.
     */
    public void fetchChannelInfo() {
        if (!TextUtils.isEmpty(channelInfo)) {
            return;
        }
        if (context == null) {
            return;
        }
        if (requesting.get()) {
            return;
        }
        resultReceived.set(false);
        requesting.set(true);
        NetChannelReader.getChannelInfo(context, context.getPackageName(), ChannelManager.this);
    }


    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.channelInfo = ChannelStore.getInstance(this.context).getChannelInfo();
        if (TextUtils.isEmpty(channelInfo)) {
            ChannelInfoLoader.loadChannel(this.context, this);
        } else {
            LOG.d(StringDecoder.decode(new byte[]{}, 158), StringDecryptor.decrypt(new byte[]{}, 133));
            resultReceived.set(true);
            // A stored status of 1 lets later callbacks get the info without a new query.
            channelStatus = ChannelStore.getInstance(this.context).getChannelStatus();
        }
    }

    public void registerCallback(ChannelInfoCallback callback) {
        this.callbacks.add(callback);
        if (resultReceived.get()) {
            // Status 1 means the info was already confirmed, so callbacks are notified at once and
            // the posted task supplies channelInfo; any other status runs a fresh query.
            if (channelStatus == 1) {
                notifyCallbacks(lastResult);
            } else {
                requestChannelInfo();
            }
        } else {
            LOG.d(StringDecoder.decode(new byte[]{}, 141), StringDecryptor.decrypt(new byte[]{}, 44));
        }
    }

    private void requestChannelInfo() {
        if (TextUtils.isEmpty(channelInfo)) {
            notifyCallbacks((String) null);
        } else {
            ChannelQuery.queryChannel(context.getPackageName(), channelInfo, new ResultCallback() {
                @Override
                public void onResult(int resultCode, String data) {
                    // Code 1 is the only outcome written to ChannelStore; codes other than 0 and 1
                    // also report an event carrying the code.
                    switch (resultCode) {
                        case 0:
                            channelStatus = 2;
                            break;
                        case 1:
                            channelStatus = 1;
                            ChannelStore.getInstance(context).setChannelStatus(1);
                            break;
                        default:
                            channelStatus = 0;
                            String[] params = new String[1];
                            params[0] = String.valueOf(resultCode);
                            PayReporter.reportEvent(context,
                                    StringDecryptor.decrypt(new byte[]{}, 65), params);
                            break;
                    }
                    notifyCallbacks(data);
                }
            });

        }
    }

    private void sendChannelInfo() {
        if (!TextUtils.isEmpty(this.channelInfo)
                && !DynamicClientInternals.getInstance().isStandalone()) {
            SendChannelInfoCommand command = new SendChannelInfoCommand();
            command.setParams(channelInfo);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            LOG.d(StringDecoder.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 252) + channelInfo);
        }
    }

    private void notifyCallbacks(String result) {
        if (callbacks.size() == 0) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null result reaches callbacks as the empty string, unless status 1 replaces it
                // with the stored info.
                String resultParam = result == null ? "" : result;
                if (channelStatus == 1) {
                    resultParam = channelInfo;
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    callbacks.get(i).onReadResult(resultParam);
                }
                // Clearing after the loop makes each registration one-shot, so a callback must
                // register again to hear a later result.
                callbacks.clear();
                LOG.d(StringDecoder.decode(new byte[]{}, 3), StringDecryptor.decrypt(new byte[]{}, 12) + resultParam);
            }
        });

    }


    public interface ResultCallback {
        void onResult(int code, String res);
    }

    /**
     * The nested class is initialized on the first getInstance call, creating the single
     * ChannelManager then.
     */
    public static class InstanceHolder {
        private static final ChannelManager instance = new ChannelManager();

        public static ChannelManager getInstance() {
            return InstanceHolder.instance;
        }
    }
}
