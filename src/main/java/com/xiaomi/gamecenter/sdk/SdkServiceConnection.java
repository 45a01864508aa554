/*
 * Receives bind and unbind notifications for the SDK service and relays them to the owning
 * SDKConnection. On connect it wraps the binder as IGameCenterSDK and hands it to SdkConnectTask
 * on the work executor. On disconnect it signals a state change and clears the stored service.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class SdkServiceConnection implements ServiceConnection {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The connection whose state and stored service these callbacks update; it is also read by
     * SdkConnectTask.
     */
    public final SDKConnection sdkConnection;

    public SdkServiceConnection(SDKConnection sdkConnection) {
        this.sdkConnection = sdkConnection;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (PatchProxy.proxy(new Object[]{componentName, iBinder}, this, changeQuickRedirect, false, 289,
                new Class[]{ComponentName.class, IBinder.class}, void.class).isSupported) {
            return;
        }
        Logger.i(StringDecoder.decode(new byte[]{}, 39), StringDecoder2.decode(new byte[]{}, 88));
        OSUtils.ROM rom = OSUtils.getRom();
        // On connect, the state-change notice is skipped for the one ROM compared by name; on
        // disconnect it is always sent.
        if (!StringDecoder2.decode(new byte[]{}, 87).equalsIgnoreCase(rom.name())) {
            sdkConnection.onServiceStateChanged();
        }
        IGameCenterSDK sdk = IGameCenterSDK.Stub.asInterface(iBinder);
        // The handshake runs on a worker thread rather than in this callback, and the service is
        // stored only once that task gets code 0.
        AppExecutors.getInstance().getWorkExecutor().execute(new SdkConnectTask(this, sdk));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        if (PatchProxy.proxy(new Object[]{componentName}, this, changeQuickRedirect, false, 288,
                new Class[]{ComponentName.class}, void.class).isSupported) {
            return;
        }
        sdkConnection.onServiceStateChanged();
        // Clearing the service after the state-change notice makes later getService calls return
        // null until a new handshake succeeds.
        SDKConnection.setService(sdkConnection, null);
        Logger.i(StringDecoder2.decode(new byte[]{}, 204), StringDecoder2.decode(new byte[]{}, 16));
    }
}
