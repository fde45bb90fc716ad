/*
 * Binder interface for delivering a Message callback across processes. Stub is extended by the
 * receiving side and turns incoming transactions into onMessage calls. Proxy wraps a remote
 * IBinder and turns onMessage calls into transactions. The message travels both ways, so changes
 * the receiver makes are written into the reply and read back into the caller's object.
 * asInterface chooses between the local object and a Proxy.
 */
package com.prirara.remotetask;

public interface IRemoteTaskListener extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IRemoteTaskListener
  {
    private static final String DESCRIPTOR = "com.prirara.remotetask.IRemoteTaskListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering under the descriptor lets queryLocalInterface return this object to callers in
      // the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.prirara.remotetask.IRemoteTaskListener interface,
     * generating a proxy if needed.
     */
    public static IRemoteTaskListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A binder in the same process yields the stub itself with no parcelling; otherwise a Proxy
      // is built around the remote binder.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IRemoteTaskListener))) {
        return ((IRemoteTaskListener)iin);
      }
      return new Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          // Answers the framework's query for the interface descriptor.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onMessage:
        {
          // Rejects a transaction whose interface token does not match the descriptor the Proxy
          // wrote.
          data.enforceInterface(descriptor);
          Message _arg0;
          // A leading int flags whether a message follows, so a null message survives the trip.
          if ((0!=data.readInt())) {
            _arg0 = Message.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onMessage(_arg0);
          reply.writeNoException();
          // The message is written back after the call so the caller can read any changes the
          // receiver made to it.
          if ((_arg0!=null)) {
            reply.writeInt(1);
            _arg0.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    public static class Proxy implements IRemoteTaskListener
    {
      public static IRemoteTaskListener sDefaultImpl;
      private android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onMessage(Message msg) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          // The token must come first because the stub's enforceInterface checks it before reading
          // anything else.
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((msg!=null)) {
            _data.writeInt(1);
            msg.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onMessage, _data, _reply, 0);
          // If the transaction fails and a default implementation has been set, the call goes
          // there instead and no reply is read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onMessage(msg);
            return;
          }
          _reply.readException();
          // The stub writes the flag as 0 only when null was sent, so msg is non-null whenever a
          // message is read back here.
          if ((0!=_reply.readInt())) {
            msg.readFromParcel(_reply);
          }
        }
        finally {
          // Both pooled parcels are returned even when the call throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Proxy and Stub.onTransact must use this same code for the call to be routed.
     */
    static final int TRANSACTION_onMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static IRemoteTaskListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onMessage(Message msg) throws android.os.RemoteException;
}
