/*
 * Client side of a binder service that returns an OAID and answers whether it is supported, with
 * the OAID query listed first. asInterface returns the local SupportOaidInterface for an
 * in-process binder, otherwise a SupportOaidProxy. getOAID transacts with code 1 and reads a
 * string; isSupport transacts with code 3 and reads an int treated as a boolean. Both write the
 * interface token first, read the exception status before the result, and use defaultImpl only
 * when the remote rejects the code.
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
 * 支持判断获取OAID AIDL接口
 */
public interface SupportOaidInterface extends IInterface {

    /**
     * Abstract base for a service implementation; callers reach the remote side through its
     * asInterface.
     */
    public abstract class SupportOaidStub extends Binder implements SupportOaidInterface{

        public SupportOaidStub() {

        }

        public static SupportOaidInterface asInterface(IBinder obj) {
            // No binder means no interface, so null is returned instead of a proxy.
            if(obj == null)return null;
            IInterface iInterface = obj.queryLocalInterface(StringDecryptor.decryptBase64(new byte[]{},92));
            // A local match that does not implement this interface is not cast; it is wrapped in a
            // proxy like a remote binder.
            if((iInterface != null) && (iInterface instanceof SupportOaidInterface)) {
                return (SupportOaidInterface)iInterface;
            }else {
                return new SupportOaidInterface.SupportOaidStub.SupportOaidProxy(obj);
            }
        }

        public static SupportOaidInterface getDefaultImpl() {
            return SupportOaidProxy.defaultImpl;
        }

        public static class SupportOaidProxy implements SupportOaidInterface{

            /**
             * Shared across proxies; both calls check it for null before delegating.
             */
            public static SupportOaidInterface defaultImpl;

            private IBinder remote;

            public SupportOaidProxy(IBinder remote) {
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
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{},135));

                    String _result;
                    // Code 1 is the OAID query on this service.
                    if (!remote.transact(1, data, reply, 0)
                            && com.vivo.mobilead.oaid.ipc.minimal.SupportOaidInterface.SupportOaidStub.getDefaultImpl() != null) {
                        return com.vivo.mobilead.oaid.ipc.minimal.SupportOaidInterface.SupportOaidStub.getDefaultImpl().getOAID();
                    }
                    reply.readException();
                    // The string is read after the exception status and may be null.
                    _result = reply.readString();

                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{9, 102, 11, 37, 95, 42, 67, 109, 9, 108, 26, 115, 16, 117, 28, 120, 11, 110, 28, 106, 3, 96, 5, 43, 98, 38, 67, 53, 92, 63, 90, 51, 87, 30, 112, 4, 97, 19, 117, 20, 119, 18},106));

                    boolean _result = false;
                    // Code 3 selects the support check; a false return from transact sends the
                    // call to the default when one is set.
                    if (!remote.transact(3, data, reply, 0)
                            && com.vivo.mobilead.oaid.ipc.minimal.SupportOaidInterface.SupportOaidStub.getDefaultImpl() != null) {
                        return com.vivo.mobilead.oaid.ipc.minimal.SupportOaidInterface.SupportOaidStub.getDefaultImpl().isSupport();
                    }
                    reply.readException();
                    // Zero in the reply means unsupported; any other int, e.g. 1, means supported.
                    _result = reply.readInt() != 0;

                    return _result;
                }finally {
                    // Both parcels go back to the pool on every exit, including the default return
                    // and thrown exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /** 获取OAID */
    public String getOAID() throws RemoteException;

    /** 是否支持OAID */
    public boolean isSupport() throws RemoteException;
}
