/*
 * Stand-in for the vendor identifier SDK's AIDL interface (the device's identifier service),
 * written in the form the aidl tool generates: one call, query(package, signature digest, name).
 */
package org.repackage.device.identifier.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdentityService extends IInterface {

    String query(String packageName, String signature, String name) throws RemoteException;

    abstract class Stub extends Binder implements IdentityService {
        public static final String DESCRIPTOR = "org.repackage.device.identifier.aidl.IdentityService";
        public static final int TRANSACTION_query = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IdentityService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IdentityService) {
                return (IdentityService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_query) {
                data.enforceInterface(DESCRIPTOR);
                String result = query(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IdentityService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String query(String packageName, String signature, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(name);
                    remote.transact(TRANSACTION_query, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
