/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.vivo.plugin.aidl;
/**
 * Declares a single callback that reports one pay result across processes through Binder, with
 * five values: a transaction number, a success flag, a code string, an order number and an extra
 * info string. Stub.asInterface gives the in-process object or a Proxy. The Proxy parcels the five
 * values under one transaction code, and Stub.onTransact reads them back in the same order before
 * calling payResult. A default implementation set once through setDefaultImpl handles the call
 * when the remote side does not recognise the code.
 */
public interface ISinglePayCallBack extends android.os.IInterface
{
  /** Default implementation for ISinglePayCallBack. */
  public static class Default implements com.vivo.plugin.aidl.ISinglePayCallBack
  {
    @Override public void payResult(java.lang.String transNo, boolean success, java.lang.String code, java.lang.String vivoOrderNo, java.lang.String extInfo) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.vivo.plugin.aidl.ISinglePayCallBack
  {
    private static final java.lang.String DESCRIPTOR = "com.vivo.plugin.aidl.ISinglePayCallBack";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.vivo.plugin.aidl.ISinglePayCallBack interface,
     * generating a proxy if needed.
     */
    public static com.vivo.plugin.aidl.ISinglePayCallBack asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // Gives the local object directly when a Stub in this process was attached under this
      // descriptor; any other binder is wrapped in a Proxy.
      if (((iin!=null)&&(iin instanceof com.vivo.plugin.aidl.ISinglePayCallBack))) {
        return ((com.vivo.plugin.aidl.ISinglePayCallBack)iin);
      }
      return new com.vivo.plugin.aidl.ISinglePayCallBack.Stub.Proxy(obj);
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
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_payResult:
        {
          // Refuses a parcel whose interface token is not this descriptor.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          boolean _arg1;
          // Any non-zero int is read as true; the Proxy writes 1 for success and 0 otherwise.
          _arg1 = (0!=data.readInt());
          java.lang.String _arg2;
          _arg2 = data.readString();
          java.lang.String _arg3;
          _arg3 = data.readString();
          java.lang.String _arg4;
          _arg4 = data.readString();
          this.payResult(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Returns false for codes Binder does not know, which makes the Proxy fall back to its
          // default implementation.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.vivo.plugin.aidl.ISinglePayCallBack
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
      @Override public void payResult(java.lang.String transNo, boolean success, java.lang.String code, java.lang.String vivoOrderNo, java.lang.String extInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(transNo);
          // The flag goes second, between the transaction number and the code string, matching the
          // read order in onTransact.
          _data.writeInt(((success)?(1):(0)));
          _data.writeString(code);
          _data.writeString(vivoOrderNo);
          _data.writeString(extInfo);
          // Waits for the remote side to finish; false means it did not handle the code.
          boolean _status = mRemote.transact(Stub.TRANSACTION_payResult, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().payResult(transNo, success, code, vivoOrderNo, extInfo);
            return;
          }
          // Rethrows here any exception that the remote implementation reported.
          _reply.readException();
        }
        finally {
          // Recycles both parcels on every exit, including the fallback return.
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.vivo.plugin.aidl.ISinglePayCallBack sDefaultImpl;
    }
    /**
     * Equals FIRST_CALL_TRANSACTION, which is 1, and must match the code used by the other
     * process.
     */
    static final int TRANSACTION_payResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(com.vivo.plugin.aidl.ISinglePayCallBack impl) {
      // Only the first non-null implementation is kept; any later call returns false and leaves it
      // in place.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.vivo.plugin.aidl.ISinglePayCallBack getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void payResult(java.lang.String transNo, boolean success, java.lang.String code, java.lang.String vivoOrderNo, java.lang.String extInfo) throws android.os.RemoteException;
}
