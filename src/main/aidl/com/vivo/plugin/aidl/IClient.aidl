package com.vivo.plugin.aidl;

interface IClient {
    void doCommandCallback(int code, String content);
}
