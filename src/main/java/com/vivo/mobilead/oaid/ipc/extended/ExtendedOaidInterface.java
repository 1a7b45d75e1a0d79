/*
 * Client side of a second binder service with the same two queries: whether an OAID is supported
 * and the OAID itself. asInterface returns the local ExtendedOaidInterface when the binder belongs
 * to this process, or else an ExtendedOaidProxy that marshals each call. A proxy call puts the
 * interface token in a request parcel and transacts with a fixed code (2 for the support check, 1
 * for the OAID). It then reads an exception status before the result, and it falls back to the
 * static defaultImpl only when the remote rejects the code.
 */
package com.vivo.mobilead.oaid.ipc.extended;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 扩展OAID AIDL接口
 */
public interface ExtendedOaidInterface extends IInterface {

    /**
     * Abstract binder for the service side; it provides the conversion and default lookup used by
     * callers.
     */
    public abstract class ExtendedOaidStub extends Binder implements ExtendedOaidInterface{

        public ExtendedOaidStub() {

        }

        public static ExtendedOaidInterface asInterface(IBinder obj) {
            // Without a binder there is nothing to wrap, so null is returned.
            if(obj == null)return null;
            IInterface iInterface = obj.queryLocalInterface(StringDecoder.decode(new byte[]{},141));
            // The instanceof check guards against a local object registered under the descriptor
            // that does not implement this interface; such a binder is proxied instead.
            if((iInterface != null) && (iInterface instanceof ExtendedOaidInterface)) {
                return (ExtendedOaidInterface)iInterface;
            }else {
                return new ExtendedOaidInterface.ExtendedOaidStub.ExtendedOaidProxy(obj);
            }
        }

        public static ExtendedOaidInterface getDefaultImpl() {
            return ExtendedOaidProxy.defaultImpl;
        }

        public static class ExtendedOaidProxy implements ExtendedOaidInterface{

            /**
             * Shared by all proxies of this interface; it is consulted only after a rejected
             * transaction and only when non-null.
             */
            public static ExtendedOaidInterface defaultImpl;

            private IBinder remote;

            public ExtendedOaidProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The request carries no arguments beyond this token.
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{-58,-87,-60,-22,-97,-16,-108,-3,-114,-96,-49,-65,-38,-76,-48,-75,-61,-86,-55,-84,-126,-29,-118,-18,-126,-84,-29,-109,-10,-104,-36,-71,-49,-90,-59,-96,-23,-115,-24,-122,-14,-101,-3,-108,-15,-125,-48,-75,-57,-79,-40,-69,-34},165));

                    boolean _result = false;
                    // Code 2 selects the support check. A false return from transact means the
                    // code was not handled, which is the only case that can reach the default.
                    if (!remote.transact(2, data, reply, 0)
                            && com.vivo.mobilead.oaid.ipc.extended.ExtendedOaidInterface.ExtendedOaidStub.getDefaultImpl() != null) {
                        return com.vivo.mobilead.oaid.ipc.extended.ExtendedOaidInterface.ExtendedOaidStub.getDefaultImpl().isSupported();
                    }
                    reply.readException();
                    // The reply holds an int after the exception header; zero maps to false and
                    // any other value to true.
                    _result = reply.readInt() != 0;

                    return _result;
                }finally {
                    // The reply is recycled before the request; both always return to the pool,
                    // whichever path leaves the try block.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decryptBase64(new byte[]{},125));

                    String _result;
                    // Here code 1 selects the OAID query, unlike the basic interface, where code 1
                    // is the support check.
                    if (!remote.transact(1, data, reply, 0)
                            && com.vivo.mobilead.oaid.ipc.extended.ExtendedOaidInterface.ExtendedOaidStub.getDefaultImpl() != null) {
                        return com.vivo.mobilead.oaid.ipc.extended.ExtendedOaidInterface.ExtendedOaidStub.getDefaultImpl().getOaid();
                    }
                    reply.readException();
                    // The OAID string is read only if readException did not throw; it may be null.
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
    public boolean isSupported() throws RemoteException;

    /** 获取OAID */
    public String getOaid() throws RemoteException;
}
