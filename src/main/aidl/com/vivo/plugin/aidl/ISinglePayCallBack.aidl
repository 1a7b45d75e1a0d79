package com.vivo.plugin.aidl;

interface ISinglePayCallBack {
    void payResult(String transNo, boolean success, String code, String vivoOrderNo, String extInfo);
}
