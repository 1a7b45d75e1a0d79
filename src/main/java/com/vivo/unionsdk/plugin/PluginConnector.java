/*
 * Connects the host app to a separately installed plugin service over AIDL and turns the plugin's
 * login, payment and command callbacks into SdkManager and CommandClient calls. connect()
 * optionally opens a plugin activity, then binds to the service after a short delay, and
 * bindWithRetry() retries the binding up to a fixed limit. Once the service is connected, the
 * callbacks are registered in one of two ways, chosen by comparing pluginVersion with 600. After a
 * disconnect, the reconnecting flag makes the next connection resend a reconnect command, restore
 * the cached login message and flush any pending command. All callback results are posted to the
 * main looper before they reach SdkManager.
 */
package com.vivo.unionsdk.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.message.MessageCache;
import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.session.SdkManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PluginConnector extends PluginConnectorBase {
    /**
     * Caps retryCount: bindWithRetry gives up and reports result 3 once this many counted attempts
     * have failed in a row.
     */
    private static final int MAX_BIND_ATTEMPTS = 3;
    /**
     * Set only after startPluginActivity actually starts the activity, so a retry chain launches
     * it at most once; it is cleared again when binding succeeds or the retries run out.
     */
    private boolean activityLaunched = false;
    private int pluginVersion = 0;
    private ExecuteServiceAIDL executeService;
    /**
     * Set by onServiceDisconnected and cleared at the end of a successful onServiceConnected; it
     * picks between the first-connect and restore-after-reconnect paths.
     */
    private boolean reconnecting = false;
    /**
     * Held until the next reconnecting onServiceConnected, which sends it and then clears it; a
     * newer sendCommand call overwrites any command not yet sent.
     */
    private BaseCommand pendingCommand = null;
    /**
     * Bound to the context's main looper in the constructor, so every posted callback and the
     * delayed bind in connect run on the UI thread.
     */
    private Handler mainHandler;
    /**
     * Counts binding attempts made through bindWithRetry; connect reads it to decide whether to
     * start retrying after its first bind.
     */
    private int retryCount;

    /**
     * A pluginVersion below 600 uses the per-callback registration and counts as legacy; 600 and
     * above register the single IClient, and 620 is the threshold for isVersionBelow620.
     */
    private static final int VERSION_LOW_THRESHOLD = 600;
    private static final int VERSION_ADVANCED_THRESHOLD = 620;

    /**
     * Receives bind results from bindToPlugin; one instance is reused for every bind attempt,
     * including the rebinds that follow a disconnect.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Cached so getExecuteService and registerClient can reach the plugin; it is reset to
            // null on disconnect.
            executeService = ExecuteServiceAIDL.Stub.asInterface(iBinder);

            try {
                // Older plugins register each callback separately; newer ones use a single client
                if (pluginVersion < VERSION_LOW_THRESHOLD) {
                    // Legacy path: passes the three stub callbacks and the current screen
                    // orientation, so results come back through accountCallBack, payCallBack and
                    // singlePayCallBack.
                    executeService.registerCallBack(
                            context.getPackageName(),
                            accountCallBack,
                            payCallBack,
                            context.getResources().getConfiguration().orientation,
                            singlePayCallBack
                    );
                } else {
                    // Newer path: all server results arrive through client.doCommandCallback, and
                    // appId and callBackType come from PluginConnectorBase.
                    executeService.registerClient(
                            client,
                            context.getPackageName(),
                            appId, callBackType, 4771
                    );
                    executeService.registerProcessDeath(
                            new Binder(),
                            context.getPackageName()
                    );
                }
            } catch (RemoteException e) {

                // A failed registration logs the launch flag and retry count and rebinds; the
                // early return skips the listener and leaves reconnecting unchanged for the next
                // connection.
                String retryState = StringDecoder.decode(new byte[]{}, 19) + activityLaunched
                        + StringDecoder.decode(new byte[]{}, 139) + retryCount;
                LOG.e(StringDecryptor.decode(new byte[]{}, 95), retryState);

                bindWithRetry();
                e.printStackTrace();
                return;
            }

            LOG.i(StringDecoder.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 218) + reconnecting);

            // A first connection only reports success (0) to the listener; a reconnection instead
            // rebuilds server-side state with no listener call.
            if (!reconnecting) {
                connectListener.onResult(0);
            } else {
                CommandClient.getInstance().sendCommandToServer(
                        context.getPackageName(),
                        new ClientReconnectRemoteCommand()
                );

                // The message looked up here is the one loginResult stored under this package
                // name, so a login seen before the disconnect is replayed to the new service.
                PushMessage cachedMessage = MessageCache.getInstance()
                        .findMessage(context.getPackageName());
                if (cachedMessage != null) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 202) + cachedMessage.getTitle());

                    RestoreLoginStateCommand restoreCmd = new RestoreLoginStateCommand();
                    restoreCmd.setCommandPrams(cachedMessage);

                    // When a parent message is also cached, it is attached so the restore command
                    // carries both; a missing parent is skipped silently.
                    if (cachedMessage.hasParent()) {
                        PushMessage parent = MessageCache.getInstance()
                                .getMessage(cachedMessage.getParentId());
                        if (parent != null) {
                            LOG.d(StringDecryptor.decode(new byte[]{}, 51), StringDecryptor.decode(new byte[]{}, 151) + parent.getTitle());
                            restoreCmd.addParentParam(parent);
                        }
                    }

                    CommandClient.getInstance().sendCommandToServer(
                            context.getPackageName(),
                            restoreCmd
                    );
                }

                // Sent last, after the reconnect and restore commands, so the plugin has its
                // session back before it handles the queued command.
                if (pendingCommand != null) {
                    CommandClient.getInstance().sendCommandToServer(
                            context.getPackageName(),
                            pendingCommand
                    );
                    pendingCommand = null;
                }
            }

            reconnecting = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 63), StringDecryptor.decode(new byte[]{}, 15) + componentName);
            // Clearing the reference keeps callers of getExecuteService from using a dead binder
            // until onServiceConnected sets it again.
            executeService = null;
            reconnecting = true;
            SdkManager.getInstance().reconnect();
        }
    };
    /**
     * Used only by plugins at version 600 or above; it forwards each code and content pair
     * straight to CommandClient, passing true as the third argument.
     */
    private IClient client = new IClient.Stub() {
        @Override
        public void doCommandCallback(final int code, final String content){
            CommandClient.getInstance().onReceiveServerCommand(code, content, true);
        }
    };
    /**
     * Stub callbacks are called on a binder thread, so each method posts its SdkManager call to
     * mainHandler instead of calling it directly.
     */
    private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {
        @Override
        public void loginCancel() {
            LOG.i(StringDecryptor.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 109));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SdkManager.getInstance().onLoginCancel(StringDecoder.decode(new byte[]{}, 242));
                }
            });
        }

        @Override
        public void loginResult(final String detail, final String title, final String body) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 235));
            // The message is built on the binder thread but registered and delivered on the main
            // thread, so cache writes and onLogin happen in the same order.
            final PushMessage message = new PushMessage();
            message.setDetail(detail);
            message.setTitle(title);
            message.setBody(body);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // This cache entry is what onServiceConnected later reads back to restore the
                    // login after a reconnect.
                    MessageCache.getInstance().register(context.getPackageName(), message, null);
                    SdkManager.getInstance().onLogin(message);
                }
            });
        }

        @Override
        public void updateCancel() {
            LOG.i(StringDecoder.decode(new byte[]{}, 153), StringDecryptor.decode(new byte[]{}, 96));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An update cancellation is reported through the same onLoginCancel call as
                    // loginCancel, differing only in the argument string.
                    SdkManager.getInstance().onLoginCancel(StringDecoder.decode(new byte[]{}, 48));
                }
            });
        }
    };
    private IPayAndRechargeCallBack payCallBack = new IPayAndRechargeCallBack.Stub() {

        @Override
        public void payResult(final String transNo, final boolean success, final String code, final String vivoOrderNo, final String extInfo) {
            String resultLog = StringDecoder.decode(new byte[]{}, 27) + transNo + StringDecryptor.decode(new byte[]{}, 131) + code;
            LOG.i(StringDecryptor.decode(new byte[]{}, 73), resultLog);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only transNo is put into the result; vivoOrderNo and extInfo are received
                    // but never forwarded.
                    OrderResultInfo order = new OrderResultInfo.Builder().transNo(transNo).build();
                    if (success) {
                        SdkManager.getInstance().onPaySuccess(order, false);
                    } else {
                        // When a failed payment's code equals one fixed decoded value, onPayFailed
                        // runs with true; any other code goes to onPayResult together with the raw
                        // code.
                        if (StringDecryptor.decode(new byte[]{}, 0).equals(code)) {
                            SdkManager.getInstance().onPayFailed(order, true, false);
                        } else {
                            SdkManager.getInstance().onPayResult(order, code, false);
                        }
                    }
                }
            });
        }

        @Override
        public void rechargeResult(final String transNo, final boolean success, final String code, final String vivoOrderNo, final String extInfo) {
            String resultLog = StringDecoder.decode(new byte[]{}, 84) + code;
            LOG.i(StringDecoder.decode(new byte[]{}, 249), resultLog);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        // Recharge results carry no order object, so null is passed for every
                        // outcome and transNo is used only by this method's own log line.
                        SdkManager.getInstance().onPaySuccess((OrderResultInfo) null, false);
                    } else {
                        if (StringDecryptor.decode(new byte[]{}, 185).equals(code)) {
                            SdkManager.getInstance().onPayFailed(null, true, false);
                        } else {
                            SdkManager.getInstance().onPayResult(null, code, false);
                        }
                    }
                }
            });
        }
    };
    /**
     * Registered only on the legacy path; its logic matches payCallBack.payResult, though the
     * failure code is compared with a different decoded constant.
     */
    private ISinglePayCallBack singlePayCallBack = new ISinglePayCallBack.Stub() {
        @Override
        public void payResult(final String transNo, final boolean success, final String code, final String vivoOrderNo, final String extInfo) {
            String resultLog = StringDecoder.decode(new byte[]{}, 113) + transNo + StringDecryptor.decode(new byte[]{}, 154) + code;
            LOG.i(StringDecoder.decode(new byte[]{}, 207), resultLog);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderResultInfo info = new OrderResultInfo.Builder()
                            .transNo(transNo)
                            .build();
                    if (success) {
                        SdkManager.getInstance().onPaySuccess(info, false);
                    } else {
                        if (StringDecoder.decode(new byte[]{}, 10).equals(code)) {
                            SdkManager.getInstance().onPayFailed(info, true, false);
                        } else {
                            SdkManager.getInstance().onPayResult(info, code, false);
                        }
                    }
                }
            });
        }
    };

    /**
     * The version passed in here fixes the registration path and the results of isVersionBelow620
     * and isLegacyVersion for the whole life of the connector.
     */
    public PluginConnector(Context ctx, String packageName, int callBackType, int pluginVersion, ConnectListener pluginConnectListener) {
        super(ctx, packageName, callBackType, pluginConnectListener);
        this.pluginVersion = pluginVersion;
        this.mainHandler = new Handler(ctx.getMainLooper());
    }

    /**
     * For example, a pluginVersion of 610 returns true here while isLegacyVersion returns false.
     */
    public boolean isVersionBelow620() {
        return this.pluginVersion < VERSION_ADVANCED_THRESHOLD;
    }

    @Override
    public void connect() {
        LOG.init(LOG.LopPrefix.SDKTOAPK);
        // Unless the Helpers device check reports true, the plugin activity is started first,
        // which also sets activityLaunched so a later retry does not launch it again.
        if (!Helpers.isVivoMobile()) {
            startPluginActivity();
        }
        // The bind runs 100 ms later on the main thread instead of at once.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean bindSuccess = bindToPlugin();
                String bindFailedTip = StringDecryptor.decode(new byte[]{}, 91) + pluginVersion
                        + StringDecryptor.decode(new byte[]{}, 89) + bindSuccess;
                LOG.i(StringDecoder.decode(new byte[]{}, 87), bindFailedTip);
                // This first bind is not counted in retryCount, so a failure here can still be
                // followed by up to three counted attempts in bindWithRetry.
                if (!bindSuccess && retryCount < MAX_BIND_ATTEMPTS) {
                    bindWithRetry();
                }
            }
        }, 100L);
    }

    public int getVersion() {
        return this.pluginVersion;
    }

    public ExecuteServiceAIDL getExecuteService() {
        return this.executeService;
    }

    public boolean isLegacyVersion() {
        return this.pluginVersion < VERSION_LOW_THRESHOLD;
    }

    public void sendCommand(BaseCommand baseCommand) {
        String commandLog = StringDecryptor.decode(new byte[]{}, 195) + baseCommand;
        LOG.i(StringDecryptor.decode(new byte[]{}, 118), commandLog);
        // The command is not sent here; it is stored and later sent from onServiceConnected, and
        // only when that connection is a reconnect.
        pendingCommand = baseCommand;
        bindWithRetry();
    }

    /**
     * Updates the stored callBackType before re-registering, so later reconnects use the new value
     * as well.
     */
    public void registerClient(int callBackType) {
        try {
            this.callBackType = callBackType;
            // Any exception from this call is logged and swallowed, so the caller gets no sign
            // that registration failed.
            this.executeService.registerClient(this.client, context.getPackageName(), appId, this.callBackType, 4771);
        } catch (Exception e) {
            String registerFailedLog = StringDecoder.decode(new byte[]{}, 173) + e;
            LOG.e(StringDecryptor.decode(new byte[]{}, 62), registerFailedLog);
        }
    }

    private boolean bindToPlugin() {
        Intent intent = new Intent(StringDecryptor.decode(new byte[]{}, 85));
        intent.setPackage(StringDecryptor.decode(new byte[]{}, 238));
        intent.setComponent(new ComponentName(StringDecryptor.decode(new byte[]{}, 110),
                StringDecoder.decode(new byte[]{}, 199)));
        // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if needed; false means the
        // system could not find or bind the target service.
        return context.bindService(intent, serviceConnection, 1);
    }

    private void startPluginActivity() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecryptor.decode(new byte[]{}, 128),
                    StringDecoder.decode(new byte[]{}, 40)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            this.activityLaunched = true;
        } catch (Exception launchException) {
            // A failed launch leaves activityLaunched false, so the next bindWithRetry call tries
            // to launch again.
            LOG.e(StringDecryptor.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 7));
        }
    }

    // Retries binding immediately until it succeeds or the attempt limit is reached
    private void bindWithRetry() {
        // Launches the plugin activity only if no launch has succeeded yet in this retry chain.
        if (!activityLaunched) {
            startPluginActivity();
        }
        // Starting from 0, the counts are 1, 2 and 3; after the third failure 3 is not below 3, so
        // the state is reset and the listener receives 3.
        retryCount++;
        if (bindToPlugin()) {
            // Success resets both fields, so a later disconnect or sendCommand starts a fresh
            // chain of three attempts.
            activityLaunched = false;
            retryCount = 0;
            return;
        }
        if (retryCount < MAX_BIND_ATTEMPTS) {
            bindWithRetry();
        } else {
            activityLaunched = false;
            retryCount = 0;
            if (connectListener != null) {
                connectListener.onResult(3);
            }
        }
    }
}
