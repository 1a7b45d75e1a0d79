/*
 * Client side of a binder service that offers only an OAID query, with no support check.
 * asInterface gives back the local MinimalOaidInterface when the binder is in this process, or
 * wraps it in MinimalOaidProxy otherwise. The proxy's single call sends transaction code 1 with
 * the interface token and reads an exception status, then a string. It uses defaultImpl only when
 * the remote rejects that code.
 */
package com.vivo.mobilead.oaid.ipc.minimal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 最小化获取OAID AIDL接口
 */
public interface MinimalOaidInterface extends IInterface {

    public abstract class MinimalOaidStub extends Binder implements MinimalOaidInterface{

        public MinimalOaidStub() {

        }

        public static MinimalOaidInterface asInterface(IBinder obj) {
            // A null binder short-circuits to null.
            if(obj == null)return null;
            IInterface iInterface = obj.queryLocalInterface(StringDecoder.decode(new byte[]{},238));
            if((iInterface != null) && (iInterface instanceof MinimalOaidInterface)) {
                return (MinimalOaidInterface)iInterface;
            }else {
                // Each call with a remote binder builds a new proxy; proxies hold no state beyond
                // the binder.
                return new MinimalOaidInterface.MinimalOaidStub.MinimalOaidProxy(obj);
            }
        }

        public static MinimalOaidInterface getDefaultImpl() {
            return MinimalOaidProxy.defaultImpl;
        }

        public static class MinimalOaidProxy implements MinimalOaidInterface{

            /**
             * Optional fallback; it is left unused while null.
             */
            public static MinimalOaidInterface defaultImpl;

            private IBinder remote;

            public MinimalOaidProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decryptBase64(new byte[]{},237));

                    String _result;
                    // If code 1 is handled, the default is ignored even when set.
                    if (!remote.transact(1, data, reply, 0)
                            && com.vivo.mobilead.oaid.ipc.minimal.MinimalOaidInterface.MinimalOaidStub.getDefaultImpl() != null) {
                        return com.vivo.mobilead.oaid.ipc.minimal.MinimalOaidInterface.MinimalOaidStub.getDefaultImpl().getOAID();
                    }
                    // A service-side exception surfaces here as a thrown exception, before any
                    // string is read.
                    reply.readException();
                    _result = reply.readString();

                    return _result;
                } finally {
                    // Recycling in finally also covers the path that returns from the default.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /** 获取OAID */
    public String getOAID() throws RemoteException;
}
