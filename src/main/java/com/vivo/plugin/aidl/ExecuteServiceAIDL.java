/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.vivo.plugin.aidl;
/**
 * Binder interface of a remote plugin service with five calls. Stub answers the calls in the
 * serving process and Stub.Proxy sends them from a client, and both are keyed by the same
 * descriptor string.
 */
public interface ExecuteServiceAIDL extends android.os.IInterface
{
  /** Default implementation for ExecuteServiceAIDL. */
  public static class Default implements com.vivo.plugin.aidl.ExecuteServiceAIDL
  {
    /**
     * Default's methods do nothing, and its checkApkAbility returns false. It can act as the
     * fallback that Proxy uses when a transaction is not handled.
     */
    @Override public void registerCallBack(java.lang.String packageName, com.vivo.plugin.aidl.IAccountCallBack account, com.vivo.plugin.aidl.IPayAndRechargeCallBack pay, int orientation, com.vivo.plugin.aidl.ISinglePayCallBack singlePay) throws android.os.RemoteException
    {
    }
    @Override public void registerClient(com.vivo.plugin.aidl.IClient client, java.lang.String packageName, java.lang.String appId, int callBackType, int sdkVersion) throws android.os.RemoteException
    {
    }
    @Override public void registerProcessDeath(android.os.IBinder token, java.lang.String packageName) throws android.os.RemoteException
    {
    }
    @Override public boolean checkApkAbility(java.lang.String ability, java.lang.String arg1, java.lang.String arg2) throws android.os.RemoteException
    {
      return false;
    }
    @Override public void doCommand(java.lang.String commandKey, java.lang.String jsonArg, java.lang.String packageName, int sdkVersion) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // Default has no Binder behind it, so asBinder returns null.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.vivo.plugin.aidl.ExecuteServiceAIDL
  {
    /**
     * The interface token is written first into every request and checked by enforceInterface when
     * it arrives, so both sides must use this exact string.
     */
    private static final java.lang.String DESCRIPTOR = "com.vivo.plugin.aidl.ExecuteServiceAIDL";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // attachInterface lets queryLocalInterface on this binder return the Stub itself, which is
      // how asInterface avoids the proxy inside one process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.vivo.plugin.aidl.ExecuteServiceAIDL interface,
     * generating a proxy if needed.
     */
    public static com.vivo.plugin.aidl.ExecuteServiceAIDL asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        // A null binder yields null rather than a proxy.
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.vivo.plugin.aidl.ExecuteServiceAIDL))) {
        // In the same process the stub itself is returned, and calls become direct Java calls with
        // no parceling.
        return ((com.vivo.plugin.aidl.ExecuteServiceAIDL)iin);
      }
      // Any other binder is wrapped in a Proxy that parcels each call across processes.
      return new com.vivo.plugin.aidl.ExecuteServiceAIDL.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Dispatches an incoming transaction by its code. Each case checks the token, reads the
     * arguments in the exact order the Proxy wrote them, calls the implementation, and writes the
     * no-exception marker before any result.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // INTERFACE_TRANSACTION is the system's query for the descriptor, and it is answered
        // without enforcing the token.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_registerCallBack:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          com.vivo.plugin.aidl.IAccountCallBack _arg1;
          // Callback binders arrive as raw IBinders and are wrapped by each callback's own
          // asInterface.
          _arg1 = com.vivo.plugin.aidl.IAccountCallBack.Stub.asInterface(data.readStrongBinder());
          com.vivo.plugin.aidl.IPayAndRechargeCallBack _arg2;
          _arg2 = com.vivo.plugin.aidl.IPayAndRechargeCallBack.Stub.asInterface(data.readStrongBinder());
          int _arg3;
          _arg3 = data.readInt();
          com.vivo.plugin.aidl.ISinglePayCallBack _arg4;
          _arg4 = com.vivo.plugin.aidl.ISinglePayCallBack.Stub.asInterface(data.readStrongBinder());
          this.registerCallBack(_arg0, _arg1, _arg2, _arg3, _arg4);
          // writeNoException marks success; the Proxy's readException reads this marker back
          // before reading any result.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_registerClient:
        {
          data.enforceInterface(descriptor);
          com.vivo.plugin.aidl.IClient _arg0;
          _arg0 = com.vivo.plugin.aidl.IClient.Stub.asInterface(data.readStrongBinder());
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          this.registerClient(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_registerProcessDeath:
        {
          data.enforceInterface(descriptor);
          android.os.IBinder _arg0;
          // The token stays a raw IBinder and is not wrapped in an interface.
          _arg0 = data.readStrongBinder();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.registerProcessDeath(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_checkApkAbility:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          boolean _result = this.checkApkAbility(_arg0, _arg1, _arg2);
          reply.writeNoException();
          // Booleans travel as an int, 1 for true and 0 for false.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_doCommand:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          int _arg3;
          _arg3 = data.readInt();
          this.doCommand(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes go to Binder.onTransact, which handles system transactions and returns
          // false for the rest.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.vivo.plugin.aidl.ExecuteServiceAIDL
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
        // The same string that Stub enforces, so a proxy and a stub work together only when both
        // use it.
        return DESCRIPTOR;
      }
      @Override public void registerCallBack(java.lang.String packageName, com.vivo.plugin.aidl.IAccountCallBack account, com.vivo.plugin.aidl.IPayAndRechargeCallBack pay, int orientation, com.vivo.plugin.aidl.ISinglePayCallBack singlePay) throws android.os.RemoteException
      {
        // Both parcels come from the pool and are recycled in finally, whether the call succeeds,
        // falls back or throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          // The token goes first; Stub's enforceInterface rejects a request that carries a
          // different token.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          // A null callback is sent as a null binder.
          _data.writeStrongBinder((((account!=null))?(account.asBinder()):(null)));
          _data.writeStrongBinder((((pay!=null))?(pay.asBinder()):(null)));
          _data.writeInt(orientation);
          _data.writeStrongBinder((((singlePay!=null))?(singlePay.asBinder()):(null)));
          // With flags 0 the call is two-way: the calling thread waits for the reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerCallBack, _data, _reply, 0);
          // transact returns false when the remote end does not handle the code. In that case a
          // registered default implementation takes the call, if one is set, and the reply is not
          // read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerCallBack(packageName, account, pay, orientation, singlePay);
            return;
          }
          // readException rethrows any exception the service wrote into the reply, so remote
          // failures surface here.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void registerClient(com.vivo.plugin.aidl.IClient client, java.lang.String packageName, java.lang.String appId, int callBackType, int sdkVersion) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Here the client binder comes before the package name, the reverse of registerCallBack;
          // onTransact reads the arguments in this same order.
          _data.writeStrongBinder((((client!=null))?(client.asBinder()):(null)));
          _data.writeString(packageName);
          _data.writeString(appId);
          _data.writeInt(callBackType);
          _data.writeInt(sdkVersion);
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerClient, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerClient(client, packageName, appId, callBackType, sdkVersion);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void registerProcessDeath(android.os.IBinder token, java.lang.String packageName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The token is already a binder, so it is written directly with no asBinder call.
          _data.writeStrongBinder(token);
          _data.writeString(packageName);
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerProcessDeath, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerProcessDeath(token, packageName);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean checkApkAbility(java.lang.String ability, java.lang.String arg1, java.lang.String arg2) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        // _result is assigned only inside try, and a failure there throws before the return is
        // reached.
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(ability);
          _data.writeString(arg1);
          _data.writeString(arg2);
          boolean _status = mRemote.transact(Stub.TRANSACTION_checkApkAbility, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().checkApkAbility(ability, arg1, arg2);
          }
          _reply.readException();
          // Any non-zero int reads as true, matching the stub's 1 or 0.
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void doCommand(java.lang.String commandKey, java.lang.String jsonArg, java.lang.String packageName, int sdkVersion) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The command key and the JSON argument travel as plain strings, and the stub passes
          // them on without parsing them.
          _data.writeString(commandKey);
          _data.writeString(jsonArg);
          _data.writeString(packageName);
          _data.writeInt(sdkVersion);
          boolean _status = mRemote.transact(Stub.TRANSACTION_doCommand, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().doCommand(commandKey, jsonArg, packageName, sdkVersion);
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
       * Shared by every proxy in the process and set through Stub.setDefaultImpl.
       */
      public static com.vivo.plugin.aidl.ExecuteServiceAIDL sDefaultImpl;
    }
    /**
     * Transaction codes start at FIRST_CALL_TRANSACTION and follow the method order, from
     * registerCallBack at +0 to doCommand at +4. Both sides must agree on these numbers.
     */
    static final int TRANSACTION_registerCallBack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_registerClient = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_registerProcessDeath = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_checkApkAbility = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_doCommand = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    public static boolean setDefaultImpl(com.vivo.plugin.aidl.ExecuteServiceAIDL impl) {
      // Only the first non-null implementation is accepted, and the call returns true. It returns
      // false for null or for any later call, which leaves the existing default in place.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.vivo.plugin.aidl.ExecuteServiceAIDL getDefaultImpl() {
      // Returns null until setDefaultImpl succeeds.
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * Each of these methods may throw RemoteException when the transaction to the remote process
   * fails.
   */
  public void registerCallBack(java.lang.String packageName, com.vivo.plugin.aidl.IAccountCallBack account, com.vivo.plugin.aidl.IPayAndRechargeCallBack pay, int orientation, com.vivo.plugin.aidl.ISinglePayCallBack singlePay) throws android.os.RemoteException;
  public void registerClient(com.vivo.plugin.aidl.IClient client, java.lang.String packageName, java.lang.String appId, int callBackType, int sdkVersion) throws android.os.RemoteException;
  public void registerProcessDeath(android.os.IBinder token, java.lang.String packageName) throws android.os.RemoteException;
  public boolean checkApkAbility(java.lang.String ability, java.lang.String arg1, java.lang.String arg2) throws android.os.RemoteException;
  public void doCommand(java.lang.String commandKey, java.lang.String jsonArg, java.lang.String packageName, int sdkVersion) throws android.os.RemoteException;
}
