/*
 * Binds to a service named by a decoded action and component, waits for its binder, and sends
 * transaction code 3 with a decoded interface token, returning the reply string. The connection
 * callback hands the binder to fetchIdentifier through a one-slot queue. A failed bind or any
 * error returns the empty string.
 */
package com.vivo.mobilead.antifraud.deviceid.reader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * 通过ServiceConnection绑定服务获取标识
 */
public final class ServiceIdProvider extends IdProvider {
    private Context context;
    /**
     * Capacity 1 holds a single binder; put blocks while an earlier binder is still queued.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };

    public ServiceIdProvider(Context ctx) {
        context = ctx;
    }

    @Override
    public final String fetchIdentifier() {
        Intent i = new Intent();
        i.setAction(StringDecoder.decode(new byte[]{}, 243));
        i.setComponent(new ComponentName(StringDecryptor.decode(new byte[]{}, 1),
                StringDecoder.decode(new byte[]{}, 220)));
        boolean flag = context.bindService(i, connection, Context.BIND_AUTO_CREATE);
        String _result = "";
        if (flag) {
            try {
                // take blocks the calling thread until onServiceConnected delivers the binder,
                // with no timeout.
                IBinder binder = binderQueue.take();
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 122));
                    binder.transact(3, _data, _reply, 0);
                    // readException rethrows any remote error recorded in the reply; the catch
                    // then leaves _result empty and skips unbinding.
                    _reply.readException();
                    _result = _reply.readString();
                    context.unbindService(connection);
                } catch (Throwable t) {
                }
                _data.recycle();
                _reply.recycle();
            } catch (Exception ignored) {
            }
        }
        return _result;
    }
}
