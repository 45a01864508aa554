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
            Parcel instance = Parcel.obtain();
            Parcel instance2 = Parcel.obtain();
            String str = null;
            try {
                instance.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 115));
                this.remote.transact(1, instance, instance2, 0);
                instance2.readException();
                str = instance2.readString();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            instance.recycle();
            instance2.recycle();
            return str;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        @Override
        public boolean isLimited() {
            Parcel instance = Parcel.obtain();
            Parcel instance2 = Parcel.obtain();
            boolean z = false;
            try {
                instance.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 234));
                this.remote.transact(2, instance, instance2, 0);
                instance2.readException();
                if (instance2.readInt() != 0) {
                    z = true;
                }
            } catch (Throwable th) {
            }
            instance.recycle();
            instance2.recycle();
            return z;
        }
    }
}
