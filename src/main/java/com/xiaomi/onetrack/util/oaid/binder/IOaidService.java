/*
 * Client-side binder proxy for a remote service that returns an OAID string. getOaid sends one
 * transaction with code 3 carrying only the interface token. It returns the reply string, or null
 * if the transaction or the remote side fails.
 */
package com.xiaomi.onetrack.util.oaid.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public interface IOaidService extends IInterface {
    String getOaid();

    final class Proxy implements IOaidService {

        private IBinder remote;

        public Proxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override
        public String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result = null;
            try {
                data.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 134));
                this.remote.transact(3, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Throwable th) {
                // Any failure, including a remote exception rethrown by readException, leaves
                // result null. The parcels are recycled after the try on both paths.
                th.printStackTrace();
            }
            data.recycle();
            reply.recycle();
            return result;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }
    }
}
