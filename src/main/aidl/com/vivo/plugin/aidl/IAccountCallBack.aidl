package com.vivo.plugin.aidl;

interface IAccountCallBack {
    void loginCancel();
    void loginResult(String detail, String title, String body);
    void updateCancel();
}
