package com.vivo.plugin.aidl;

interface IPayAndRechargeCallBack {
    void payResult(String transNo, boolean success, String code, String vivoOrderNo, String extInfo);
    void rechargeResult(String transNo, boolean success, String code, String vivoOrderNo, String extInfo);
}
