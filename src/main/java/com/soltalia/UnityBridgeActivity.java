/*
 * Connects a Unity game to the DeeplinkStore singleton. Most public methods forward straight to
 * DeeplinkStore.getInstance(), some by wrapping the call in a Runnable given to MainThreadPoster.
 * Results go back to the game through the *CallUnity methods, which call
 * UnityPlayer.UnitySendMessage. Asynchronous results arrive as EventBus posts: CommandEvent
 * objects from the ResultCallbacks below, SettingItem ad events and plain strings. The @Subscribe
 * methods receive these on the main thread and route them to the matching sender. Activity
 * lifecycle steps are mirrored into an ActivityDelegate whose Lifecycle this LifecycleOwner
 * exposes, and successful payments are also kept in three in-memory lists until the game reads and
 * clears them.
 */
package com.soltalia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.model.ActivityDelegate;
import app.config.model.CommandEvent;
import app.config.model.DeeplinkStore;
import app.config.model.SettingItem;
import app.bootstrap.AdUtils;
import app.config.data.store.cache.ViewRegistry;
import app.config.data.store.cache.registry.NativeVideoView;
import app.config.data.store.cache.registry.AppConfig;
import app.config.loader.DebugLog;
import app.config.loader.MainThreadPoster;
import app.config.loader.Digest;
import app.cache.ui.message.util.DisplayMetricsUtil;
import app.remoteconfig.PromoManager;
import app.config.StringManager;
import app.text.codec.encoded.payload.StringDecoder;
import app.text.codec.encoded.payload.SecondaryDecoder;

/**
 * The mUnityPlayer destroyed in the exit callback is inherited from UnityPlayerActivity.
 */
public class UnityBridgeActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {

