/*
 * Binds to a service named by encoded package, class and action strings, waits for its binder
 * through a one-slot queue filled by the connection callback, then makes one raw Binder
 * transaction to read a string and unbinds. A refused bind or any failure along the way yields an
 * empty string.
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

public final class ServiceBindIdReader extends IdReader {
    /**
     * Capacity one hands the single binder from the connection callback to the thread waiting in
     * readId.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private final Context context;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // put blocks if the slot is still full from an earlier connection.
                binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };

    public ServiceBindIdReader(Context context) {
        this.context = context;
    }


    @Override
    public final String readId() {
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode(new byte[]{}, 21), StringDecryptor.decryptBase64(new byte[]{}, 129));
        intent.setAction(StringDecryptor.decryptBase64(new byte[]{}, 25));
        String packageName = context.getPackageName();
        intent.putExtra(StringDecryptor.decryptBase64(new byte[]{}, 146), packageName);
        // The caller's package name travels as an extra; false means the service could not be
        // bound, so there is nothing to unbind.
        boolean r = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!r) {
            return "";
        }

        try {
            // take waits with no time limit until onServiceConnected delivers a binder, and that
            // callback arrives on the main thread, so readId must run on another thread.
            IBinder binder = binderQueue.take();
            int TRANSACTION_Value = 3;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 237));
                binder.transact(TRANSACTION_Value, data, reply, 0);
                // readException rethrows any exception the remote side wrote, which the catch
                // below turns into an empty string.
                reply.readException();
                return reply.readString();
            } catch (Throwable e) {
                return "";
            } finally {
                data.recycle();
                reply.recycle();
                // Unbinding in finally releases the connection whether the transaction returned or
                // threw.
                context.unbindService(connection);
            }
        } catch (Exception e) {
            return "";
        }
    }
}
