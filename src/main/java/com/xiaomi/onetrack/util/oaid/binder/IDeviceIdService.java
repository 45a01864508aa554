/*
 * Binder interface for a remote device-identifier service that returns OAID and VAID strings,
 * optionally per package name, plus a track-limited flag. Stub.asInterface returns the local
 * implementation when one is found in the same process; otherwise it wraps the binder in Proxy,
 * which marshals each call into a Parcel transaction. Stub.onTransact is the receiving side and
 * unpacks the same codes: 1 OAID, 2 VAID, 3 limited flag, 4 OAID by package, 5 VAID by package.
 * Both sides must agree on these codes and on the interface token written before any argument.
 */
package com.xiaomi.onetrack.util.oaid.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public interface IDeviceIdService extends IInterface {
    String getOaid();

    String getOaidByPackage(String str);

    String getVaid();

    String getVaidByPackage(String str);

    boolean isTrackLimited();

    public static abstract class Stub extends Binder implements IDeviceIdService {

        /**
         * Returns null for a null binder. A local object is used directly only if it implements
         * this interface; otherwise calls go through a Proxy over the raw binder.
         */
        public static IDeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder2.decode(new byte[]{}, 64));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IDeviceIdService)) {
                return new Proxy(iBinder);
            }
            return (IDeviceIdService) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // enforceInterface checks incoming data against this descriptor, which must match the
            // token each proxy writes first, so a mismatched caller fails before any method runs.
            String descriptor = StringDecoder2.decode(new byte[]{}, 173);
            switch (code) {
                case 1: {
                    data.enforceInterface(descriptor);
                    String result = getOaid();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 2: {
                    data.enforceInterface(descriptor);
                    String result = getVaid();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 3: {
                    data.enforceInterface(descriptor);
                    // The boolean travels as an int, 1 for true and 0 for false, and the proxy
                    // reads any nonzero value as true.
                    int limited = isTrackLimited() ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(limited);
                    return true;
                }
                case 4: {
                    data.enforceInterface(descriptor);
                    // The package name is the only argument and is read after the interface token,
                    // in the order the proxy writes them.
                    String result = getOaidByPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 5: {
                    data.enforceInterface(descriptor);
                    String result = getVaidByPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                // Interface descriptor query
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    // Codes other than 1 to 5 and the descriptor query fall through to Binder's
                    // default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IDeviceIdService {

            /**
             * Binder to the remote service; every proxy method sends its transaction here.
             */
            private IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public String getOaid() {
                // The first parcel carries the token and arguments, and the second receives the
                // result. Both are recycled in finally on every path.
                Parcel instance = Parcel.obtain();
                Parcel instance2 = Parcel.obtain();
                try {
                    instance.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 30));
                    this.remote.transact(1, instance, instance2, 0);
                    // readException rethrows an error reported by the service, so that failure,
                    // like a transport failure, prints a stack trace and returns null.
                    instance2.readException();
                    return instance2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    instance2.recycle();
                    instance.recycle();
                }
            }

            @Override
            public String getVaid() {
                Parcel instance = Parcel.obtain();
                Parcel instance2 = Parcel.obtain();
                try {
                    instance.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 184));
                    this.remote.transact(2, instance, instance2, 0);
                    instance2.readException();
                    return instance2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    instance2.recycle();
                    instance.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public boolean isTrackLimited() {
                Parcel instance = Parcel.obtain();
                Parcel instance2 = Parcel.obtain();
                // Defaults to false, which is also the result when anything throws. Both parcels
                // are recycled on success and failure alike.
                boolean z = false;
                try {
                    instance.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 117));
                    this.remote.transact(3, instance, instance2, 0);
                    instance2.readException();
                    if (instance2.readInt() != 0) {
                        z = true;
                    }
                    instance2.recycle();
                    instance.recycle();
                } catch (Throwable th) {
                    instance2.recycle();
                    instance.recycle();
                }
                return z;
            }

            @Override
            public String getOaidByPackage(String str) {
                Parcel instance = Parcel.obtain();
                Parcel instance2 = Parcel.obtain();
                try {
                    instance.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 223));
                    // The package name is written after the token, matching the read order in
                    // onTransact code 4.
                    instance.writeString(str);
                    this.remote.transact(4, instance, instance2, 0);
                    instance2.readException();
                    return instance2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    instance2.recycle();
                    instance.recycle();
                }
            }

            @Override
            public String getVaidByPackage(String str) {
                Parcel instance = Parcel.obtain();
                Parcel instance2 = Parcel.obtain();
                try {
                    instance.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 205));
                    instance.writeString(str);
                    this.remote.transact(5, instance, instance2, 0);
                    instance2.readException();
                    return instance2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    instance2.recycle();
                    instance.recycle();
                }
            }
        }
    }
}
