/*
 * Holds one reflective call, a Method plus its argument array, and replays it later on a target,
 * which InitQueue supplies as its SDK client.
 */
package com.vivo.unionsdk.plugin.invoke;

import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ReflectTask {
    private Method method;
    private Object[] arguments;

    public ReflectTask(Method method, Object[] arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public void invoke(Object target) {
        try {
            this.method.invoke(target, this.arguments);
            LOG.d(StringDecoder.decode(new byte[]{}, 37), StringDecryptor.decode(new byte[]{}, 251) + this.method.getName());
        } catch (Throwable tr) {
            LOG.d(StringDecryptor.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 225) + this.method.getName());
            // Every failure is logged, but it is reported as a crash only when the method's name
            // differs from one fixed name.
            if (!StringDecoder.decode(new byte[]{}, 91).equals(this.method.getName())) {
                SdkManager.getInstance().getProxyClient().onCrash(tr);
            }
        }
    }
}
