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
            Parcel instance = Parcel.obtain();
            Parcel instance2 = Parcel.obtain();
            String str = null;
            try {
                instance.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 134));
                this.remote.transact(3, instance, instance2, 0);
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
    }
}
