/*
 * Client-side binder proxy for a remote service that reports an identifier and whether tracking is
 * limited. Each method sends one transaction carrying only the interface token, code 1 for getId
 * and code 2 for isLimited, and reads a single value from the reply. Failures are caught, so getId
 * falls back to null and isLimited to false.
 */
package com.xiaomi.onetrack.util.oaid.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public interface IOaidStatus extends IInterface {
    String getId();

    boolean isLimited();

    final class Proxy implements IOaidStatus {

        private IBinder remote;

        public Proxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override
        public String getId() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result = null;
            try {
                data.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 115));
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Throwable th) {
                // The parcels are released after the try, so they are recycled whether or not the
                // transaction succeeded.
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

        @Override
        public boolean isLimited() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean result = false;
            try {
                data.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 234));
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                // The flag arrives as an int, and any nonzero value means limited. A failure is
                // caught without logging and leaves the result false.
                if (reply.readInt() != 0) {
                    result = true;
                }
            } catch (Throwable th) {
            }
            data.recycle();
            reply.recycle();
            return result;
        }
    }
}
