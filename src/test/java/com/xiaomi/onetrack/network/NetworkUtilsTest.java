/*
 * Tests how NetworkUtils.getNetType maps Android's active network info to OneTrack.NetType, and
 * how TrackConfig gates and times uploads. The netType helper fakes the active network through
 * Robolectric's ConnectivityManager shadow. It also wraps the app in a ContextWrapper that returns
 * that manager for any service name, so the mapping runs whatever name the code asks for.
 * gatesAndIntervals turns on the static Logger2.debug flag, and tearDown turns it off again so
 * later tests see the normal interval.
 */
package com.xiaomi.onetrack.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.util.Logger2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Network state and upload gates. The connectivity service's name is hidden. */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @After
    public void tearDown() {
        Logger2.debug = false;
    }

    private static OneTrack.NetType netType(int type, int subtype, boolean connected) {
        final Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The detailed state and the coarse state both follow the connected flag, so the
        // disconnected case never mixes the two.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, subtype, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Hands the connectivity manager out under whatever name the code asks for.
        return NetworkUtils.getNetType(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return app.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
        });
    }

    @Test
    public void mapsConnectionToNetType() {
        assertEquals(OneTrack.NetType.WIFI, netType(ConnectivityManager.TYPE_WIFI, 0, true));
        // The mobile subtype picks the generation: 16 gives 2G, 17 gives 3G, 13 gives 4G and 20
        // gives 5G. Subtype 99 fits none of them and falls to UNKNOWN.
        assertEquals(OneTrack.NetType.MOBILE_2G, netType(ConnectivityManager.TYPE_MOBILE, 16, true));
        assertEquals(OneTrack.NetType.MOBILE_3G, netType(ConnectivityManager.TYPE_MOBILE, 17, true));
        assertEquals(OneTrack.NetType.MOBILE_4G, netType(ConnectivityManager.TYPE_MOBILE, 13, true));
        assertEquals(OneTrack.NetType.MOBILE_5G, netType(ConnectivityManager.TYPE_MOBILE, 20, true));
        assertEquals(OneTrack.NetType.UNKNOWN, netType(ConnectivityManager.TYPE_MOBILE, 99, true));
        assertEquals(OneTrack.NetType.ETHERNET, netType(ConnectivityManager.TYPE_ETHERNET, 0, true));
        // A WiFi network that is not connected yields NOT_CONNECTED, so the connection state wins
        // over the network type.
        assertEquals(OneTrack.NetType.NOT_CONNECTED, netType(ConnectivityManager.TYPE_WIFI, 0, false));
        // Through the app's own context the hidden service name finds nothing.
        assertEquals(OneTrack.NetType.UNKNOWN, NetworkUtils.getNetType(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void gatesAndIntervals() {
        AppContext.init(RuntimeEnvironment.getApplication(), new Configuration.Builder().setAppId("app1").build());
        // isNetworkReady is false in this environment, so uploads stay blocked.
        assertFalse(TrackConfig.isNetworkReady());
        // Priority 0 waits 60000 ms when debug is off. With Logger2.debug on, the same priority
        // waits 0 ms.
        assertEquals(60000, TrackConfig.getUploadInterval(0));
        Logger2.debug = true;
        assertEquals(0, TrackConfig.getUploadInterval(0));
    }
}