    /**
     * Receives start, stop, create, pause, resume, focus, new intent, activity result, back press
     * and destroy from the overrides below, and supplies the Lifecycle that init() adds
     * DeeplinkStore to as an observer.
     */
    public ActivityDelegate gameLifecycle = new ActivityDelegate(this);
    /**
     * Log tag for the debug and error logs in this class, produced by StringDecoder when the
     * activity is constructed.
     */
    private String TAG = StringDecoder.decode(new byte[]{}, 120);
    /**
     * Assigned only in init(). onKeyDown, onKeyUp, onPause, onResume and isExistModule read this
     * field directly instead of calling getInstance(), so they rely on init() having run, which
     * onCreate does before those can be reached.
     */
    public DeeplinkStore gameManager;
    //用来断网续传的data
    public ArrayList<Integer> payList = new ArrayList<>();
    /**
     * Entries built from an order id and its amount for the same payments; ClearTradeIdList
     * removes them by substring.
     */
    public ArrayList<String> tradeList = new ArrayList<>();
    /**
     * Entries built from order id, amount and count; ClearTradeInfoList removes them by substring.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    /**
     * 安卓端，检查是否是刘海屏
     */
    public static boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        // Static, so it needs no activity instance; the DeeplinkStore singleton does the work and
        // its reflection exceptions pass straight through to the caller.
        return DeeplinkStore.getInstance().checkHasCutout();
    }

    public static String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        return DeeplinkStore.getInstance().getScreenSafeRect();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart(), so observers of the delegate see an activity that is already
        // started.
        gameLifecycle.dispatchStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after super.onStop(), mirroring onStart.
        gameLifecycle.dispatchStop();
    }

    /**
     * 请求权限,回调Unity
     *
     * @param state        0-通过,1-拒绝不再弹出（需要打开系统设置界面）,2-点击了拒绝，还能弹出,3-其他情况
     */
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int state) {
        // Builds one JSON object per permission by joining StringDecoder fragments around the
        // permission name and its grant code and parsing the result, so those fragments together
        // must form valid JSON. Any exception is only printed and Unity gets no message; this
        // includes a parse failure or grantResults being shorter than permissions.
        try {
            JSONObject obj = new JSONObject();
            JSONArray arr = new JSONArray();
            for (int i = 0; i < permissions.length; i++) {
                // Each grant code is the system value PERMISSION_GRANTED (0) or PERMISSION_DENIED
                // (-1), concatenated as a number.
                String referStr = SecondaryDecoder.client(new byte[]{}, 207) + permissions[i] + SecondaryDecoder.client(new byte[]{}, 145) + grantResults[i] + SecondaryDecoder.client(new byte[]{}, 56);
                JSONObject pobj = new JSONObject(referStr);
                arr.put(pobj);
            }
            // The outer object carries the request code, the state chosen in
            // onRequestPermissionsResult and the per-permission array, each under a StringDecoder
            // key.
            obj.put(SecondaryDecoder.client(new byte[]{}, 177), requestCode);
            obj.put(SecondaryDecoder.client(new byte[]{}, 150), state);
            obj.put(SecondaryDecoder.client(new byte[]{}, 233), arr);
            DebugLog.logDebugMessage(TAG, SecondaryDecoder.client(new byte[]{}, 179) + obj.toString());
            /*------------------回调给游戏----------------------*/
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 49), SecondaryDecoder.client(new byte[]{}, 27), obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*广告点击*/
    public void AdClickedCall(String adstring) {
        // The ad name from adevent reaches Unity unchanged.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 244), SecondaryDecoder.client(new byte[]{}, 156), adstring);
    }

    /**
     * 限免广告是否完成回调
     *
     * @param settingItem 广告数据
     */
    public void AdResultCall(boolean bool, SettingItem settingItem) {
        // A StringDecoder format pattern receives eight values, the success flag and seven
        // SettingItem fields, and the result goes to one Unity target.
        String result = String.format(StringDecoder.decode(new byte[]{}, 155), settingItem.getName(),
                bool, settingItem.getCode(), settingItem.getLabel(), settingItem.getSubtitle(), settingItem.getCategory(),
                settingItem.getUnit(), settingItem.getEnabled());
        /*广告播放结果*/
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 127), result);

        // A second target receives settingItem.toString(), so its content depends on how
        // SettingItem renders itself.
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{}, 237), SecondaryDecoder.client(new byte[]{}, 135), settingItem.toString());
    }


    /**
     * 是否支持兑换码
     *
     * @return true:支持,反之
     */
    public boolean CDKeyIsSupport() {
        return DeeplinkStore.getInstance().CDKeyIsSupport();
    }

    /**
     * 清空支付记录
     *
     * @param money 清除的订单金额
     */
    public void ClearPayList(int money) {
        // Only the first entry equal to money is removed, then the loop stops. For example,
        // payList [6, 6, 30] with ClearPayList(6) leaves [6, 30], and an amount not in the list
        // changes nothing. The Integer is unboxed for the comparison.
        for (int i = 0; i < payList.size(); i++) {
            Integer a = payList.get(i);
            if (a == money) {
                payList.remove(i);
                break;
            }
        }
    }

    /**
     * 清空交易记录
     *
     * @param money 清除订单号
     */
    public void ClearTradeIdList(String money) {
        // Matching is by substring, not equality. Entries start with the order id (see
        // PayResultCallUnity), so passing the order id alone finds its entry; only the first match
        // is removed.
        for (int i = 0; i < tradeList.size(); i++) {
            String a = tradeList.get(i);
            if (a.contains(money)) {
                tradeList.remove(i);
                break;
            }
        }
    }

    /**
     * 清空交易记录
     *
     * @param money 清除订单号
     */
    public void ClearTradeInfoList(String money) {
        // Same first-substring-match rule as ClearTradeIdList, applied to the order id, amount and
        // count entries.
        for (int i = 0; i < tradeInfoList.size(); i++) {
            String a = tradeInfoList.get(i);
            if (a.contains(money)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * 获取遗失两的交易订单号
     */
    public String[] GetLostTradeIdList() {
        // Copies the list into a new array in insertion order and logs each entry at error level;
        // an empty list gives a zero-length array, not null.
        String[] k = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 88) + tradeList.get(i));
            k[i] = tradeList.get(i);
        }
        return k;
    }

    /**
     * 获取遗失交易信息
     */
    public String[] GetLostTradeInfoList() {
        // New array copy in insertion order; clearing happens only through ClearTradeInfoList.
        String[] k = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            k[i] = tradeInfoList.get(i);
        }
        return k;
    }

    /**
     * 获取支付成功未发货金额
     */
    public int[] GetPayList() {
        // Unboxes each stored amount into a new int array, oldest first.
        int[] i = new int[payList.size()];
        for (int j = 0; j < payList.size(); j++) {
            i[j] = payList.get(j);
        }
        return i;
    }

    /**
     * 网游项目 打开游戏
     *
     * @param url 网游跳转地址
     */
    public void OpenWebGLGame(String url) {
        DeeplinkStore.getInstance().OpenWebGLGame(url);
    }

    /**
     * 支付返回结果告诉游戏
     *
     * @param callBackString 支付回调情况
     * @param gold           购买的金额
     * @param number         购买的数量
     * @param orderId        订单号
     */
    public void PayResultCallUnity(String callBackString, int gold, String number, String orderId) {
        // Starts from a default status string that is kept for any unrecognised callBackString.
        // Three recognised values replace it with gold, a status-specific separator and number. On
        // every path a separator and the order id are then appended before the send.
        // callBackString must not be null, since equals is called on it.
        String unity_str = SecondaryDecoder.client(new byte[]{}, 22);
        // Only this first outcome records the payment, and the records stay until the game calls
        // the Clear methods. For orderId A1, gold 6 and number 3 it adds 6 to payList, an entry
        // built from A1 and 6 to tradeList, and one built from A1, 6 and 3 to tradeInfoList.
        if (callBackString.equals(StringDecoder.decode(new byte[]{}, 146))) {
            unity_str = gold + SecondaryDecoder.client(new byte[]{}, 157) + number;
            payList.add(gold);
            tradeList.add(orderId + StringDecoder.decode(new byte[]{}, 117) + gold);
            tradeInfoList.add(orderId + StringDecoder.decode(new byte[]{}, 174) + gold + StringDecoder.decode(new byte[]{}, 77) + number);
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 16) + orderId + SecondaryDecoder.client(new byte[]{}, 83) + gold + SecondaryDecoder.client(new byte[]{}, 143) + number);
        } else if (callBackString.equals(SecondaryDecoder.client(new byte[]{}, 230))) {
            unity_str = gold + StringDecoder.decode(new byte[]{}, 46) + number;
        } else if (callBackString.equals(StringDecoder.decode(new byte[]{}, 149))) {
            unity_str = gold + SecondaryDecoder.client(new byte[]{}, 109) + number;
        }
        unity_str = unity_str + SecondaryDecoder.client(new byte[]{}, 146) + orderId;
        Log.e(TAG, SecondaryDecoder.client(new byte[]{}, 44) + unity_str);
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{}, 247), SecondaryDecoder.client(new byte[]{}, 155), unity_str);
    }

    //拓展
    public void TJBonus(double amount, int source) {
        // The TJ methods forward reporting calls to DeeplinkStore; overloads near the end of the
        // class accept String or JSON forms of the same values.
        DeeplinkStore.getInstance().bonus(amount, source);
    }

    public void TJBuy(String item, int count, double price) {
        DeeplinkStore.getInstance().buy(item, count, price);
    }

    public void TJChargeResult(String callResult) {
        DeeplinkStore.getInstance().TJChargeResult(callResult);
    }

    public void TJCustomEvent(String event) {
        DeeplinkStore.getInstance().TJCustomEvent(event);
    }

    public void TJEventValue(String event, HashMap<String, String> attributes, int value) {
        DeeplinkStore.getInstance().TJEventValue(event, attributes, value);
    }

    public void TJPay(double cash, double coin, int source) {
        DeeplinkStore.getInstance().TJPay(cash, coin, source);
    }

    public void TJPayAndBuy(double cash, String item, int count, double price, int source) {
        DeeplinkStore.getInstance().TJPayAndBuy(cash, item, count, price, source);
    }

    public void TJPayCharge(String parm1, int parm2, int parm3) {
        // Inserts DeeplinkStore's default pay type between the caller's first and second
        // arguments.
        DeeplinkStore.getInstance().reportPayResult(parm1, DeeplinkStore.getInstance().getDefaultPayType(), parm2, parm3);
    }

    public void TJProfileSignIn(String userId, String provider) {
        DeeplinkStore.getInstance().profileSignIn(userId, provider);
    }

    public void TJProfileSignOff() {
        DeeplinkStore.getInstance().profileSignOff();
    }

    public void TJUse(String item, int count, double price) {
        DeeplinkStore.getInstance().use(item, count, price);
    }

    public void accountLevelUnity(String s) {
        // Prefixing with an empty string turns a null s into the text null rather than passing
        // null to UnitySendMessage.
        DebugLog.logDebugTagged(TAG, SecondaryDecoder.client(new byte[]{}, 199) + s);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 137), SecondaryDecoder.client(new byte[]{}, 219), "" + s);
    }

    /**
     * Receives SettingItem posts on the main thread, and maxValue selects the kind. With 0, the
     * item name is forwarded as a click. With 3, a result is reported, where minValue 0 means
     * success; for example maxValue 3 and minValue 2 calls AdResultCall(false, item). Any other
     * maxValue is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(SettingItem item) {
        if (item == null) {
            return;
        }
        // Name, type and minValue are read up front, but type and minValue matter only in the
        // maxValue 3 branch.
        String adstring = item.getName();
        String url = item.getType();
        int result = item.getMinValue();
        DebugLog.logDebugMessage(SecondaryDecoder.client(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 11) + item.getMaxValue() + SecondaryDecoder.client(new byte[]{}, 75) + adstring);
        if (item.getMaxValue() == 0) {
            AdClickedCall(adstring);
        } else if (item.getMaxValue() == 3) {
            // A type equal to this StringDecoder value ends the handler with no result sent; type
            // must be non-null here because equals is called on it.
            if (url.equals(SecondaryDecoder.client(new byte[]{}, 51))) {
                return;
            }
            DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 236), SecondaryDecoder.client(new byte[]{}, 58) + result);
            if (result == 0) {
                AdResultCall(true, item);
            } else {
                AdResultCall(false, item);
            }
        }
    }

    public void applicationExit() {
        // Wraps the DeeplinkStore call in a Runnable for MainThreadPoster instead of calling it
        // inline, as the other MainThreadPoster-wrapped methods below also do.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().applicationExit();
            }
        });
    }

    /**
     * @param jsonString 防沉迷参数
     */
    public void authCertifyCallUnity(String jsonString) {
        // Reads a status and, when it is 0, an encoded body that is passed through Digest.decode
        // and parsed again as JSON to read an age. result starts at 1 and age at 0, so missing
        // keys keep those defaults; a status of 0 with no body sends 0 and age 0.
        DebugLog.logDebugTagged(TAG, jsonString);
        if (!TextUtils.isEmpty(jsonString)) {
            int result = 1;
            int age = 0;
            try {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.has(StringDecoder.decode(new byte[]{}, 180))) {
                        result = jsonObject.getInt(StringDecoder.decode(new byte[]{}, 120));
                        if (result == 0) {
                            if (jsonObject.has(StringDecoder.decode(new byte[]{}, 23))) {
                                // The body string must decode to JSON text; the age key inside it
                                // is optional.
                                String bodyString = Digest.decode(jsonObject.getString(SecondaryDecoder.client(new byte[]{}, 16)));
                                JSONObject bobyObject = new JSONObject(bodyString);
                                if (bobyObject.has(StringDecoder.decode(new byte[]{}, 232))) {
                                    age = bobyObject.getInt(SecondaryDecoder.client(new byte[]{}, 201));
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON still gets a reply: whatever result was read so far is sent
                    // with age 0, and the normal send below is skipped.
                    DebugLog.logDebugTagged(TAG, StringDecoder.decode(new byte[]{}, 141));
                    UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 69), result + SecondaryDecoder.client(new byte[]{}, 205) + jsonString + StringDecoder.decode(new byte[]{}, 15) + "0");
                    return;
                }
            } catch (Throwable t) {
                // 其他异常：先通知Unity再抛出
                UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 77), result + StringDecoder.decode(new byte[]{}, 3) + jsonString + StringDecoder.decode(new byte[]{}, 177) + "0");
                // The Throwable is rethrown unchanged, so a caller such as the CommandEvent
                // handler for code 24 still sees non-JSON failures, Errors included.
                throw t;
            }
            // Normal path sends the result, the original string and the parsed age, joined by
            // StringDecoder separators.
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 237), result + SecondaryDecoder.client(new byte[]{}, 31) + jsonString + StringDecoder.decode(new byte[]{}, 159) + age);
        } else {
            // Null or empty input skips parsing and sends a distinct message with the input
            // between two StringDecoder fragments.
            UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{}, 197), SecondaryDecoder.client(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 26) + jsonString + StringDecoder.decode(new byte[]{}, 176));
        }
    }

    public int authState() {
        return DeeplinkStore.getInstance().authState();
    }

    /*取钱*/
    public void cashMoney(int succ, String orderId, String type, float number, int status) {
        DeeplinkStore.getInstance().cashMoney(succ, orderId, type, number, status);
    }

    public void certification(String name, String IDCode) {
        DeeplinkStore.getInstance().certification(name, IDCode);
    }

    public void checkOrderId(String orderId) {
        DeeplinkStore.getInstance().checkOrderId(orderId);
    }

    public void closeAccount() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().closeAccount();
            }
        });
    }

    /**
     * 关闭广告
     */
    public void closeAd(final String adName) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().closeAd(adName);
            }
        });
    }

    public void closeAutoPos(String adRknnid) {
        DeeplinkStore.getInstance().closeAutoPos(adRknnid);
    }

    public void closeMSGAD(String adId) {
        DeeplinkStore.getInstance().closeMSGAD(adId);
    }

    public String consumePayOrder(String type) {
        return DeeplinkStore.getInstance().consumePayOrder(type);
    }

    /**
     * 广告回调
     *
     * @param state   广告状态
     * @param message 回调消息
     */
    public void coolSplashCallUnity(String state, String message) {
        DebugLog.logDebugTagged(TAG, StringDecoder.decode(new byte[]{}, 1) + state + SecondaryDecoder.client(new byte[]{}, 96) + message);
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 54), state + SecondaryDecoder.client(new byte[]{}, 40) + message);
    }

    public void downloadApp(String downAddress) {
        DeeplinkStore.getInstance().downloadApp(downAddress);
    }

    /**
     * 用于通知消息处理，
     *
     * @param commandEvent 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CommandEvent commandEvent) {
        // Routes CommandEvent posts, delivered on the main thread, to the Unity sender for their
        // code. Codes 0, 1, 2 and 22 come from the ResultCallbacks in login, getUserInfo,
        // loginAndGetUserInfo and openWxCustomer. The args array must match each case's casts in
        // order and type, or a ClassCastException or ArrayIndexOutOfBoundsException escapes the
        // handler. Codes without a case, such as 10 and 19, are ignored.
        if (commandEvent == null) {
            return;
        }
        Object[] args = commandEvent.getArgs();
        switch (commandEvent.getCode()) {
            case 0:
                // Code 0 carries only the boolean, because login posts no data string.
                loginResultCallUnity((boolean) args[0]);
                break;
            case 1:
            // Codes 1 and 2 share one sender, so Unity cannot tell a plain user-info result from a
            // login-and-user-info result.
            case 2:
                getUserInfoResultCallUnity((boolean) args[0], (String) args[1]);
                break;
            case 3:
                requestPushInfoCallUnity((boolean) args[0]);
                break;
            case 4:
                requestGameParamCallUnity((String) args[0], (int) args[1]);
                break;
            case 5:
                requestCashInfoCallUnity((int) args[0], (int) args[1], (String) args[2]);
                break;
            case 6:
                requestIntegralDataCallUnity((String) args[0], (String) args[1]);
                break;
            case 7:
                requestNetCashInfoCallUnity((int) args[0], (String) args[1], (String) args[2]);
                break;
            case 8:
                requestInviteInfoCallUnity((int) args[0], (String) args[1], (String) args[2]);
                break;
            case 9:
                requestGetSceneNameCallUnity();
                break;
            case 11:
                // Code 11 feeds payment outcomes into PayResultCallUnity, which also fills the
                // three lost-order lists.
                PayResultCallUnity((String) args[0], (int) args[1], (String) args[2], (String) args[3]);
                break;
            case 12:
                requestHbGroupInfoCallUnity((int) args[0], (String) args[1], (String) args[2]);
                break;
            case 13:
                requestQuestionCallUnity((String) args[0], (String) args[1]);
                break;
            case 14:
                requestCDKeyCallUnity((String) args[0], (String) args[1], (String) args[2]);
                break;
            case 15:
                requestPvpInfoCallUnity((int) args[0], (String) args[1], (String) args[2]);
                break;
            case 16:
                requestSurveyCallUnity((String) args[0], (String) args[1]);
                break;
            case 17:
                requestApkUpdateCallUnity((String) args[0]);
                break;
            case 18:
                requestGetNodeInfoCallUnity();
                break;
            case 20:
                onAdStart((boolean) args[0], (String) args[1]);
                break;
            case 21:
                msgAdResultCall((String) args[0]);
                break;
            case 22:
                openWxCustomerResultCallUnity((String) args[0], (String) args[1]);
                break;
            case 23:
                reportUserDataCallUnity((String) args[0], (int) args[1], (String) args[2]);
                break;
            case 24:
                authCertifyCallUnity((String) args[0]);
                break;
            case 25:
                coolSplashCallUnity((String) args[0], (String) args[1]);
                break;
            case 26:
                unshippedCallUnity((String) args[0], (String) args[1]);
                break;
            case 27:
                questionnaireUnity((boolean) args[0]);
                break;
            case 28:
                accountLevelUnity((String) args[0]);
                break;
        }
    }

    /*曝光信息*/
    public void exposure(String adId, String adsource) {
        DeeplinkStore.getInstance().exposure(adId, adsource);
    }

    public void failLevel(final String level, final String label) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().failLevel(level, label);
            }
        });
    }

    public void finishLevel(final String level, final String label) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().finishLevel(level, label);
            }
        });
    }

    public void gameHolidays() {
        DeeplinkStore.getInstance().gameHolidays();
    }

    public void gameSystemBind(String url, String token, String pid, String code, String parameters, int uid) {
        DeeplinkStore.getInstance().gameSystemBind(url, token, pid, code, parameters, uid);
    }

    public void gameSystemLogin(String key, String productId, String userName, String nickName, int channelId, int platform, int sex, int age, HashMap<String, String> param, String accessToken, String uid, String pid) {
        // Login requests carry request code 1001, queries 1002 and reports 2001.
        DeeplinkStore.getInstance().gameSystemLogin(1001, key, productId, userName, nickName, channelId, platform, sex, age, param, accessToken, uid, pid);
    }

    public void gameSystemQuery(String key, String productId, String username, String code, int accountType, int areaId, int serverId, int uid, HashMap<String, String> param, String token, String platformId, String extend) {
        // A query reuses gameSystemLogin with code 1002. username, code, accountType, areaId,
        // serverId and uid take the positions that userName, nickName, channelId, platform, sex
        // and age have in a login.
        DeeplinkStore.getInstance().gameSystemLogin(1002, key, productId, username, code, accountType, areaId, serverId, uid, param, token, platformId, extend);
    }

    public void gameSystemRegister(String productId, String userName, String nickName, int channelId, int platform, int sex, int age, HashMap<String, String> param, String accessToken, String uid, String pid) {
        // Register sends the same code 1001 as login, with an empty key in place of the caller's
        // key.
        DeeplinkStore.getInstance().gameSystemLogin(1001, "", productId, userName, nickName, channelId, platform, sex, age, param, accessToken, uid, pid);
    }

    public void gameSystemReport(String key, int productId, int areaId, int serverId, HashMap<String, String> param, String userId, String pid) {
        DeeplinkStore.getInstance().gameSystemReport(2001, key, productId, areaId, serverId, param, userId, pid);
    }


    public void getAccountLevel() {
        DeeplinkStore.getInstance().getAccountLevel();
    }

    public String getAdPositionParam(String position, String key) {
        return DeeplinkStore.getInstance().getAdPositionParam(position, key);
    }

    public String getAndroidId() {
        return DeeplinkStore.getInstance().getAndroidId();
    }

    public String getAppKey() {
        return DeeplinkStore.getInstance().getAppKey();
    }

    public String getAppName() {
        return DeeplinkStore.getInstance().getAppName();
    }

    public String getAppid() {
        return DeeplinkStore.getInstance().getAppid();
    }

    /**
     * @param fileName
     *            尽量只以英文及数字命名
     * @return json数据对应的字符串
     */
    public String getAssetsFileData(String fileName) {
        return DeeplinkStore.getInstance().getAssetsFileData(fileName);
    }

    public boolean getAuditSwitch() {
        return DeeplinkStore.getInstance().getAuditSwitch();
    }

    /**
     * @return 节点的相关信息
     */
    public String getAutoNodeInfo() {
        return DeeplinkStore.getInstance().getAutoNodeInfo();
    }

    /**
     * 获取广告条的高度
     */
    public int getBannerHeight(String adId) {
        return DeeplinkStore.getInstance().getBannerHeight(adId);
    }

    public void getBlackConfig(String verInfo) {
        DeeplinkStore.getInstance().getBlackConfig(verInfo);
    }

    public int getButtonType(int type) {
        return DeeplinkStore.getInstance().getButtonType(type);
    }

    /**
     * 获取购买渠道/活动渠道
     */
    public String getBuyChannel() {
        return DeeplinkStore.getInstance().getBuyChannel();
    }

    /*获取新增用户ID*/
    public String getBuyUserId() {
        return DeeplinkStore.getInstance().getBuyUserId();
    }

    /*获取钱包信息*/
    public void getCashConfig() {
        DeeplinkStore.getInstance().getCashConfig();
    }

    public String getChannel() {
        return DeeplinkStore.getInstance().getChannel();
    }

    public int getChargeStatus() {
        return DeeplinkStore.getInstance().getChargeStatus();
    }

    public void getChatList() {
        DeeplinkStore.getInstance().getChatList();
    }

    public String getCity() {
        return DeeplinkStore.getInstance().getCity();
    }

    public String getConfigValue(String key) {
        return DeeplinkStore.getInstance().getConfigValue(key);
    }

    public String getConfigVigameValue(String key) {
        return DeeplinkStore.getInstance().getConfigVigameValue(key);
    }

    public boolean getConsumeOrderSwitch() {
        return DeeplinkStore.getInstance().getConsumeOrderSwitch();
    }

    //获取电量
    public int getCurBatteryLev() {
        return DeeplinkStore.getInstance().getCurBatteryLev();
    }

    public String getCustomSwitch(String VisEvent) {
        return DeeplinkStore.getInstance().getCustomSwitch(VisEvent);
    }

    public String getDefaultFeeInfo() {
        return DeeplinkStore.getInstance().getDefaultFeeInfo();
    }

    public String getDefaultFeeItem(int itemId) {
        return DeeplinkStore.getInstance().getDefaultFeeItem(itemId);
    }

    public int getDefaultPayType() {
        return DeeplinkStore.getInstance().getDefaultPayType();
    }

    public void getDhmInfo(String ip) {
        DeeplinkStore.getInstance().getDhmInfo(ip);
    }

    public String getDnid() {
        return DeeplinkStore.getInstance().getDnid();
    }

    public long getElapsedRealtime() {
        return DeeplinkStore.getInstance().getElapsedRealtime();
    }

    public String getFeeInfoByType(int payType) {
        return DeeplinkStore.getInstance().getFeeInfoByType(payType);
    }

    public String getFeeItemByTypeAndId(int payType, int itemId) {
        return DeeplinkStore.getInstance().getFeeItemByTypeAndId(payType, itemId);
    }

    public void getGameNoticeConfig() {
        DeeplinkStore.getInstance().getGameNoticeConfig();
    }

    public int getGiftCtrlFlagUse(int flag) {
        return DeeplinkStore.getInstance().getGiftCtrlFlagUse(flag);
    }

    public void getHbGroupMsg(int type, String excludeFilter) {
        DeeplinkStore.getInstance().getHbGroupMsg(type, excludeFilter);
    }

    //是否显示插屏
    public int getHideAdFlag() {
        return DeeplinkStore.getInstance().getHideAdFlag();
    }

    public String getHostUrl(String name, String defValue) {
        return DeeplinkStore.getInstance().getHostUrl(name, defValue);
    }

    public String getImei() {
        return DeeplinkStore.getInstance().getImei();
    }

    public String getImsi() {
        return DeeplinkStore.getInstance().getImsi();
    }

    public void getIntegralData() {
        DeeplinkStore.getInstance().getIntegralData();
    }

    public void getInviteDevoteList(int pageSize, int toolId) {
        DeeplinkStore.getInstance().getInviteDevoteList(pageSize, toolId);
    }

    //分页获取用户
    public void getInviteDrawList(int pageSize, int toolId) {
        DeeplinkStore.getInstance().getInviteDrawList(pageSize, toolId);
    }

    public void getInviteInfo() {
        DeeplinkStore.getInstance().getInviteInfo();
    }

    public String getIp() {
        return DeeplinkStore.getInstance().getIp();
    }

    public int getIsHarmonyOs() {
        return DeeplinkStore.getInstance().getIsHarmonyOs();
    }

    public boolean getKeyEnable() {
        return DeeplinkStore.getInstance().getKeyEnable();
    }


    public String getLaunchOption() {
        return DeeplinkStore.getInstance().getLaunchOption();
    }

    /**
     * Returns the delegate's Lifecycle, the one DeeplinkStore observes once init() has run.
     */
    @Override
    public
    @NonNull
    Lifecycle getLifecycle() {
        return gameLifecycle.getLifecycle();
    }

    public void getLoginNoticeConfig() {
        DeeplinkStore.getInstance().getLoginNoticeConfig();
    }

    //断点续传获取丢失订单
    public void getLostOrderData() {
        DeeplinkStore.getInstance().getLostOrderData();
    }

    //断点续传获取丢失订单
    public void getLostOrderDataV3() {
        DeeplinkStore.getInstance().getLostOrderDataV3();
    }

    public String getLsn() {
        return DeeplinkStore.getInstance().getLsn();
    }

    public void getMailConfig(String mailPub) {
        DeeplinkStore.getInstance().getMailConfig(mailPub);
    }

    /** 判断处于什么样的营销 */
    public int getMarketType() {
        return DeeplinkStore.getInstance().getMarketType();
    }

    public int getMusicVolume() {
        return DeeplinkStore.getInstance().getMusicVolume();
    }

    /**
     * 获取原生键值对应的数据
     *
     * @return 如果存在，返回对应的值，反之则为空字符
     */
    public String getNativeData(String key) {
        return DeeplinkStore.getInstance().getNativeData(key);
    }

    public int getNetState() {
        return DeeplinkStore.getInstance().getNetState();
    }

    public String getOaid() {
        return DeeplinkStore.getInstance().getOaid();
    }

    public String getOpenGLVersion() {
        return DeeplinkStore.getInstance().getOpenGLVersion();
    }

    /* 检测订单号 */
    public void getOrderData(String orderId) {
        DeeplinkStore.getInstance().getOrderData(orderId);
    }

    //断点续传3-检测订单
    public void getOrderDataV3(String fee) {
        DeeplinkStore.getInstance().getOrderDataV3(fee);
    }

    public String getPkgName() {
        return DeeplinkStore.getInstance().getPkgName();
    }

    public String getPrjid() {
        return DeeplinkStore.getInstance().getPrjid();
    }

    public void getProdouctData() {
        DeeplinkStore.getInstance().getProdouctData();
    }

    /**
     * 获取产品数据
     */
    public void getProdouctDataV3() {
        DeeplinkStore.getInstance().getProdouctDataV3();
    }

    /*获取资源状态*/
    public int getQuestionResState() {
        return DeeplinkStore.getInstance().getQuestionResState();
    }

    //获取问卷调查开启入口逻辑
    public void getQuestionWinConfig() {
        DeeplinkStore.getInstance().getQuestionWinConfig();
    }

    /*获取红包开关*/
    public String getRedPacketSwitch() {
        return DeeplinkStore.getInstance().getRedPacketSwitch();
    }

    public void getReportUserData() {
        DeeplinkStore.getInstance().getReportUserData();
    }

    public String getSignature() {
        return DeeplinkStore.getInstance().getSignature();
    }

    //获取资源状态
    public int getSurveyResState() {
        return DeeplinkStore.getInstance().getSurveyResState();
    }

    public void getSurveyVerForNet() {
        DeeplinkStore.getInstance().getSurveyVerForNet();
    }

    //获取问卷调查开启入口逻辑
    public void getSurveyWinConfig() {
        DeeplinkStore.getInstance().getSurveyWinConfig();
    }

    public String getTasksActvitys() {
        return DeeplinkStore.getInstance().getTasksActvitys();
    }

    public String getUnshippedOrderList() {
        return DeeplinkStore.getInstance().getUnshippedOrderList();
    }

    public void getUnshippedOrderListInThread() {
        DeeplinkStore.getInstance().getUnshippedOrderListInThread();
    }

    public String getUpdateInfo() {
        return DeeplinkStore.getInstance().getUpdateInfo();
    }


    //获取用户信息
    public void getUserInfo(int num) {
        // The callback result is re-posted on EventBus as code 1, so event(CommandEvent) delivers
        // it to getUserInfoResultCallUnity on the main thread whatever thread DeeplinkStore calls
        // back on.
        DeeplinkStore.getInstance().getUserInfo(num, new DeeplinkStore.ResultCallback() {
            @Override
            public void onResult(boolean result, String data) {
                EventBus.getDefault().post(new CommandEvent(1, result, data));
            }
        });
    }

    public void getUserInfoResultCallUnity(boolean data, String str) {
        //用户信息-客户端异常码
        String mstr = str + SecondaryDecoder.client(new byte[]{}, 233);
        // A failed request puts a different StringDecoder suffix after the same str.
        if (!data) {
            mstr = str + StringDecoder.decode(new byte[]{}, 1);

        }
        DebugLog.logDebugTagged(StringDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 212) + mstr);
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 169), mstr);
    }

    public void getUserSysInfo(String tag) {
        DeeplinkStore.getInstance().getUserSysInfo(tag);
    }

    public String getUuid() {
        return DeeplinkStore.getInstance().getUuid();
    }

    public void getVerForNet() {
        DeeplinkStore.getInstance().getVerForNet();
    }

    public String getVerName() {
        return DeeplinkStore.getInstance().getVerName();
    }

    public int getVideoLimitOpenNum() {
        return DeeplinkStore.getInstance().getVideoLimitOpenNum();
    }

    public void getWeChatInfo(int limit) {
        DeeplinkStore.getInstance().getWeChatInfo(limit);
    }

    public String getWifiSSID() {
        return DeeplinkStore.getInstance().getWifiSSID();
    }

    /**
     * @return 后台下的参数信息
     */
    public String getXyxConfigString() {
        return DeeplinkStore.getInstance().getXyxConfigString();
    }

    /**
     * @param permission 权限名称
     * @return true表示已授权，反之则无
     */
    public boolean grantedPermission(String permission) {
        return DeeplinkStore.getInstance().grantedPermission(permission);
    }

    public void hideUpdateWin() {
        DeeplinkStore.getInstance().hideUpdateWin();
    }

    /**
     * @param value 身份证的值
     * @return true表示符合要求，反之则不符
     */
    public boolean identityCardVerification(String value) {
        return DeeplinkStore.getInstance().identityCardVerification(value);
    }

    /**
     * Order matters. AdUtils is set up first. Then gameManager is stored and given this activity
     * as context before it is added as a Lifecycle observer, so it receives lifecycle events only
     * after initContext.
     */
    public void init() {
        AdUtils.getInstance().init(this);
        gameManager = DeeplinkStore.getInstance();
        gameManager.initContext(this);
        getLifecycle().addObserver(gameManager);
    }

    public void initGameConfig(int videoBtn) {
        DeeplinkStore.getInstance().initGameConfig(videoBtn);
    }

    public void inviteADReport(int adId) {
        DeeplinkStore.getInstance().inviteADReport(adId);
    }

    public void inviteBindWX(String code, String openId, String pid, String filter) {
        DeeplinkStore.getInstance().inviteBindWX(code, openId, pid, filter);
    }

    public void inviteGetRankInfo() {
        DeeplinkStore.getInstance().inviteGetRankInfo();
    }

    public void inviteLogin() {
        DeeplinkStore.getInstance().inviteLogin();
    }

    public void invitePassReport(int stageId) {
        DeeplinkStore.getInstance().invitePassReport(stageId);
    }

    public void inviteShare() {
        DeeplinkStore.getInstance().inviteShare();
    }

    public void inviteVisit() {
        DeeplinkStore.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int withdrawIndex, float coin) {
        DeeplinkStore.getInstance().inviteWithDraw(withdrawIndex, coin);
    }

    /**
     * 广告是否可以展示
     *
     * @param adid 广告id
     */
    public boolean isAdBeOpenInLevel(String adid, int stageId) {
        return DeeplinkStore.getInstance().isAdBeOpenInLevel(adid, stageId);
    }

    public boolean isAdReady(String type) {
        return DeeplinkStore.getInstance().isAdReady(type);
    }

    public boolean isAdTypeExist(String adType) {
        return DeeplinkStore.getInstance().isAdTypeExist(adType);
    }

    public boolean isBillingPointExist(String point) {
        return DeeplinkStore.getInstance().isBillingPointExist(point);
    }

    public boolean isExistModule(String moduleName) {
        // Uses the gameManager field rather than getInstance(), so it needs init() to have run.
        return gameManager.isExistModule(moduleName);
    }

    public boolean isMoreGameBtn() {
        return DeeplinkStore.getInstance().isMoreGameBtn();
    }

    /**
     * 是否正在支付
     */
    public boolean isPayReady() {
        return DeeplinkStore.getInstance().isPayReady();
    }

    public boolean isSupportExit() {
        return DeeplinkStore.getInstance().isSupportExit();
    }

    public boolean isSupportSocialAgent(int type) {
        return DeeplinkStore.getInstance().isSupportSocialAgent(type);
    }

    public void kafkaReport(int type, String msg) {
        DeeplinkStore.getInstance().kafkaReport(type, msg);
    }

    //登录-游戏
    public void login(int loginType) {
        // Only the success flag is re-posted, as code 0; the data string from DeeplinkStore is
        // dropped.
        DeeplinkStore.getInstance().login(loginType, new DeeplinkStore.ResultCallback() {
            @Override
            public void onResult(boolean result, String data) {
                EventBus.getDefault().post(new CommandEvent(0, result));
            }
        });
    }

    //登录并获取用户信息
    public void loginAndGetUserInfo(int loginType) {
        // Posted as code 2, which event(CommandEvent) sends through the same path as code 1.
        DeeplinkStore.getInstance().loginAndGetUserInfo(loginType, new DeeplinkStore.ResultCallback() {
            @Override
            public void onResult(boolean result, String data) {
                EventBus.getDefault().post(new CommandEvent(2, result, data));
            }
        });
    }


    /**
     * 登录结果回调给Unity
     */
    public void loginResultCallUnity(boolean data) {
        //SDK登陆结果
        String mstr = StringDecoder.decode(new byte[]{}, 247);
        // Success and failure each map to a fixed StringDecoder string; nothing else about the
        // login reaches Unity.
        if (!data) mstr = SecondaryDecoder.client(new byte[]{}, 2);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 139), SecondaryDecoder.client(new byte[]{}, 247), mstr);
    }

    /**
     * 广告回调
     */
    public void msgAdResultCall(String ads) {
        Log.e(SecondaryDecoder.client(new byte[]{}, 109), SecondaryDecoder.client(new byte[]{}, 228) + ads);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 161), ads);
    }

    /**
     * 获取后台配置数据
     */
    public String nativeGetConfigString() {
        return DeeplinkStore.getInstance().nativeGetConfigString();
    }

    /*一键领好礼*/
    public void netCashAwardCoins(int id) {
        DeeplinkStore.getInstance().netCashAwardCoins(id);
    }

    /*绑定支付宝*/
    public void netCashBindAL(String userId) {
        DeeplinkStore.getInstance().netCashBindAL(userId);
    }

    /*绑定微信：nickName sex userId fatherUserId*/
    public void netCashBindWX(String nickName, String sex, String userId, String fatherUserId) {
        DeeplinkStore.getInstance().netCashBindWX(nickName, sex, userId, fatherUserId);
    }

    /*自定义提现*/
    public void netCashCustomWithDraw(String userId, float withdrawNum) {
        DeeplinkStore.getInstance().netCashCustomWithDraw(userId, withdrawNum);
    }

    /* 进入钱包 */
    public void netCashEnterWallet() {
        DeeplinkStore.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        DeeplinkStore.getInstance().netCashGetCoins();
    }

    public void netCashGetNewWithDraw(String tradeId, String accountId, float percent) {
        DeeplinkStore.getInstance().netCashGetNewWithDraw(tradeId, accountId, percent);
    }

    public void netCashGetPiggly() {
        DeeplinkStore.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        DeeplinkStore.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String status) {
        DeeplinkStore.getInstance().netCashGetRecordRequire(status);
    }

    /*钱币换提现额度*/
    public void netCashGetRequireWithDraw(String outTradeId, String awardType, int awardNumber) {
        DeeplinkStore.getInstance().netCashGetRequireWithDraw(outTradeId, awardType, awardNumber);
    }

    /*获取用户信息*/
    public void netCashGetUserInfo(String userId, String tag) {
        DeeplinkStore.getInstance().netCashGetUserInfo(userId, tag);
    }

    public void netCashGetWithDrawConfig() {
        DeeplinkStore.getInstance().netCashGetWithDrawConfig();
    }

    /*限额提现*/
    public void netCashLimitWithdraw(int id, float num) {
        // Supplies a fixed StringDecoder tag as the first argument; the three-argument overload
        // near the end lets the caller choose it.
        DeeplinkStore.getInstance().netCashLimitWithdraw(StringDecoder.decode(new byte[]{}, 196), id, num);
    }


    /*登录*/
    public void netCashLogin() {
        DeeplinkStore.getInstance().netCashLogin();
    }

    public void netCashQuickAward(int id, String awardId, int amount) {
        DeeplinkStore.getInstance().netCashQuickAward(id, awardId, amount);
    }

    /*微信登录： code openId pid fatherUserId*/
    public void netCashWXLogin(String code, String openId, String pid, String fatherUserId) {
        DeeplinkStore.getInstance().netCashWXLogin(code, openId, pid, fatherUserId);
    }

    /*铜币提现 tradeId accountId percent */
    public void netCashWithDrawCoins(String tradeId, int accountId, float percent) {
        DeeplinkStore.getInstance().netCashWithDrawCoins(tradeId, accountId, percent);
    }


    /*提现*/
    public void netCashWithdraw(int id, float percent) {
        // Same fixed-tag pattern as netCashLimitWithdraw; the three-argument overload below takes
        // the tag from the caller.
        DeeplinkStore.getInstance().netCashWithdraw(StringDecoder.decode(new byte[]{}, 97), id, percent);
    }

    public void notifyNotification(final int _id, final String _content, final long time, final int _type, final HashMap<String, String> _hidden) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().notifyNotification(_id, _content, time, _type, _hidden);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delegate sees the result after UnityPlayerActivity has handled it.
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);

    }

    /*广告开始*/
    public void onAdStart(boolean result, String access_val) {
        // Joins the flag's text form, true or false, with the access value through a StringDecoder
        // separator.
        String resultstr = Boolean.toString(result) + StringDecoder.decode(new byte[]{}, 127) + access_val;
        Log.e(StringDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 161) + resultstr);
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 239), resultstr);
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the delegate and super.onBackPressed is not called here, so the
        // delegate decides what back does.
        gameLifecycle.handleBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // ViewRegistry holds static references that are null when those views do not exist; each
        // one is refreshed only if it is set.
        AppConfig appConfig = ViewRegistry.appConfig;
        if (appConfig != null) {
            appConfig.reload();
        }

        NativeVideoView nativeVideoView = ViewRegistry.nativeVideoView;
        if (nativeVideoView != null) {
            nativeVideoView.onConfigChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            // Orientation from PromoManager is applied before super.onCreate. Any exception is
            // swallowed and the default orientation is kept.
            setRequestedOrientation(PromoManager.getInstance().getOrientation());
        } catch (Exception e) {

        }


        // Resets the hidden-tap counters used by test() before its view is added.
        clickStartTime = 0;
        clickTime = 0;
        super.onCreate(savedInstanceState);
        // Registered before init(), so EventBus posts made on the main thread while DeeplinkStore
        // sets up already reach these subscribers.
        EventBus.getDefault().register(this);
        init();
        gameLifecycle.onActivityCreate(savedInstanceState, this);

        try {
            // Failures reading PromoManager flags are swallowed so onCreate continues. When
            // isShowClose is true DeeplinkStore is told to force updates; false leaves its setting
            // untouched.
            if (PromoManager.getInstance().isImmersive()) {
                hideUpdateWin();
            }
            boolean isClose = PromoManager.getInstance().isShowClose();
            if (isClose) {
                DeeplinkStore.getInstance().setForceUpdate(isClose);
            }
        } catch (Exception e) {
        }

        // When DeeplinkStore runs its exit callback, the inherited UnityPlayer is destroyed.
        DeeplinkStore.getInstance().setExitCallBack(new DeeplinkStore.ExitCallback() {
            @Override
            public void onExit() {
                DebugLog.logDebugMessage(TAG, SecondaryDecoder.client(new byte[]{}, 170));
                mUnityPlayer.destroy();
            }
        });
        // Adds the hidden tap area last, so it lies over the Unity content.
        test();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding and delivering to this destroyed activity; the
        // delegate's destroy dispatch comes last.
        EventBus.getDefault().unregister(this);
        gameLifecycle.dispatchDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While DeeplinkStore reports keys disabled, key events return false and never reach
        // UnityPlayerActivity. onPause disables keys and onResume restores them from isKey().
        if (!gameManager.getKeyEnable()) return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!gameManager.getKeyEnable()) return false;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this intent instead of the one that
        // started the activity, and the delegate is told only after that.
        setIntent(intent);
        gameLifecycle.onActivityNewIntent(this, intent);
    }

    public void onPageEnd(final String page) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().onPageEnd(page);
            }
        });
    }

    public void onPageStart(final String page) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().onPageStart(page);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keys are disabled as soon as the activity pauses, with 0 as the second argument.
        gameManager.setKeyEnable(false, 0);
        gameLifecycle.onActivityPause(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than 1 is reported with state 3 and returns without calling
        // super. For code 1 on Android 6.0 or later, the state is 0 when nothing was denied;
        // otherwise the last denied permission decides, giving 1 when no rationale may be shown
        // and 2 when it may. For example, A granted and B denied with rationale allowed gives
        // state 2. Below 6.0, code 1 sends nothing to Unity.
        if (requestCode != 1) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android6.0申请权限
                boolean isRefuse = false;
                String refused = null;
                for (int i = 0; i < permissions.length; i++) {
                    // The loop does not stop at the first denial, so refused ends up as the last
                    // denied permission in array order.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        isRefuse = true;
                        refused = permissions[i];
                    }
                }
                if (!isRefuse) {
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
                } else {
                    // shouldShowRequestPermissionRationale returns false after a denial with
                    // do-not-ask-again, which maps to state 1, the case needing the system
                    // settings screen.
                    if (!shouldShowRequestPermissionRationale(refused)) {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                    } else {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                    }
                }
            }
        }
        // Reached only for request code 1, because other codes returned earlier.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the key state DeeplinkStore keeps in isKey(), passing 600 as the second
        // argument where the other calls pass 0.
        gameManager.setKeyEnable(gameManager.isKey(), 600);
        gameLifecycle.onActivityResume(this);
        // Reports focus to the delegate on each resume, in addition to the system's own calls when
        // the window really gains or loses focus.
        onWindowFocusChanged(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        gameLifecycle.onWindowFocus(hasFocus);
        DebugLog.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 252));
    }

    public void openActivityNotice() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openActivityNotice();
            }
        });
    }

    /**
     * 打开活动
     */
    public void openActivityPage() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openActivityPage();
            }
        });
    }

    /** 打开活动web地址 */
    public void openActivityWeb(final String url, final String title) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openActivityWeb(url, title);

            }
        });
    }

    /**
     * 展示广告
     */
    public void openAd(final String adName) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openAd(adName);
            }
        });
    }

    /*打开评价*/
    public void openAppraise() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openAppraise();
            }
        });
    }

    /*打开认证*/
    public void openAuth() {
        DeeplinkStore.getInstance().openAuth();
    }

    public void openAutoPos(String uuiddata) {
        DeeplinkStore.getInstance().openAutoPos(uuiddata);
    }

    public void openClientCenter(String title, String accountId, boolean flag) {
        DeeplinkStore.getInstance().openClientCenter(title, accountId, flag);
    }

    public void openDB() {
        DeeplinkStore.getInstance().openDB();
    }

    public int openDeepLink(String url) {
        return DeeplinkStore.getInstance().openDeepLink(url);
    }

    /** 打开对话框网页 */
    public void openDialogWeb(final String url, final String title) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openDialogWeb(url, title);
            }
        });
    }

    public void openExitGame() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openExitGame();
            }
        });
    }

    /*打开 反馈界面*/
    public void openFeedback() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openFeedback();
            }
        });
    }

    public void openInnerUrl(String url) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openInnerUrl(url);
            }
        });
    }

    /*打开积分页面*/
    public void openIntegralActivity() {
        DeeplinkStore.getInstance().openIntegralActivity();
    }

    //查询和跳转应用市场
    public void openMarket(String url) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openMarket(url);
            }
        });
    }

    public void openMarketPlus(String packageName, String marketPackage) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openMarketPlus(packageName, marketPackage);
            }
        });
    }

    //打开微信小程序
    public void openMiniProgram(final String appId, final String path) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openMiniProgram(appId, path);
            }
        });
    }

    //打开更多游戏
    public void openMoreGame() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openMoreGame();
            }
        });
    }

    /**
     * 打开新版积分/任务墙(筛选关键词)
     *
     * @param keyWord 任务点标识
     */
    public void openNewIntegralActivity(String keyWord) {
        DeeplinkStore.getInstance().openNewIntegralActivity(keyWord);
    }

    /**
     * 打开新版积分/任务墙(筛选关键词)
     *
     * @param keyWord 任务点标识
     */
    public void openNewIntegralActivityV3(String keyWord) {
        DeeplinkStore.getInstance().openNewIntegralActivityV3(keyWord);
    }

    /*打开消息推送设置界面*/
    public boolean openNotificationSettings() {
        return DeeplinkStore.getInstance().openNotificationSettings();
    }

    //完整的隐私协议
    public void openPrivacyPolicy() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openPrivacyPolicy();
            }
        });
    }

    //打开h5问卷
    public void openQuestionH5(String id) {
        DeeplinkStore.getInstance().openQuestionH5(id);
    }

    //打开游戏内调查问卷
    public void openQuestionnaire(String key) {
        DeeplinkStore.getInstance().openQuestionnaire(key);
    }

    public void openRank() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openRank();
            }
        });
    }

    public void openSurveyH5(String id) {
        DeeplinkStore.getInstance().openSurveyH5(id);
    }

    /** 打开浏览器 */
    public void openUrl(final String url) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openUrl(url);
            }
        });
    }

    public void openUserAgreement() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openUserAgreement();
            }
        });
    }

    //网页版用户协议
    public void openUserAgreementByWeb() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openUserAgreementByWeb();
            }
        });
    }

    //用户协议（无公司信息）
    public void openUserAgreementNoCompany() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    //打开微信客服
    public void openWxCustomer(String channel, String token) {
        // Reads two string fields from the JSON result and posts them as code 22. A field that
        // fails to parse or is missing stays an empty string, and the exception is printed, so
        // Unity still gets a reply. The success flag is not used.
        DeeplinkStore.getInstance().openWxCustomer(channel, token,new DeeplinkStore.ResultCallback() {
            @Override
            public void onResult(boolean result,String data) {
                String ret = "";
                String code = "";
                try {
                    JSONObject object = new JSONObject(data);
                    code = object.getString(SecondaryDecoder.client(new byte[]{},156));
                    ret = object.getString(StringDecoder.decode(new byte[]{},105));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new CommandEvent(22, code, ret));
            }

        });
    }

    public void openWxCustomerResultCallUnity(String errorCode, String serviceIsOpenErrorCode) {
        StringBuilder strbuil = new StringBuilder();
        // Error code and service-open code are joined with one StringDecoder separator.
        strbuil.append(errorCode)
                .append(StringDecoder.decode(new byte[]{},75))
                .append(serviceIsOpenErrorCode);
        DebugLog.logDebug(SecondaryDecoder.client(new byte[]{},119), StringDecoder.decode(new byte[]{},16) + strbuil.toString());
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{},199), StringDecoder.decode(new byte[]{},91), strbuil.toString());
    }

    /**
     * 开屏
     */
    public void openYsAd(final String posId, final int width, final int height, final int x, final int y) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openYsAd(posId, width, x, y);
            }
        });
    }

    //启动支付宝
    public int openZfbDp() {
        // Reads an asset file named by a StringDecoder value through getAssetsFileData and uses
        // its contents as the deep link; the int returned is whatever openDeepLink returns.
        String deepCode = getAssetsFileData(SecondaryDecoder.client(new byte[]{},207));
        return DeeplinkStore.getInstance().openDeepLink(deepCode);
    }

    /**
     * Every orderPay overload and orderPayWithType hands its DeeplinkStore call to
     * MainThreadPoster rather than calling it inline; the overloads differ only in the argument
     * shapes they forward.
     */
    public void orderPay(final int feeMode) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().orderPay(feeMode);
            }
        });
    }


    //支付充值
    public void orderPayWithType(final int money, final int type, final int gameamount, final String remark) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().orderPayWithType(money, type, gameamount, remark);
            }
        });
    }

    public void pullLaunchAppList(final String _datas) {
        DeeplinkStore.getInstance().pullLaunchAppList(_datas);
    }

    /*PVP-广告上报*/
    public void pvpAdReport(int adId) {
        DeeplinkStore.getInstance().pvpAdReport(adId);
    }

    /*PVP-更改微信绑定*/
    public void pvpBindWX(String state, String path, String thirdAppld) {
        DeeplinkStore.getInstance().pvpBindWX(state, path, thirdAppld);
    }

    /*PVP-游戏开始*/
    public void pvpGameStart(String account) {
        DeeplinkStore.getInstance().pvpGameStart(account);
    }

    /*PVP-登录注册*/
    public void pvpLogin(String course, String subject, String reason) {
        DeeplinkStore.getInstance().pvpLogin(course, subject, reason);
    }

    /*PVP-领取奖励*/
    public void pvpReceiveAward(String id) {
        DeeplinkStore.getInstance().pvpReceiveAward(id);
    }

    /*PVP-门票上报*/
    public void pvpTicketReport(int ver, int stime) {
        DeeplinkStore.getInstance().pvpTicketReport(ver, stime);
    }

    /*PVP-提现*/
    public void pvpWithDraw(String id) {
        DeeplinkStore.getInstance().pvpWithDraw(id);
    }

    //pvp-获取提现列表
    public void pvpWithDrawList(int ver, int size) {
        DeeplinkStore.getInstance().pvpWithDrawList(ver, size);
    }

    public void questionnaireUnity(boolean bool) {
        DebugLog.logDebugTagged(TAG, SecondaryDecoder.client(new byte[]{},178) + bool);
        // Prefixing with an empty string sends the boolean as the text true or false.
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{},230), SecondaryDecoder.client(new byte[]{},254), "" + bool);
    }

    /**
     * 判断是否支持兑换码
     */
    public boolean redeemEnable() {
        return DeeplinkStore.getInstance().redeemEnable();
    }

    public void replenishmentPayOrder() {
        DeeplinkStore.getInstance().replenishmentPayOrder();
    }

    public void reportAbTestAction(String key) {
        DeeplinkStore.getInstance().reportAbTestAction(key);
    }

    public void reportBalance(int m, int k) {
        DeeplinkStore.getInstance().reportBalance(m, k);
    }

    public void reportIntegral(String jb) {
        DeeplinkStore.getInstance().reportIntegral(jb);
    }

    public void reportUserData(String keyId) {
        DeeplinkStore.getInstance().reportUserData(keyId);
    }

    //参数上传结果回调给Unity
    public void reportUserDataCallUnity(String data, int status, String str) {
        DebugLog.logDebugTagged(TAG, str);
        // Status 0 picks one StringDecoder word and any other status the other. The three parts
        // are joined with # in the order data, status word, str.
        String ustr = status == 0 ? StringDecoder.decode(new byte[]{},197): SecondaryDecoder.client(new byte[]{},113);
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{},241), SecondaryDecoder.client(new byte[]{},68), data+"#"+ustr+"#"+str);
    }

    /*游戏关键信息上报*/
    public void reportUserGameInfo(String level, String coin, int diamond, String vip, String online, String newL, int price, int app, String defPrice) {
        DeeplinkStore.getInstance().reportUserGameInfo(level, coin, diamond, vip, online, newL, price, app, defPrice);
    }

    /*链接回调*/
    public void requestApkUpdateCallUnity(final String s) {
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{},214), StringDecoder.decode(new byte[]{},135), s);
    }

    public void requestCDKeyCallUnity(String status, String cdKey, String message) {
        // status, cdKey and message are joined in that order with two StringDecoder separators.
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{},101), SecondaryDecoder.client(new byte[]{},223),
                status + StringDecoder.decode(new byte[]{},233) + cdKey + SecondaryDecoder.client(new byte[]{},236) + message);
    }

    /*更新钱包*/
    public void requestCashInfoCallUnity(final int num, final int outNum, final String datas) {
        // The order differs from the parameter list: datas comes first, then num, then outNum.
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{},134), SecondaryDecoder.client(new byte[]{},75),
                datas + SecondaryDecoder.client(new byte[]{},58) + num + StringDecoder.decode(new byte[]{},13) + outNum);
    }

    /*参数回调*/
    public void requestGameParamCallUnity(String key, int value) {
        // Only value reaches Unity; key is not sent.
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{},158), SecondaryDecoder.client(new byte[]{},223), "" + value);
    }

    public void requestGetNodeInfoCallUnity() {
        DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{},199), StringDecoder.decode(new byte[]{},44));
        // Sends an empty argument; the call itself is the signal.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},107), StringDecoder.decode(new byte[]{},35), "");
    }

    public void requestGetSceneNameCallUnity() {
        // Empty argument here too; Unity only needs to know the request arrived.
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{},76), StringDecoder.decode(new byte[]{},218), "");
    }

    public void requestHbGroupInfoCallUnity(int status, String data, String des) {
        // status, data and des are joined in that order; the invite, net-cash and PVP senders
        // below use the same three-part layout with their own separators.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},184), StringDecoder.decode(new byte[]{},123),
                status + StringDecoder.decode(new byte[]{},192) + data + SecondaryDecoder.client(new byte[]{},61) + des);
    }

    public void requestIntegralDataCallUnity(String gameId, String points) {
        //积分回调-游戏ID-积分
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},116), StringDecoder.decode(new byte[]{},243), gameId + StringDecoder.decode(new byte[]{},15) + points);
    }

    /*获取邀请信息回调*/
    public void requestInviteInfoCallUnity(int status, String data, String des) {
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{},33), StringDecoder.decode(new byte[]{},170),
                status + StringDecoder.decode(new byte[]{},165) + data + StringDecoder.decode(new byte[]{},253) + des);
    }

    /*现金游-更新钱包回调*/
    public void requestNetCashInfoCallUnity(int status, final String data, final String des) {
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{},36), StringDecoder.decode(new byte[]{},177),
                status + SecondaryDecoder.client(new byte[]{},12) + data + StringDecoder.decode(new byte[]{},229) + des);
    }

    /*请求权限*/
    public void requestPermissions(final String ver) {
        DeeplinkStore.getInstance().requestPermissions(ver);
    }


    /*推送回调*/
    public void requestPushInfoCallUnity(boolean isOpen) {
        // Open and closed each map to a fixed StringDecoder string.
        String restr = isOpen ? SecondaryDecoder.client(new byte[]{},242) : StringDecoder.decode(new byte[]{},244);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},207), StringDecoder.decode(new byte[]{},248), restr);
    }

    /*PVP信息回调*/
    public void requestPvpInfoCallUnity(int status, String data, String des) {

        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},244), StringDecoder.decode(new byte[]{},207),
                status + StringDecoder.decode(new byte[]{},124) + data + StringDecoder.decode(new byte[]{},16) + des);
    }


    public void requestQuestionCallUnity(String type, String error) {
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{},205), StringDecoder.decode(new byte[]{},21),
                type + StringDecoder.decode(new byte[]{},111) + error);
    }

    public void requestSurveyCallUnity(String error, String find) {
        UnityPlayer.UnitySendMessage(SecondaryDecoder.client(new byte[]{},63), SecondaryDecoder.client(new byte[]{},73),
                error + StringDecoder.decode(new byte[]{},183) + find);
    }

    /**
     * 获取配置信息
     */
    public void requestXyxConfig(String key) {
        DeeplinkStore.getInstance().requestXyxConfig(key);
    }

    public void setALiYunUpData(String data) {
        DeeplinkStore.getInstance().setALiYunUpData(data);
    }

    //设置账户Id
    public void setAccountId(String id) {
        DeeplinkStore.getInstance().setAccountId(id);
    }

    public void setAuthForceClose(boolean forceClose) {
        DeeplinkStore.getInstance().setAuthForceClose(forceClose);
    }

    //提前发送tj的层参数
    public void setCommonParameter(String key) {
        DeeplinkStore.getInstance().setCommonParameter(key);
    }

    public void setConsumeOrderSwitch(boolean value) {
        DeeplinkStore.getInstance().setConsumeOrderSwitch(value);
    }

    public void setDebug(boolean debug) {
        DeeplinkStore.getInstance().setDebug(debug);
    }

    public void setDomainType(int value) {
        DeeplinkStore.getInstance().setDomainType(value);
    }

    /**
     * 设置游戏的名字
     */
    public void setGameName(String value) {
        DeeplinkStore.getInstance().setGameName(value);
    }

    public void setGameSystemUrl(String url) {
        // Supplies a fixed StringDecoder platform value; the two-argument overload near the end
        // takes it from the caller.
        DeeplinkStore.getInstance().setGameSystemUrl(url,SecondaryDecoder.client(new byte[]{},155));
    }

    //是否显示插屏
    public void setHideAdFlag(int flag) {
        DeeplinkStore.getInstance().setHideAdFlag(flag);
    }

    public void setKeyEnable(boolean enable) {
        // Sets the flag that onKeyDown and onKeyUp check, with 0 as the second argument; the next
        // onPause or onResume overwrites it.
        DeeplinkStore.getInstance().setKeyEnable(enable, 0);
    }

    public void setLogFlag(boolean flag) {
        DeeplinkStore.getInstance().setLogFlag(flag);
    }

    public void setNodeInfo(String nodeInfo) {
        DeeplinkStore.getInstance().setNodeInfo(nodeInfo);
    }

    /**
     * 设置微信优先
     */
    public void setPayWxFirst() {
        DeeplinkStore.getInstance().setPayWxFirst();
    }

    /**
     * 设置支付宝优先
     */
    public void setPayZfbFirst() {
        DeeplinkStore.getInstance().setPayZfbFirst();
    }

    public void setSceneName(String sceneName) {
        DeeplinkStore.getInstance().setSceneName(sceneName);
    }

    public void setTjParameter(String key) {
        DeeplinkStore.getInstance().setTjParameter(key);
    }

    public void setTrackArtifact(String artifact) {
        DeeplinkStore.getInstance().setTrackArtifact(artifact);
    }

    //调用分享
    public void share(final HashMap<String, String> extend) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().share(extend);
            }
        });
    }

    public void shockPhone() {
        DeeplinkStore.getInstance().shockPhone();
    }

    public void shockPhoneTime(long timer) {
        DeeplinkStore.getInstance().shockPhoneTime(timer);
    }

    /**
     * 显示消息广告
     */
    public void showMsgAD(String state, String shareId) {
        DeeplinkStore.getInstance().showMsgAD(state, shareId);
    }

    public void showPayFailDialog() {
        DeeplinkStore.getInstance().showPayFailDialog();
    }

    public void showToast(final String msg) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().showToast(msg);
            }
        });
    }

    public void showYXDebugDialog() {
        AdUtils.getInstance().showDebugDialog();
    }

    /**
     * 关卡开始
     */
    public void startLevel(final String level) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().startLevel(level);
            }
        });
    }

    //提交排行数据
    public void sumbitRankData(final String rankId, final int score, final int level, final int time, final int type) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().sumbitRankData(rankId, score, level, time, type);
            }
        });
    }

    /**
     * Tap count and start time of the current two-second window for the hidden area in test();
     * onCreate resets both.
     */
    private int clickTime;
    private long clickStartTime;

    // 右上角透明点击区域：2秒内连续点击5次，通过反射打开调试入口
    public void test() {
        // Creates a transparent FrameLayout 10 dp wide and 60 dp tall, pinned to the top-right
        // corner and laid over the content with addContentView.
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = System.currentTimeMillis();
                // The window is measured from the first tap, not the previous one. Taps at 0, 400,
                // 800, 1200 and 1600 ms reach 5 and fire, while a tap 2000 ms or more after the
                // first starts a new window. The first tap, and the first after a trigger, land in
                // the else branch because clickStartTime is 0 then.
                if (time - clickStartTime < 2000) {
                    clickTime += 1;
                    if (clickTime >= 5) {
                        // Both counters reset on the fifth tap, so the next tap begins a fresh
                        // window.
                        clickTime = 0;
                        clickStartTime = 0;
                        DebugLog.logDebugMessage(TAG, StringDecoder.decode(new byte[]{},56));

                        // The class name comes from StringManager. The class is created through
                        // its public no-argument constructor, and the chosen method must take
                        // exactly one Activity parameter, which receives this activity.
                        String clzz = StringManager.sharedInstance().decode(SecondaryDecoder.client(new byte[]{},172));
                        DebugLog.logDebugMessage(TAG, SecondaryDecoder.client(new byte[]{},223) + clzz);
                        try {
                            Class<?> cls = Class.forName(clzz);
                            Object object = cls.newInstance();
                            Class[] args = new Class[1];
                            args[0] = Activity.class;
                            Object[] args_v = new Object[1];
                            args_v[0] = UnityBridgeActivity.this;
                            String def = StringDecoder.decode(new byte[]{},145);
                            String value = StringManager.sharedInstance().decodeWithKey(def, SecondaryDecoder.client(new byte[]{},96));
                            // An empty result from decodeWithKey falls back to a fixed
                            // StringDecoder method name.
                            if (TextUtils.isEmpty(value)) {
                                value = StringDecoder.decode(new byte[]{},44);
                            }
                            Method method = cls.getMethod(value, args);
                            method.invoke(object, args_v);
                        } catch (Exception e) {
                            // Any failure to find, create or call the class is only logged, and
                            // the tap handler keeps working.
                            DebugLog.logDebugMessage(TAG, StringDecoder.decode(new byte[]{},234) + e.toString());
                        }
                    }
                } else {
                    // A tap outside the window opens a new one and counts as tap 1.
                    clickTime = 1;
                    clickStartTime = time;
                }
                DebugLog.logDebugMessage(TAG, StringDecoder.decode(new byte[]{},170) + clickTime);
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayMetricsUtil.dp(this, 10f), DisplayMetricsUtil.dp(this, 60f));
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        addContentView(layout, layoutParams);
    }

    /**
     * @param unshipped 未发货
     * @param reissue   补发
     */
    public void unshippedCallUnity(String unshipped, String reissue) {
        DebugLog.logDebugTagged(TAG, StringDecoder.decode(new byte[]{},178) + unshipped + StringDecoder.decode(new byte[]{},232) + reissue);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},90), SecondaryDecoder.client(new byte[]{},247), SecondaryDecoder.client(new byte[]{},190) + unshipped + StringDecoder.decode(new byte[]{},172) + reissue);
    }

    public void updateADCfg() {
        DeeplinkStore.getInstance().updateADCfg();
    }

    public void updateOrderState(String payType) {
        DeeplinkStore.getInstance().updateOrderState(payType);
    }

    //断点续传3-更新状态
    public void updateOrderStateV3(String payType) {
        DeeplinkStore.getInstance().updateOrderStateV3(payType);
    }

    public void useCDKey(String cdkey) {
        DeeplinkStore.getInstance().useCDKey(cdkey);
    }

    //关键词过滤
    public String wordFilter(String value) {
        return DeeplinkStore.getInstance().wordFilter(value);
    }

    public void wordFilterUpdate() {
        DeeplinkStore.getInstance().wordFilterUpdate();
    }

    public void xyxAdClickExposure(boolean clicked, String adId) {
        DeeplinkStore.getInstance().xyxAdClickExposure(clicked, adId);
    }


    public void TJBonus(String item, int count, double price, int source) {
        DeeplinkStore.getInstance().bonus(item, count, price, source);
    }

    public void TJCustomEvent(String index, String att) {
        DeeplinkStore.getInstance().TJCustomEvent(index, att);
    }

    /**
     * Parses att as a JSON object whose top-level keys map to string values, skipping empty keys.
     * For example, att {"lv":"3"} with value 5 reports the event with {lv=3} and 5. Empty att
     * reports nothing, and a parse error is only printed.
     */
    public void TJEventValue(String event, String att, int value) {
        if(TextUtils.isEmpty(att)){
            return;
        }
        try {
            HashMap<String, String> eventHash = new HashMap<>();
            JSONObject object = new JSONObject(att);
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()){
                String att_index = iterator.next().toString();
                String att_value = object.getString(att_index);
                if(!TextUtils.isEmpty(att_index)){
                    eventHash.put(att_index,att_value);
                }
            }
            // A value of -1 reports a custom event with no value instead of an event value.
            if(value == -1){
                DeeplinkStore.getInstance().TJCustomEvent(event, eventHash);
            }else{
                DeeplinkStore.getInstance().TJEventValue(event, eventHash, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void TJPay(String cash, String coin, int source) {
        // Both strings go through Double.parseDouble, so a non-numeric value throws
        // NumberFormatException and null throws NullPointerException to the caller.
        DeeplinkStore.getInstance().TJPay(Double.parseDouble(cash), Double.parseDouble(coin), source);
    }

    public void TJPayAndBuy(String cash, String item, int count, String price, int source) {
        // Same parsing rule as the String TJPay: cash and price must be numeric text.
        DeeplinkStore.getInstance().TJPayAndBuy(Double.parseDouble(cash), item, count, Double.parseDouble(price), source);
    }

    public void gameSystemLogin(String productId, String userName, String nickName, int channelId, int platform, int sex, int age, String extend, String accessToken, String uid, String pid) {
        // String extend variant of login, also code 1001 with an empty key.
        DeeplinkStore.getInstance().gameSystemLogin(1001,"",productId, userName, nickName, channelId, platform, sex, age, extend, accessToken, uid, pid);
    }

    public void gameSystemQuery(String key, String productId, String username, String code, int accountType, int areaId, int serverId, int uid, String param, String token, String platformId, String extend) {
        DeeplinkStore.getInstance().gameSystemLogin(1002, key, productId, username, code, accountType, areaId, serverId, uid, param, token, platformId, extend);
    }

    public void gameSystemQuery(String key) {
        // Query by key alone: each other field is sent as an empty string or 0.
        DeeplinkStore.getInstance().gameSystemLogin(1002,key,"","","", 0, 0, 0, 0, "", "", "", "");
    }

    public void gameSystemReport(String key, int productId, int areaId, int serverId, String pid, String userid, String note) {
        DeeplinkStore.getInstance().gameSystemReport(2001, key,productId,areaId, serverId, pid, userid, note);
    }

    public void netCashGetRequireWithDraw(String outTradeId, String awardType, float awardNumber) {
        DeeplinkStore.getInstance().netCashGetRequireWithDraw(outTradeId, awardType, awardNumber);
    }

    public void netCashLimitWithdraw(String tag, int userId, float percent) {
        DeeplinkStore.getInstance().netCashLimitWithdraw(tag, userId, percent);
    }

    public void netCashWithdraw(String tag, int userId, float percent) {
        DeeplinkStore.getInstance().netCashWithdraw(tag, userId, percent);
    }

    public void openAd(final String posId, final int top, final int left, final int width, final int height) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openAd(posId, top, left, width, height);
            }
        });
    }

    public void openFeedback(final String url) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openFeedback(url);
            }
        });
    }

    /**
     * The six-argument form goes to openYsAdLimitSize with an explicit timeout; the five-argument
     * openYsAd above uses openYsAd.
     */
    public void openYsAd(final String posId, final int top, final int left, final int width, final int height, final int timeOut) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openYsAdLimitSize(posId, top, left, width, height, timeOut);
            }
        });
    }

    public void orderPay(final int moneyId, final int count) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().orderPay(moneyId, count);
            }
        });
    }

    public void setGameSystemUrl(String url, String platform) {
        DeeplinkStore.getInstance().setGameSystemUrl(url, platform);
    }

    /**
     * Copies each top-level key of the JSON into a map with getString and then queues the share
     * with that map. Parsing happens on the calling thread and only the DeeplinkStore call is
     * wrapped for MainThreadPoster. Invalid JSON is printed and nothing is shared.
     */
    public void share(final String json) {
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> iterator = obj.keys();
            final HashMap<String, String> extend = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                extend.put(key, obj.getString(key));
            }

            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    DeeplinkStore.getInstance().share(extend);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * HashMap overload; the two-String TJCustomEvent above passes its att string through
     * unchanged.
     */
    public void TJCustomEvent(String index, HashMap<String, String> att) {
        DeeplinkStore.getInstance().TJCustomEvent(index, att);
    }

    /**
     * HashMap extend variant, also code 1001 with an empty key like the other keyless login
     * overloads.
     */
    public void gameSystemLogin(String productId, String userName, String nickName, int channelId, int platform, int sex, int age, HashMap<String, String> extend, String accessToken, String uid, String pid) {
        DeeplinkStore.getInstance().gameSystemLogin(1001,"",productId, userName, nickName, channelId, platform, sex, age, extend, accessToken, uid, pid);
    }

    public void openFeedback(final String openId, final String message) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().openFeedback(openId, message);
            }
        });
    }

    public void orderPay(final int paytype, final String payKey) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().orderPay(paytype, payKey);
            }
        });
    }

    public void orderPay(final int money, final int paytype, final String payName) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().orderPay(money, paytype, payName);
            }
        });
    }

    public void orderPay(final int money, final int paytype, final int count, final String info) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().orderPay(money, paytype, count, info);
            }
        });
    }

    public void orderPay(final int money, final int paytype, final String payName, final String remark, final int paytime, final String gameName, final String jobName, final String phoneInfo) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().orderPay(money, paytype, payName, remark, paytime, gameName, jobName, phoneInfo);
            }
        });
    }

    public void orderPay(final int money, final int paytype, final String payName, final String remark, final int paytime, final String gameName, final String jobName, final String phoneInfo, final String deepInfo) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().orderPay(money, paytype, payName, remark, paytime, gameName, jobName, phoneInfo, deepInfo);
            }
        });
    }

    public void orderPay(final HashMap<String, String> payData) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().orderPay(payData);
            }
        });
    }

    public void orderPay(final int payType, final HashMap<String, String> payData) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().orderPay(payType, payData);
            }
        });
    }

    public void orderPay(final String payData) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                DeeplinkStore.getInstance().orderPay(payData);
            }
        });
    }

    /**
     * Handles plain String posts on the main thread. The first of three StringDecoder markers
     * found in temp picks the Unity target, and element 1 of the split, the text after the
     * separator, is sent; the second and third cases prefix it with a fixed string. split treats
     * its argument as a regular expression, and the text must have a part after the separator or
     * indexing element 1 throws. Strings with no marker are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String temp) {
        if (!TextUtils.isEmpty(temp) && temp.contains(SecondaryDecoder.client(new byte[]{},76))) {
            String typename = temp.split(StringDecoder.decode(new byte[]{},37))[1];
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},35), StringDecoder.decode(new byte[]{},40), typename);

        } else if (!TextUtils.isEmpty(temp) && temp.contains(StringDecoder.decode(new byte[]{},33))) {
            String cdkey = temp.split(SecondaryDecoder.client(new byte[]{},151))[1];
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},203), StringDecoder.decode(new byte[]{},33), SecondaryDecoder.client(new byte[]{},34) + cdkey);
        } else if (!TextUtils.isEmpty(temp) && temp.contains(SecondaryDecoder.client(new byte[]{},44))) {
            String pay = temp.split(StringDecoder.decode(new byte[]{},46))[1];
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{},122), StringDecoder.decode(new byte[]{},142), StringDecoder.decode(new byte[]{},46) + pay);
        }
    }
}
