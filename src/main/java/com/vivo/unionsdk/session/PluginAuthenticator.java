/*
 * Runs one authentication flow per request. authenticate saves the caller's callback, activity and
 * app id and loads the account name and token from MessageCache. It then either connects a
 * PluginConnector, when the dynamic client is enabled, or starts a PayContext at once. When a
 * connector is used, onResult starts the PayContext after connecting and drops the connector on a
 * nonzero result. onAuthSuccess and onAuthFailed pass the outcome to the saved callback, report it
 * and clear the state through reset. Commands and ability checks go through the connected service
 * when the plugin is available, and through CommandClient otherwise.
 */
package com.vivo.unionsdk.session;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PayContext;
import com.vivo.sdkplugin.message.MessageCache;
import com.vivo.sdkplugin.message.PushMessage;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientInternals;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.plugin.PluginConnector;
import com.vivo.unionsdk.plugin.PluginConnectorBase;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PluginAuthenticator implements PluginConnectorBase.ConnectListener {
    private Activity activity;
    private String accountName;
    private String accountToken;
    private String extra;
    private String appId;
    private PluginConnector connector;
    private AuthenticCallback callback;
    private Handler handler;
    /**
     * True for one second after a request starts; any authenticate call inside that window is
     * ignored.
     */
    private boolean started;
    /**
     * Filled by fillParams from the current extra, account name and token, and returned by
     * getParams as this same map, not a copy.
     */
    private HashMap<String, String> params;

    public static class PluginAuthenticatorHolder {
        static PluginAuthenticator instance = new PluginAuthenticator();
    }

    private PluginAuthenticator() {
        this.started = false;
        this.handler = new Handler();
        this.params = new HashMap<String, String>();
    }

    public static PluginAuthenticator getInstance() {
        return PluginAuthenticatorHolder.instance;
    }

    @Override
    public void onResult(int result) {
        // Any nonzero result discards the connector, so getService returns null afterwards. The
        // PayContext starts either way, using the fields saved in authenticate.
        if (result != 0) {
            this.connector = null;
        }
        PayContext.create(this.callback, this.activity, this.appId, this.extra, this.accountName, this.accountToken).start();
    }

    private void loadAccount(String pkg) {
        PushMessage message = MessageCache.getInstance().findMessage(pkg);
        // When no message is cached for the package, the name and token from an earlier request
        // stay in place.
        if (message != null) {
            this.accountName = message.getIdOrTitle();
            this.accountToken = message.getToken();
        }
    }

    public void authenticate(AuthenticCallback callback, Activity activity, String appName) {
        // The activity is read here before the guard has stored anything, so a null activity fails
        // even on the first call.
        if (!this.started) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 78), StringDecryptor.decode(new byte[]{}, 69) + activity.getPackageName());
            // allow a new authentication one second later
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PluginAuthenticator.this.started = false;
                }
            }, 1000);
            this.started = true;
            this.callback = callback;
            this.activity = activity;
            this.appId = appName;
            // Account and extra must be set before fillParams, which copies whatever they hold
            // now. extra is set only by setExtra, so it has to be called before authenticate for
            // its value to reach the params.
            loadAccount(activity.getPackageName());
            fillParams();
            PayReporter.reportEvent(this.activity, StringDecryptor.decode(new byte[]{}, 49), new String[0]);
            initService(activity);
            // A null connector means the plugin path was not taken, so the PayContext starts here
            // instead of in onResult.
            if (this.connector == null) {
                PayContext.create(this.callback, activity, this.appId, this.extra, this.accountName, this.accountToken).start();
            }
        }
    }

    private void initService(Context paramContext) {
        if (isPluginAvailable()) {
            int versionCode = Helpers.getAppVersionCode(paramContext, StringDecryptor.decode(new byte[]{}, 209));
            // This object is passed as the listener, so the connector reports back through
            // onResult.
            this.connector = new PluginConnector(paramContext, StringDecryptor.decode(new byte[]{}, 199), 1, versionCode, this);
            this.connector.connect();
            CommandClient.getInstance().init(paramContext);
            return;
        }
        this.connector = null;
    }

    private void fillParams() {
        this.params.put(StringDecoder.decode(new byte[]{}, 136), this.extra);
        this.params.put(StringDecoder.decode(new byte[]{}, 113), this.accountName);
        this.params.put(StringDecoder.decode(new byte[]{}, 4), this.accountToken);
    }

    /**
     * Clears the activity, connector and callback so a finished flow can't reach them, and clears
     * the SdkManager pay listeners. The account, token, extra and params keep their values.
     */
    private void reset() {
        this.activity = null;
        this.connector = null;
        this.callback = null;
        SdkManager.getInstance().clearPayResultListener();
        SdkManager.getInstance().clearPayInfoCallback();
    }

    private ExecuteServiceAIDL getService() {
        // Null when there is no connector or it has no execute service yet, for example before
        // connecting finishes or after onResult got a nonzero result.
        if (this.connector == null || this.connector.getExecuteService() == null) {
            return null;
        }
        return this.connector.getExecuteService();
    }


    public void onAuthSuccess() {
        LOG.d(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 220));
        if (this.callback != null) {
            this.callback.verifyOk();
        }
        // The report reads this.activity before reset sets it to null, so these last two calls
        // must stay in this order.
        PayReporter.reportEvent(this.activity, StringDecoder.decode(new byte[]{}, 157), new String[0]);
        reset();
    }

    public void onAuthFailed(int error) {
        LOG.d(StringDecryptor.decode(new byte[]{}, 159), StringDecoder.decode(new byte[]{}, 28) + error);
        if (this.callback != null) {
            this.callback.verifyFailed(error);
        }
        PayReporter.reportEvent(this.activity, StringDecryptor.decode(new byte[]{}, 176), new String[]{String.valueOf(error)});
        reset();
    }

    public void setExtra(String str) {
        this.extra = str;
    }

    public boolean checkAbilityLocal(String packageName) {
        if (getService() != null) {
            try {
                return getService().checkApkAbility(packageName, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void sendCommandLocal(String packageName, BaseCommand command) {
        if (getService() != null) {
            try {
                // A failure is only logged, and the caller gets no signal that the command was not
                // delivered.
                getService().doCommand(command.getCommandKey(), command.getJsonArg(), packageName, 4771);
            } catch (RemoteException e) {
                LOG.i(StringDecryptor.decode(new byte[]{}, 160),
                        StringDecoder.decode(new byte[]{}, 6), e);
            }
        }
    }

    public void sendCommand(String packageName, BaseCommand command) {
        // The branch depends on isPluginAvailable, not on a connected service: with the plugin
        // enabled but no service, sendCommandLocal does nothing and nothing is sent to the server
        // either.
        if (isPluginAvailable()) {
            sendCommandLocal(packageName, command);
        } else {
            CommandClient.getInstance().sendCommandToServer(packageName, command);
        }
    }

    public boolean checkApkAbility2(String packageName) {
        // With the plugin enabled but no connected service, the result is false rather than the
        // CommandClient answer.
        if (isPluginAvailable()) {
            return checkAbilityLocal(packageName);
        }
        return CommandClient.getInstance().checkApkAbility(packageName);
    }

    public boolean isPluginAvailable() {
        return DynamicClientInternals.getInstance().isEnabled();
    }

    public Map<String, String> getParams() {
        return this.params;
    }


}
