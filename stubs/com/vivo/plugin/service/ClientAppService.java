package com.vivo.plugin.service;

import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;

import org.json.JSONObject;

/**
 * Stand-in for the login and pay service of the maker's client app, which is another app and not in
 * the source. It answers every login "not signed in" (cancelled) and every payment "unpaid" (-1),
 * through the callbacks the game registered; isPaid() is where a different answer would come from.
 * It has no abilities and keeps the commands it got.
 */
public class ClientAppService extends ExecuteServiceAIDL.Stub {
    private IAccountCallBack account;
    private IPayAndRechargeCallBack pay;
    public final java.util.List<String> commands = new java.util.ArrayList<>();

    protected boolean isPaid() {
        return false;
    }

    @Override
    public void registerCallBack(String packageName, IAccountCallBack account, IPayAndRechargeCallBack pay,
            int orientation, ISinglePayCallBack singlePay) {
        this.account = account;
        this.pay = pay;
    }

    @Override
    public void registerClient(IClient client, String packageName, String appId, int callBackType, int sdkVersion) {
    }

    @Override
    public void registerProcessDeath(IBinder token, String packageName) {
    }

    @Override
    public boolean checkApkAbility(String ability, String arg1, String arg2) {
        return false;
    }

    @Override
    public void doCommand(String commandKey, String jsonArg, String packageName, int sdkVersion) throws RemoteException {
        commands.add(commandKey + jsonArg);
        try {
            JSONObject json = new JSONObject(jsonArg);
            int jumpType = json.optInt("jumpType", -1);
            if (jumpType == 2 && account != null) {
                account.loginCancel();
            } else if ((jumpType == 3 || jumpType == 27 || jumpType == 39 || jumpType == 40 || jumpType == 45) && pay != null) {
                boolean paid = isPaid();
                pay.payResult(json.isNull("transNo") ? null : json.getString("transNo"), paid, paid ? "0" : "-1", null, null);
            }
        } catch (org.json.JSONException e) {
            throw new RemoteException(e.getMessage());
        }
    }
}
