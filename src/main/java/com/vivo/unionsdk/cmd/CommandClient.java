/*
 * A single shared instance that needs init and onInvokerChanged before use. Outgoing commands go
 * straight to the bound ExecuteServiceAIDL when the invoker is a PluginConnector with a service.
 * They fall back to that connector's own sendCommand when there is no service or the call fails,
 * and are only logged when the invoker is not a PluginConnector. Incoming codes 50202 and 50203
 * become callbacks that parse their JSON and run with the application context stored by init.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.callback.PayInfoCallback2;
import com.vivo.sdkplugin.callback.QueryStatusCallback;
import com.vivo.unionsdk.plugin.PluginConnector;
import com.vivo.unionsdk.plugin.PluginConnectorBase;
import com.vivo.unionsdk.utils.LOG;

/**
 * The game's side of the command channel to the client app: sends commands through the connector
 * that holds the client's service, and runs the commands the client sends back.
 */
public class CommandClient {
    private static final String TAG = "CommandClient";
    private static final CommandClient INSTANCE = new CommandClient();
    private Context context;
    private PluginConnectorBase invoker;

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onInvokerChanged(PluginConnectorBase invoker) {
        this.invoker = invoker;
    }

    /**
     * Null unless the current invoker is a PluginConnector; callers also check the service it
     * returns for null.
     */
    private ExecuteServiceAIDL service() {
        return invoker instanceof PluginConnector ? ((PluginConnector) invoker).getExecuteService() : null;
    }

    public void sendCommandToServer(String packageName, BaseCommand command) {
        if (command == null) {
            return;
        }
        ExecuteServiceAIDL service = service();
        try {
            if (service != null) {
                service.doCommand(command.getCommandKey(), command.getJsonArg(), packageName, 4771);
                // Returning here keeps a command that was sent from also going through the
                // fallback; a call that throws falls through to it.
                return;
            }
        } catch (Exception e) {
            LOG.e(TAG, String.valueOf(command), e);
        }
        if (invoker instanceof PluginConnector) {
            // not bound (any more): bind again and send it then
            ((PluginConnector) invoker).sendCommand(command);
        } else {
            LOG.w(TAG, "no client connection for " + command);
        }
    }

    public boolean checkApkAbility(String ability) {
        ExecuteServiceAIDL service = service();
        try {
            // An unbound service and a failing call both count as false.
            return service != null && service.checkApkAbility(ability, null, null);
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs a command the client app sent. */
    public void onReceiveServerCommand(int code, String content, boolean isForeground) {
        // Only these two codes are known; any other code is logged and dropped.
        Callback callback = code == 50202 ? new QueryStatusCallback() : code == 50203 ? new PayInfoCallback2() : null;
        if (callback == null) {
            LOG.w(TAG, "unknown command " + code);
            return;
        }
        // A parse failure skips doExec, and a failure in either step is only logged.
        try {
            callback.parse(content);
            callback.doExec(context, isForeground);
        } catch (Exception e) {
            LOG.e(TAG, String.valueOf(code), e);
        }
    }
}
