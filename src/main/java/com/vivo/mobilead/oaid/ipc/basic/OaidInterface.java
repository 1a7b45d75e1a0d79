/*
 * Client side of a binder service that reports whether an OAID is available and returns it.
 * asInterface turns an IBinder into an OaidInterface: it returns the in-process implementation
 * when there is one, and otherwise wraps the binder in OaidProxy. Each proxy call writes an
 * interface token, sends a transaction with its own code, then reads an exception status followed
 * by the result. If the remote side does not handle a code and defaultImpl is set, the call is
 * answered by that default instead.
 */
package com.vivo.mobilead.oaid.ipc.basic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 基本OAID服务AIDL接口
 */
public interface OaidInterface extends IInterface {

    /**
     * Abstract binder that a service implementation extends; clients only use its static helpers
     * to get an OaidInterface.
     */
    public abstract class OaidStub extends Binder implements OaidInterface{

        public OaidStub() {

        }

        public static OaidInterface asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a proxy around nothing.
            if(obj == null)return null;
            // queryLocalInterface returns an object only for a binder living in this process under
            // the given descriptor, so a cross-process binder falls through to a new proxy.
            IInterface iInterface = obj.queryLocalInterface(StringDecoder.decode(new byte[]{},125));
            if((iInterface != null) && (iInterface instanceof OaidInterface)) {
                return (OaidInterface)iInterface;
            }else {
                return new OaidInterface.OaidStub.OaidProxy(obj);
            }
        }

        public static OaidInterface getDefaultImpl() {
            return OaidProxy.defaultImpl;
        }

        public static class OaidProxy implements OaidInterface{

            /**
             * Fallback for calls whose transaction code the remote side rejects; every call checks
             * it for null before using it.
             */
            public static OaidInterface defaultImpl;

            private IBinder remote;

            public OaidProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written before anything else so the service can check the
                    // caller's descriptor first.
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{-18,-127,-20,-62,-93,-48,-91,-42,-8,-107,-26,-121,-87,-6,-113,-1,-113,-29,-122,-21,-114,-32,-108,-11,-121,-2,-70,-13,-73,-103,-48,-108,-3,-103,-40,-79,-43,-71,-16,-98,-22,-113,-3,-101,-6,-103,-4},141));

                    boolean _result = false;
                    // transact returns false when the remote does not handle code 1; only then,
                    // and only with a default set, does the default answer. Otherwise the reply is
                    // read as usual.
                    if (!remote.transact(1, data, reply, 0)
                            && com.vivo.mobilead.oaid.ipc.basic.OaidInterface.OaidStub.getDefaultImpl() != null) {
                        return com.vivo.mobilead.oaid.ipc.basic.OaidInterface.OaidStub.getDefaultImpl().isSupport();
                    }
                    // readException rethrows any exception the service wrote, so the int is read
                    // only after a successful call. Any nonzero value means supported, e.g. 1
                    // gives true and 0 gives false.
                    reply.readException();
                    _result = reply.readInt() != 0;

                    return _result;
                }finally {
                    // Both parcels come from a shared pool and are recycled here even on an
                    // exception or on the early default return.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decryptBase64(new byte[]{},95));

                    String _result;
                    // Same flow as isSupport, but with transaction code 3, and the reply holds a
                    // string that may be null.
                    if (!remote.transact(3, data, reply, 0)
                            && com.vivo.mobilead.oaid.ipc.basic.OaidInterface.OaidStub.getDefaultImpl() != null) {
                        return com.vivo.mobilead.oaid.ipc.basic.OaidInterface.OaidStub.getDefaultImpl().getOAID();
                    }
                    reply.readException();
                    _result = reply.readString();

                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /** 是否支持OAID */
    public boolean isSupport() throws RemoteException;

    /** 获取OAID */
    public String getOAID() throws RemoteException;
}
