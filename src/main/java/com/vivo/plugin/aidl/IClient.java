/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.vivo.plugin.aidl;
/**
 * Declares a one-method callback that carries an integer code and a string content across
 * processes through Binder. Stub.asInterface gives either the in-process object or a Proxy. The
 * Proxy parcels the int and then the string under a single transaction code, and Stub.onTransact
 * unpacks them in that order before calling the implementation. A default implementation
 * registered once through setDefaultImpl is used when the remote side does not handle the code.
 */
public interface IClient extends android.os.IInterface
{
  /** Default implementation for IClient. */
  public static class Default implements com.vivo.plugin.aidl.IClient
  {
    @Override public void doCommandCallback(int code, java.lang.String content) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.vivo.plugin.aidl.IClient
  {
    private static final java.lang.String DESCRIPTOR = "com.vivo.plugin.aidl.IClient";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.vivo.plugin.aidl.IClient interface,
     * generating a proxy if needed.
     */
    public static com.vivo.plugin.aidl.IClient asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // Returns the local object only when a Stub in this process was attached under this
      // descriptor; any other binder gets a Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.vivo.plugin.aidl.IClient))) {
        return ((com.vivo.plugin.aidl.IClient)iin);
      }
      return new com.vivo.plugin.aidl.IClient.Stub.Proxy(obj);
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
        case TRANSACTION_doCommandCallback:
        {
          // Rejects a parcel whose interface token differs from this descriptor before any
          // argument is read.
          data.enforceInterface(descriptor);
          int _arg0;
          // The int is read before the string because the Proxy writes them in that order.
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.doCommandCallback(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // An unhandled code makes transact return false on the calling side, which triggers the
          // default-implementation fallback there.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.vivo.plugin.aidl.IClient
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
      @Override public void doCommandCallback(int code, java.lang.String content) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Argument order here must match the reads in onTransact: int code first, then the
          // content string.
          _data.writeInt(code);
          _data.writeString(content);
          // Blocks until the remote side finishes; a false result means the code was not handled
          // there.
          boolean _status = mRemote.transact(Stub.TRANSACTION_doCommandCallback, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().doCommandCallback(code, content);
            return;
          }
          // Rethrows on this thread any exception the remote side wrote into the reply.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Process-wide fallback shared by all IClient proxies; it stays null until setDefaultImpl
       * stores one.
       */
      public static com.vivo.plugin.aidl.IClient sDefaultImpl;
    }
    /**
     * Equals FIRST_CALL_TRANSACTION, which is 1, and must be the same number in both processes.
     */
    static final int TRANSACTION_doCommandCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(com.vivo.plugin.aidl.IClient impl) {
      // Stores the implementation only if none is set yet and the argument is not null; otherwise
      // it returns false and changes nothing.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.vivo.plugin.aidl.IClient getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void doCommandCallback(int code, java.lang.String content) throws android.os.RemoteException;
}
