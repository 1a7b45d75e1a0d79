/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.vivo.plugin.aidl;
/**
 * Declares a callback with two cancel notifications and one three-string result that can be called
 * across processes through Binder. A holder of an IBinder turns it into this interface with
 * Stub.asInterface, which returns the local object when it lives in the same process and a Proxy
 * otherwise. The Proxy writes the interface token and arguments into a Parcel and sends a numbered
 * transaction. Stub.onTransact on the receiving side checks the token, reads the arguments back in
 * the same order and calls the implementation. A process-wide default implementation, set once
 * through setDefaultImpl, stands in when the remote side does not handle a transaction code.
 */
public interface IAccountCallBack extends android.os.IInterface
{
  /** Default implementation for IAccountCallBack. */
  public static class Default implements com.vivo.plugin.aidl.IAccountCallBack
  {
    @Override public void loginCancel() throws android.os.RemoteException
    {
    }
    @Override public void loginResult(java.lang.String detail, java.lang.String title, java.lang.String body) throws android.os.RemoteException
    {
    }
    @Override public void updateCancel() throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.vivo.plugin.aidl.IAccountCallBack
  {
    private static final java.lang.String DESCRIPTOR = "com.vivo.plugin.aidl.IAccountCallBack";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.vivo.plugin.aidl.IAccountCallBack interface,
     * generating a proxy if needed.
     */
    public static com.vivo.plugin.aidl.IAccountCallBack asInterface(android.os.IBinder obj)
    {
      // A null binder yields null rather than a proxy, so callers must check the result before
      // calling.
      if ((obj==null)) {
        return null;
      }
      // queryLocalInterface finds the object only when a Stub in this process attached itself
      // under the same descriptor; calls then go straight to it with no parceling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.vivo.plugin.aidl.IAccountCallBack))) {
        return ((com.vivo.plugin.aidl.IAccountCallBack)iin);
      }
      // Otherwise the binder belongs to another process, and each call is marshalled through a new
      // Proxy.
      return new com.vivo.plugin.aidl.IAccountCallBack.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers a descriptor query with the interface name without calling the implementation.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_loginCancel:
        {
          // enforceInterface throws if the token the caller wrote does not match this descriptor,
          // so a transaction meant for another interface is refused.
          data.enforceInterface(descriptor);
          this.loginCancel();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_loginResult:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // The strings are read in the order the Proxy wrote them (detail, title, body); changing
          // the order on one side only would swap the values.
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.loginResult(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_updateCancel:
        {
          data.enforceInterface(descriptor);
          this.updateCancel();
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes not listed here go to Binder.onTransact, which can report them unhandled; the
          // Proxy then falls back to the default implementation.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.vivo.plugin.aidl.IAccountCallBack
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void loginCancel() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 makes the call synchronous, so this thread waits until the remote onTransact
          // returns; false means the remote did not handle the code.
          boolean _status = mRemote.transact(Stub.TRANSACTION_loginCancel, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().loginCancel();
            return;
          }
          // Rethrows an exception that the remote side wrote into the reply; after
          // writeNoException it returns normally.
          _reply.readException();
        }
        finally {
          // Runs even on the early fallback return or when an exception is thrown, so both pooled
          // parcels are always given back.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void loginResult(java.lang.String detail, java.lang.String title, java.lang.String body) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(detail);
          _data.writeString(title);
          _data.writeString(body);
          boolean _status = mRemote.transact(Stub.TRANSACTION_loginResult, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().loginResult(detail, title, body);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void updateCancel() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_updateCancel, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().updateCancel();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Shared by every proxy of this interface in the process and written only through
       * Stub.setDefaultImpl.
       */
      public static com.vivo.plugin.aidl.IAccountCallBack sDefaultImpl;
    }
    /**
     * With FIRST_CALL_TRANSACTION being 1, loginCancel is code 1, loginResult 2 and updateCancel
     * 3; both processes must use the same numbering.
     */
    static final int TRANSACTION_loginCancel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_loginResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_updateCancel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    public static boolean setDefaultImpl(com.vivo.plugin.aidl.IAccountCallBack impl) {
      // Only the first non-null implementation is stored; later calls and null arguments leave it
      // unchanged and return false.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.vivo.plugin.aidl.IAccountCallBack getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void loginCancel() throws android.os.RemoteException;
  public void loginResult(java.lang.String detail, java.lang.String title, java.lang.String body) throws android.os.RemoteException;
  public void updateCancel() throws android.os.RemoteException;
}
