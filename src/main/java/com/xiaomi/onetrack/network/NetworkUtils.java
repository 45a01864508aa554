/*
 * Reports the device's connectivity for the tracking library. It gives a yes/no check on the
 * active network using the context held by AppContext, and it sorts the active network into the
 * OneTrack.NetType categories using the platform's ConnectivityManager. Both methods catch
 * exceptions, log them, and fall back to a neutral answer (false or UNKNOWN) instead of throwing.
 */
package com.xiaomi.onetrack.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.util.Logger2;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class NetworkUtils {
    private static final String TAG = null;
    /**
     * Subtype values for newer radio technologies, matching the literal cases 16 to 20 in
     * getNetType's switch.
     */
    private static final int NETWORK_TYPE_GSM = 16;
    private static final int NETWORK_TYPE_TD_SCDMA = 17;
    private static final int NETWORK_TYPE_IWLAN = 18;
    private static final int NETWORK_TYPE_LTE_CA = 19;
    private static final int NETWORK_TYPE_NR = 20;

    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkConnected() {
        // Returns false without querying anything when no application context has been set yet.
        Context context = AppContext.getContext();
        if (context != null) {
            try {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 208))).getActiveNetworkInfo();
                // A null active network means there is no default network. isConnectedOrConnecting
                // also counts a link that is still being set up, unlike getNetType, which requires
                // isConnected.
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.isConnectedOrConnecting();
                }
                return false;
            } catch (Exception unused) {
                Logger2.w(StringDecoder2.decode(new byte[]{}, 224), StringDecoder2.decode(new byte[]{}, 158));
            }
        }
        return false;
    }

    /**
     * Maps the active network's type and subtype to a NetType. Type 1 is WIFI, type 9 is ETHERNET,
     * and mobile type 0 goes to a 2G/3G/4G/5G bucket by subtype. No network, or one that is not
     * connected, gives NOT_CONNECTED, and anything else gives UNKNOWN. A null context throws
     * inside the try and so also yields UNKNOWN.
     */
    public static OneTrack.NetType getNetType(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder2.decode(new byte[]{}, 131))).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.isConnected()) {
                    if (activeNetworkInfo.getType() == 1) {
                        return OneTrack.NetType.WIFI;
                    }
                    if (activeNetworkInfo.getType() == 0) {
                        // Example: subtype 13 returns MOBILE_4G, subtype 17 returns MOBILE_3G,
                        // subtype 20 returns MOBILE_5G, and an unlisted subtype such as 0 falls to
                        // default and returns UNKNOWN.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                return OneTrack.NetType.MOBILE_2G;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                return OneTrack.NetType.MOBILE_3G;
                            case 13:
                            case 18:
                            case 19:
                                return OneTrack.NetType.MOBILE_4G;
                            case 20:
                                return OneTrack.NetType.MOBILE_5G;
                            default:
                                return OneTrack.NetType.UNKNOWN;
                        }
                    } else if (activeNetworkInfo.getType() == 9) {
                        return OneTrack.NetType.ETHERNET;
                    } else {
                        return OneTrack.NetType.UNKNOWN;
                    }
                } else {
                    return OneTrack.NetType.NOT_CONNECTED;
                }
            } else {
                return OneTrack.NetType.NOT_CONNECTED;
            }
        } catch (Exception e) {
            // Any failure, including a missing system service or the cast, is logged with its
            // exception and reported as UNKNOWN rather than NOT_CONNECTED.
            Logger2.e(StringDecoder2.decode(new byte[]{}, 4), StringDecoder2.decode(new byte[]{}, 89), e);
            return OneTrack.NetType.UNKNOWN;
        }
    }
}
