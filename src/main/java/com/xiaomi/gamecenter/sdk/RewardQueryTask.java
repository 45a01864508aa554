/*
 * Requests reward data for a package name and version through MessageFactory.requestReward, parses
 * the reply as JSON and reports it to a RewardListener. Error code 200 calls onSuccess with the
 * value, extra and flag fields; any other code calls onError with that code. Each outcome first
 * records a tracking event: 2051 with the flag, 2052 with the code, or 2053 with the exception
 * message. In the last case onError(-1) follows, so a listener whose onSuccess throws also
 * receives onError(-1).
 */
package com.xiaomi.gamecenter.sdk;

import android.content.pm.PackageInfo;

import com.xiaomi.gamecenter.sdk.protocol.MessageFactory;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import org.json.JSONObject;

import app.core.AppInitializer.Encoded.Payload.StringDecoder;
import app.core.AppInitializer.Encoded.Payload.StringDecoder2;

public class RewardQueryTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform commplatform;

    public final String packageName;

    public final PackageInfo packageInfo;

    public final RewardListener rewardListener;

    public RewardQueryTask(MiCommplatform commplatform, String packageName, PackageInfo packageInfo, RewardListener listener) {
        this.commplatform = commplatform;
        this.packageName = packageName;
        this.packageInfo = packageInfo;
        this.rewardListener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Outside the try block, so anything thrown here, including a null packageInfo, leaves run
        // without reaching the listener; non-JSON text makes the JSONObject constructor throw
        // instead, which the catch handles.
        String result = MessageFactory.requestReward(MiCommplatform.sApplication, MiCommplatform.appInfo.getAppId(),
                this.packageName, this.packageInfo.versionCode, this.packageInfo.versionName);
        try {
            JSONObject object = new JSONObject(result);
            // optInt gives 0 for a missing or non-numeric field, which takes the error branch as
            // onError(0); the optString calls give "" for missing fields.
            int errorCode = object.optInt(StringDecoder2.decode(new byte[]{}, 203));
            String rewardValue = object.optString(StringDecoder.decode(new byte[]{}, 28));
            String rewardExtra = object.optString(StringDecoder2.decode(new byte[]{}, 177));
            // A missing or non-boolean flag reads as false, so onSuccess then gets false.
            boolean rewardFlag = object.optBoolean(StringDecoder2.decode(new byte[]{}, 84), false);
            if (200 == errorCode) {
                OneTrackNumBean bpEntity = new OneTrackNumBean.Builder().num(2051).
                        step(String.valueOf(rewardFlag)).build();
                DataCollectFactory.getInstance().trackNum(bpEntity);
                this.rewardListener.onSuccess(rewardValue, rewardExtra, rewardFlag);
            } else {
                OneTrackNumBean bpEntity = new OneTrackNumBean.Builder().num(2052).
                        step(String.valueOf(errorCode)).build();
                DataCollectFactory.getInstance().trackNum(bpEntity);
                this.rewardListener.onError(errorCode);
            }
        } catch (Exception e) {
            OneTrackNumBean bpEntity = new OneTrackNumBean.Builder().num(2053).
                    step(e.getMessage()).build();
            DataCollectFactory.getInstance().trackNum(bpEntity);
            e.printStackTrace();
            this.rewardListener.onError(-1);
        }
    }
}
