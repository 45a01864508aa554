/*
 * Binds to an external identity service from a worker thread, waits up to three seconds for the
 * connection, then queries it with the calling app's package name and a hex digest of its first
 * signing certificate. The connection callback and getIdentifier share the service field and the
 * lock monitor: the callback stores the binder interface and wakes the waiting thread. Package
 * name and digest are worked out on the first query and cached in fields for later calls. A single
 * shared instance is reached through the holder class, because the constructor is private.
 */
package identity.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.repackage.device.identifier.aidl.IdentityService;

import strings.protect.runtime.codec.impl.StringDecoder;
import strings.protect.runtime.codec.impl.StringUnscrambler;

public class IdentityClient {

    /**
     * Set by the connection callback and cleared on disconnect; getIdentifier binds only while
     * this is null.
     */
    public IdentityService service = null;
    public String packageName = null;
    /**
     * Lowercase hex digest cached after the first query; it stays null when there is no signature
     * or the digest algorithm is unavailable, so the next query tries again.
     */
    public String signatureDigest = null;
    /**
     * Monitor for the wait/notify handshake between getIdentifier and onServiceConnected.
     */
    public final Object lock = new Object();

    private IdentityClient() {
    }

    /**
     * The JVM creates INSTANCE the first time this holder class is loaded, and class
     * initialization makes that creation thread-safe.
     */
    public static class InstanceHolder {
        public static final IdentityClient INSTANCE = new IdentityClient();
    }

    /**
     * Returns true only if a specific package is installed with version code 1 or higher; a
     * missing package returns false.
     */
    public boolean isSupported(Context context) {
        PackageManager packageManager;
        String pkgName;
        PackageInfo packageInfo;
        try {
            packageManager = context.getPackageManager();
            pkgName = StringUnscrambler.decode(new byte[]{}, 17);
            packageInfo = packageManager.getPackageInfo(pkgName, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo != null && packageInfo.getLongVersionCode() >= 1;
            } else {
                return packageInfo != null && packageInfo.versionCode >= 1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Synchronized so that only one caller binds and waits at a time; it refuses the main thread
     * because it may block for up to three seconds.
     */
    public synchronized String getIdentifier(Context context, String service_name) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 10));
        }
        if (null == service) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 225),
                    StringUnscrambler.decode(new byte[]{}, 236)));
            intent.setAction(StringUnscrambler.decode(new byte[]{}, 3));
            boolean isSuccess = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            // If binding fails there is nothing to wait for, so service stays null and the method
            // returns an empty string.
            if (isSuccess) {
                synchronized (lock) {
                    try {
                        // Returns early when onServiceConnected calls notify. If the callback ran
                        // before this wait began, the signal is lost, but service is already set,
                        // so the check below still succeeds after the timeout.
                        lock.wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Still null after a failed bind or a timeout, so the caller gets an empty string instead
        // of an exception.
        if (null == service) {
            return "";
        }
        try {
            String result = queryService(context, service_name);
            return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return "";
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Assigned before notify inside the lock, so the woken thread sees the new value once
            // it reacquires the monitor.
            service = IdentityService.Stub.asInterface(binder);
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing this makes the next getIdentifier call bind again.
            service = null;
        }
    };

    public final String queryService(Context context, String service_name) throws RemoteException {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(signatureDigest)) {
            String pkgName = packageName;
            String digestHex = null;
            Signature[] signatures;
            try {
                // Only the first signature is hashed below; a lookup failure leaves signatures
                // null and the digest null.
                signatures = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                signatures = null;
            }
            if (signatures != null && signatures.length > 0) {
                Signature sig = signatures[0];
                String shaKey = StringDecoder.decode(new byte[]{}, 81);
                byte[] signcode = sig.toByteArray();
                try {
                    MessageDigest shaProvider = MessageDigest.getInstance(shaKey);
                    if (null != shaProvider) {
                        byte[] digest = shaProvider.digest(signcode);
                        StringBuilder hexString = new StringBuilder();
                        int length = digest.length;
                        for (int i = 0; i < length; ++i) {
                            // 转换为16进制
                            String hex = Integer.toHexString(digest[i] & 0xFF | 0x100).substring(1, 3);
                            hexString.append(hex);
                        }
                        digestHex = hexString.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            // May store null, so the next query computes the digest again.
            signatureDigest = digestHex;
        }
        // Sends package name, digest and the requested name; a RemoteException reaches
        // getIdentifier, which returns an empty string.
        String result = ((IdentityService.Stub.Proxy) service).query(packageName, signatureDigest, service_name);

        // A null or empty reply becomes an empty string.
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }
}
