package com.vivo.plugin.aidl;

import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;

interface ExecuteServiceAIDL {
    void registerCallBack(String packageName, IAccountCallBack account, IPayAndRechargeCallBack pay, int orientation, ISinglePayCallBack singlePay);
    void registerClient(IClient client, String packageName, String appId, int callBackType, int sdkVersion);
    void registerProcessDeath(IBinder token, String packageName);
    boolean checkApkAbility(String ability, String arg1, String arg2);
    void doCommand(String commandKey, String jsonArg, String packageName, int sdkVersion);
}
