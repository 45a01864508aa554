/*
 * A singleton the game reaches through getInstance. initContext must come first, because many
 * methods use the stored context without checking it. Config reads go to PromoManager under
 * composed keys. Server work goes to GameServer.request, and the Reply is posted as a CommandEvent
 * whose first field is a numeric code. Screens open through Android intents, while pay, ads and
 * login hand off to bridges whose callbacks post the outcome later. Shared state lives in fields:
 * the current activity (cleared on destroy), the pay type and open orders, and the real-name
 * state.
 */
package app.config.model;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alvador.social.SocialManager;
import com.deviceinfo.DeviceInfo;
import com.melvodor.RealNameAuthManager;
import com.obrelix.AgeGateActivity;
import com.talmetec.hub.AnalyticsManager;
import com.norbenix.PaymentSdkBridge;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;

import ad.view.cache.AdController;
import ad.view.cache.AdSlot;
import app.ads.bridge.ExternalIntentHandler;
import app.agreement.PrivacyAgreement;
import app.cache.ui.ui.message.AccountApi;
import app.config.loader.AssetReader;
import app.core.callback.Callback;
import app.core.callback.Settings2;
import app.config.loader.Digest;
import app.device.identity.DeviceIdManager;
import app.identity.validation.card.IdCardValidator;
import app.remoteconfig.PromoManager;
import app.sdk.core.base.privacy.AgreementProvider;
import app.usage.tracker.AnalyticsSdk;
import app.window.safearea.SafeAreaInsets;
import gameserver.GameServer;
import sdkcore.platform.pay.model.PayResult;

/**
 * The one door from the game screen into the app's parts: each call from the Unity game is handed to the part that
 * does the work (identity, config, ads, pay, login, real name, analytics, share, the game's server, Android itself),
 * and the answers go back to the screen as CommandEvent, String and SettingItem events on the EventBus.
 */
public class DeeplinkStore implements DefaultLifecycleObserver {
    /**
     * Answer to a login or user-info call: result is true only when the answer had fields, and
     * data is those fields as JSON.
     */
    public interface ResultCallback {
        void onResult(boolean result, String data);
    }

    /**
     * Run by applicationExit before the activity is finished.
     */
    public interface ExitCallback {
        void onExit();
    }

    /**
     * Made lazily under the class lock in getInstance.
     */
    private static DeeplinkStore instance;

    /**
     * The game screen from initContext. onDestroy sets it to null, and startView and the
     * screen-opening calls that use it check it first.
     */
    public Activity activity;
    /**
     * Application context from initContext, used for system services, toasts and assets. It stays
     * null until initContext runs.
     */
    public Context context;
    public ExitCallback exitCallback;
    public boolean forceUpdate;
    /**
     * keyEnable trails key: setKeyEnable changes key at once and copies it into keyEnable when the
     * given delay ends.
     */
    public boolean keyEnable = true;
    public boolean key = true;
    /**
     * Stored for the game to read back with getHideAdFlag.
     */
    public int hideAdFlag;
    public boolean authForceClose;
    /**
     * Set only by certification.
     */
    public int authState;
    public boolean consumeOrderSwitch;
    /**
     * 1 or 2 from setPayWxFirst and setPayZfbFirst, or any value from orderPayWithType. It picks
     * the feeInfo config key in getDefaultFeeInfo and getDefaultFeeItem.
     */
    public int defaultPayType;
    public boolean debug;
    public boolean logFlag;
    public int domainType;
    public String gameName;
    public String sceneName;
    public String nodeInfo;
    /**
     * Replaced as a whole by setDeeplinkParams. getLaunchOption turns it into JSON, and
     * getBuyUserId reads its "userId".
     */
    public HashMap<String, String> deeplinkParams = new HashMap<>();
    /**
     * Main-looper handler, so the delayed key change and delayed notifications run on the UI
     * thread, whichever thread scheduled them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DeeplinkStore getInstance() {
        if (instance == null) {
            instance = new DeeplinkStore();
        }
        return instance;
    }

    /** Takes the game screen; while the privacy agreement isn't accepted, the gate is shown over it first. */
    public void initContext(final Activity activity) {
        this.activity = activity;
        // Non-UI lookups use the application context; only screen starts need the activity.
        this.context = activity.getApplicationContext();
        // Both analytics parts start before the agreement check, so they are set up on either
        // branch.
        AnalyticsManager.getInstance().init(context);
        AnalyticsSdk.getInstance().init();
        PrivacyAgreement agreement = PrivacyAgreement.get(context);
        if (!agreement.isAccepted()) {
            // The callback is set before the gate screen starts, so the gate's answer finds it.
            agreement.callback = new PrivacyAgreement.Callback() {
                @Override
                public void onAccepted() {
                    new RealNameAuthManager().init(activity);
                    // After acceptance, the minimum age from PromoManager.getAdType reaches
                    // whoever waits on AccountApi.
                    AccountApi.getInstance().onMinAge(PromoManager.getInstance().getAdType());
                }

                @Override
                public void onRejected() {
                    // Refusing the agreement ends the game the same way the game's own exit call
                    // does.
                    applicationExit();
                }
            };
            activity.startActivity(new Intent(activity, AgeGateActivity.class));
        } else {
            // The agreement was accepted earlier, so real-name setup starts at once with no gate.
            new RealNameAuthManager().init(activity);
        }
    }

    private static void post(int code, Object... args) {
        // Most answers to the game go out this way: the code and fields are wrapped in one
        // CommandEvent on the default EventBus for its subscribers.
        EventBus.getDefault().post(new CommandEvent(code, args));
    }

    private static GameServer server() {
        return GameServer.getInstance();
    }

    /** Asks the game's server for a parameter and posts its status as the game's parameter answer (CE 4). */
    private static void param(String api, Object... params) {
        // Only the reply's status goes back, after the api name. For example, getBlackConfig("k")
        // posts CE 4 ("getBlackConfig", status).
        post(4, api, server().request(api, params).status);
    }

    /** Asks the game's server and posts its answer as the (status, data, message) event of the given code. */
    private static void ask(int code, String api, Object... params) {
        GameServer.Reply reply = server().request(api, params);
        // Example: ask(7, "netCashLogin") posts CommandEvent(7, status, data, message) from the
        // server's reply.
        post(code, reply.status, reply.data, reply.message);
    }

    // ---- lifecycle, keys, exit ----

    @Override
    public void onStart(LifecycleOwner owner) {
        if (activity != null) {
            // Lifecycle calls reach SocialManager only while a game screen is held.
            SocialManager.getInstance().activityonStart(activity);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        if (activity != null) {
            SocialManager.getInstance().activityOnStop(activity);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (activity != null) {
            // The intent handler sees the destroyed screen before the reference is dropped.
            ExternalIntentHandler.handleDestroy(activity);
        }
        // With no activity, startView returns 1, isPayReady gives false, and the screen-opening
        // calls that check it do nothing.
        activity = null;
    }

    public void setExitCallBack(ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setKeyEnable(final boolean enable, int delayMs) {
        key = enable;
        // The runnable copies key's value at the time it runs, not the value passed here. Example:
        // setKeyEnable(false, 1000) followed by setKeyEnable(true, 0) makes keyEnable true, and
        // the first runnable copies true again at 1000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                keyEnable = key;
            }
        }, delayMs);
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public boolean isKey() {
        return key;
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
        deeplinkParams = params;
    }

    public String getLaunchOption() {
        // Example: params {userId=7} give {"userId":"7"}.
        return new JSONObject(deeplinkParams).toString();
    }

    public boolean isSupportExit() {
        // The game is always told it may offer an exit.
        return true;
    }

    public void applicationExit() {
        // The exit callback runs first, then the screen is finished if one is held. With neither,
        // nothing happens.
        if (exitCallback != null) {
            exitCallback.onExit();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    public void openExitGame() {
        applicationExit();
    }

    public void closeAccount() {
        // The account is closed on the server, and the game exits whatever the reply says.
        server().request("closeAccount");
        applicationExit();
    }

    // ---- device and app identity ----

    public String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from Settings becomes "", so the game always gets a string.
        return id == null ? "" : id;
    }

    public String getImei() {
        return DeviceInfo.getUniqueId();
    }

    public String getImsi() {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    public String getOaid() {
        return DeviceIdManager.getInstance().getDeviceId();
    }

    public String getUuid() {
        return DeviceInfo.getOrCreateUuid();
    }

    public String getDnid() {
        return DeviceInfo.getDeviceUniqueId();
    }

    public String getLsn() {
        return DeviceInfo.getDeviceHash();
    }

    public String getIp() {
        try {
            // Returns the first non-loopback IPv4 address in interface order, or "" when there is
            // none or the lookup fails. IPv6 addresses are passed over.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public String getCity() {
        // Taken from GameServer.get("city"); null becomes "".
        String city = server().get("city");
        return city == null ? "" : city;
    }

    public String getWifiSSID() {
        return DeviceInfo.getWifiSsid();
    }

    /** 0 offline, 1 Wi-Fi, 2 mobile, 3 other. */
    public int getNetState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline. A connected network of another type,
        // Ethernet for one, gives 3.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    public int getCurBatteryLev() {
        return DeviceInfo.getBatteryLevel();
    }

    public int getMusicVolume() {
        return DeviceInfo.getMusicVolume();
    }

    public String getOpenGLVersion() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The GL ES version the device reports, as text such as "3.2", or "" without the activity
        // service.
        return manager == null ? "" : manager.getDeviceConfigurationInfo().getGlEsVersion();
    }

    public int getIsHarmonyOs() {
        // A non-empty value of that system property counts as HarmonyOS (1); an empty or absent
        // one gives 0.
        return TextUtils.isEmpty(DeviceInfo.getSystemProperty("hw_sc.build.platform.version")) ? 0 : 1;
    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public String getPkgName() {
        return context.getPackageName();
    }

    public String getAppName() {
        ApplicationInfo info = context.getApplicationInfo();
        // The launcher label, as text, from the package manager.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public String getVerName() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package without a versionName gives "" rather than null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getSignature() {
        return DeviceInfo.getAppSignature();
    }

    public String getChannel() {
        // The channel id read by ChannelUtil; null becomes "".
        String channel = ChannelUtil.readChannelId(context);
        return channel == null ? "" : channel;
    }

    public String getAppid() {
        // appid, appkey and prjid come straight from the remote config under those keys.
        return PromoManager.getInstance().getConfigString("appid");
    }

    public String getAppKey() {
        return PromoManager.getInstance().getConfigString("appkey");
    }

    public String getPrjid() {
        return PromoManager.getInstance().getConfigString("prjid");
    }

    public String getBuyChannel() {
        // The buying channel is the install channel.
        return getChannel();
    }

    public String getBuyUserId() {
        // Taken from the launch parameters' "userId"; "" when absent.
        String userId = deeplinkParams.get("userId");
        return userId == null ? "" : userId;
    }

    public boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        // Needs the activity. The reflection exceptions from SafeAreaInsets pass through to the
        // caller.
        return SafeAreaInsets.hasNotch(activity);
    }

    public String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        Rect rect = SafeAreaInsets.getSafeArea(activity);
        // Edges as "left,top,right,bottom" in pixels, for example "0,80,1080,2340".
        return rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom;
    }

    // ---- remote config and switches ----

    private static String config(String key) {
        // Config reads by key. The int form takes a default for a missing key.
        return PromoManager.getInstance().getConfigString(key);
    }

    private static int config(String key, int defValue) {
        return PromoManager.getInstance().getConfigInt(key, defValue);
    }

    public String getConfigValue(String key) {
        // getConfigValue, getConfigVigameValue, getCustomSwitch and getNativeData all read the
        // given key unchanged.
        return config(key);
    }

    public String getConfigVigameValue(String key) {
        return config(key);
    }

    public String nativeGetConfigString() {
        return config("native");
    }

    public String getXyxConfigString() {
        return config("xyx");
    }

    public void requestXyxConfig(String type) {
        param("requestXyxConfig", type);
    }

    public String getCustomSwitch(String key) {
        return config(key);
    }

    public boolean getAuditSwitch() {
        // Only an "audit" value of 1 turns the switch on; a missing key reads as 0.
        return config("audit", 0) == 1;
    }

    public String getRedPacketSwitch() {
        return config("redPacket");
    }

    public int getMarketType() {
        return config("marketType", 0);
    }

    public String getNativeData(String key) {
        return config(key);
    }

    public String getAdPositionParam(String position, String key) {
        // The two parts join with a dot: ("main", "type") reads "main.type".
        return config(position + "." + key);
    }

    public String getHostUrl(String name, String defValue) {
        String url = server().getUrl(name);
        // The server's address stored under that name, as setGameSystemUrl sets it, or defValue
        // when there is none.
        return url == null ? defValue : url;
    }

    public int getButtonType(int type) {
        // For example, type 2 reads "buttonType2", or 0 when it is missing. getGiftCtrlFlagUse
        // builds "giftCtrl" keys the same way.
        return config("buttonType" + type, 0);
    }

    public int getGiftCtrlFlagUse(int type) {
        return config("giftCtrl" + type, 0);
    }

    public int getVideoLimitOpenNum() {
        return config("videoLimit", 0);
    }

    public String getTasksActvitys() {
        return config("tasks");
    }

    public boolean isMoreGameBtn() {
        // "moreGame" must be exactly 1.
        return config("moreGame", 0) == 1;
    }

    public boolean isExistModule(String module) {
        try {
            // The argument must be a fully qualified class name; only whether it loads is checked.
            Class.forName(module);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public void initGameConfig(int videoBtn) {
        // Reads "videoBtn"+n with n itself as the default, so initGameConfig(3) with no such key
        // posts CE 4 ("initGameConfig", 3).
        post(4, "initGameConfig", config("videoBtn" + videoBtn, videoBtn));
    }

    public void getBlackConfig(String key) {
        // getBlackConfig, getMailConfig and the notice and holiday calls all go through param, so
        // the game hears only the status.
        param("getBlackConfig", key);
    }

    public void getMailConfig(String key) {
        param("getMailConfig", key);
    }

    public void getGameNoticeConfig() {
        param("getGameNoticeConfig");
    }

    public void getLoginNoticeConfig() {
        param("getLoginNoticeConfig");
    }

    public void gameHolidays() {
        param("gameHolidays");
    }

    public String getUpdateInfo() {
        // Taken from GameServer.get("updateInfo"); null becomes "".
        String info = server().get("updateInfo");
        return info == null ? "" : info;
    }

    public void getVerForNet() {
        // The app's version name goes to the server, and the reply's data comes back as CE 17.
        post(17, server().request("getVerForNet", getVerName()).data);
    }

    public void hideUpdateWin() {
        // Clears the flag setForceUpdate set.
        forceUpdate = false;
    }

    /**
     * Words to mask, replaced as a whole by wordFilterUpdate. The list is empty until then, so
     * wordFilter changes nothing.
     */
    private List<String> filterWords = new ArrayList<>();

    public String wordFilter(String text) {
        for (String word : filterWords) {
            // Each word is replaced by as many stars as it has characters; (?s). matches any
            // character, newlines too. With the word "bad", "a bad day" becomes "a *** day". Words
            // apply in list order, so later words see the earlier stars.
            text = text.replace(word, word.replaceAll("(?s).", "*"));
        }
        return text;
    }

    /** Keeps the words of the server's answer (its "words" list). */
    public void wordFilterUpdate() {
        try {
            // A reply without a "words" list gives an empty list, which still replaces the old
            // one.
            JSONArray list = new JSONObject(server().request("wordFilterUpdate").data).optJSONArray("words");
            List<String> words = new ArrayList<>();
            for (int i = 0; list != null && i < list.length(); i++) {
                words.add(list.getString(i));
            }
            // Assigned only after the loop, so a reply that fails to parse keeps the previous
            // words.
            filterWords = words;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLogFlag(boolean logFlag) {
        this.logFlag = logFlag;
    }

    public void setDomainType(int domainType) {
        this.domainType = domainType;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /**
     * sceneName is read back by kafkaReport.
     */
    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setNodeInfo(String nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    /** The node the game last told; with none yet, asks the game for it (CE 18). */
    public String getAutoNodeInfo() {
        if (nodeInfo == null) {
            // CE 18 carries no fields. An answer through setNodeInfo fills nodeInfo for later
            // calls.
            post(18);
            return "";
        }
        return nodeInfo;
    }

    public void getUserSysInfo(String tag) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts CE 3 with whether this app's notifications are enabled; without the notification
        // service, it posts false.
        post(3, manager != null && manager.areNotificationsEnabled());
    }

    public String getAssetsFileData(String name) {
        // The asset's text, or "" when it is missing or unreadable.
        return AssetReader.readAsset(context, name);
    }

    public void updateADCfg() {
        // The server is told; no event comes back.
        server().request("updateADCfg");
    }

    // ---- pay: through the game center (PaymentSdkBridge); the result comes back as CE 11 ----

    public final PaymentSdkBridge payBridge = new PaymentSdkBridge(new PaymentSdkBridge.PayListener() {
        @Override
        public void onPayResult(PayResult result) {
            // The order leaves the map here, so a second result for the same id reports amount 0
            // and count "". An empty map makes getChargeStatus 0 again.
            String[] order = orders.remove(result.getOrderId());
            // order[0] is the amount text that pay stored.
            int gold = order == null ? 0 : Integer.parseInt(order[0]);
            // the status texts alike, the error code alone tells a paid order (0) from a failed or cancelled one
            String status = result.getStatus();
            if (result.getErrorCode() == 0) {
                paidOrders.add(result.getOrderId());
            } else {
                // A failed or cancelled order sends its error code as text in place of the status,
                // so code 3 sends "3".
                status = String.valueOf(result.getErrorCode());
            }
            // CE 11 fields: status, amount, count, order id.
            post(11, status, gold, order == null ? "" : order[1], result.getOrderId());
        }
    });
    /** Orders under way: order id to {amount, count}. */
    public final Map<String, String[]> orders = new HashMap<>();
    /** The orders this app saw paid. */
    public final Set<String> paidOrders = new HashSet<>();

    private void pay(String productCode, int amount, int count, String userInfo) {
        // A random UUID without its dashes, 32 hex characters, used as the merchant order id.
        String orderId = java.util.UUID.randomUUID().toString().replace("-", "");
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(orderId);
        buyInfo.setProductCode(productCode);
        buyInfo.setAmount(amount);
        buyInfo.setCount(count);
        buyInfo.setCpUserInfo(userInfo);
        // Recorded before the bridge is called, so a result delivered at once still finds its
        // amount and count.
        orders.put(orderId, new String[] {String.valueOf(amount), String.valueOf(count)});
        // Needs the activity; isPayReady reports whether one is held.
        payBridge.pay(activity, new PayResult(orderId), buyInfo);
    }

    private int price(String feeId) {
        // The fee's price is config "fee"+id, so id "3" reads "fee3"; it is 0 when not configured.
        return config("fee" + feeId, 0);
    }

    private void payFee(String feeId, int count, String userInfo) {
        // Fee-id calls use the fee id as the product code and its configured price as the amount.
        pay(feeId, price(feeId), count, userInfo);
    }

    public void orderPay(int feeId) {
        payFee(String.valueOf(feeId), 1, "");
    }

    public void orderPay(int feeId, int count) {
        payFee(String.valueOf(feeId), count, "");
    }

    /**
     * payKey is the fee id here.
     */
    public void orderPay(int payType, String payKey) {
        payFee(payKey, 1, "");
    }

    public void orderPay(String feeId) {
        // The text must be a number; otherwise Integer.parseInt throws NumberFormatException.
        orderPay(Integer.parseInt(feeId));
    }

    public void orderPay(int money, int payType, String payName) {
        // Direct-price calls pass the amount as given and the name as the product code.
        pay(payName, money, 1, "");
    }

    public void orderPay(int money, int payType, int count, String info) {
        // No product code: the amount and count alone describe the order.
        pay(null, money, count, info);
    }

    public void orderPay(int money, int payType, String payName, String remark, int payTime, String gameName,
            String jobName, String phoneInfo) {
        // Of the long forms, only money, payName and remark reach the order.
        pay(payName, money, 1, remark);
    }

    public void orderPay(int money, int payType, String payName, String remark, int payTime, String gameName,
            String jobName, String phoneInfo, String deepInfo) {
        pay(payName, money, 1, remark);
    }

    public void orderPay(int payType, HashMap<String, String> params) {
        // The params' "id" is the fee id, and all params go along as JSON user info.
        payFee(params.get("id"), 1, new JSONObject(params).toString());
    }

    public void orderPay(HashMap<String, String> params) {
        orderPay(defaultPayType, params);
    }

    public void orderPayWithType(int money, int payType, int gameAmount, String remark) {
        // Also changes the default pay type for later fee-info reads.
        defaultPayType = payType;
        pay(null, money, gameAmount, remark);
    }

    public boolean isPayReady() {
        // Checks only that a screen is held.
        return activity != null;
    }

    public boolean isBillingPointExist(String feeId) {
        // A fee point exists when its configured price is above 0.
        return price(feeId) > 0;
    }

    public int getDefaultPayType() {
        return defaultPayType;
    }

    public void setPayWxFirst() {
        defaultPayType = 1;
    }

    public void setPayZfbFirst() {
        defaultPayType = 2;
    }

    public String getFeeInfoByType(int payType) {
        // Keys are "feeInfo"+type, and "feeInfo"+type+"."+feeId for an item; type 1 with fee 5
        // reads "feeInfo1.5".
        return config("feeInfo" + payType);
    }

    public String getFeeItemByTypeAndId(int payType, int feeId) {
        return config("feeInfo" + payType + "." + feeId);
    }

    public String getDefaultFeeInfo() {
        return getFeeInfoByType(defaultPayType);
    }

    public String getDefaultFeeItem(int feeId) {
        return getFeeItemByTypeAndId(defaultPayType, feeId);
    }

    public void showPayFailDialog() {
        // The toast text is config "payFail".
        Toast.makeText(context, config("payFail"), Toast.LENGTH_SHORT).show();
    }

    /** 0 no order under way, 1 an order is waiting for its result. */
    public int getChargeStatus() {
        return orders.isEmpty() ? 0 : 1;
    }

    public boolean getConsumeOrderSwitch() {
        return consumeOrderSwitch;
    }

    public void setConsumeOrderSwitch(boolean consumeOrderSwitch) {
        this.consumeOrderSwitch = consumeOrderSwitch;
    }

    public String consumePayOrder(String orderId) {
        // Returns the server reply's data to the caller instead of posting it.
        return server().request("consumePayOrder", orderId).data;
    }

    public void replenishmentPayOrder() {
        // Same as getUnshippedOrderListInThread: the list arrives later as CE 26.
        getUnshippedOrderListInThread();
    }

    public void checkOrderId(String orderId) {
        // paidOrders lives only in memory, so an order paid before this process started reports
        // false.
        PaymentSdkBridge.reportOrderFor(payBridge, orderId, "check", paidOrders.contains(orderId));
    }

    /** Records a paid result (0) with its fee's price. */
    public void reportPayResult(String orderId, int payType, int feeId, int result) {
        if (result == 0) {
            // Only a result of 0 is counted, and the fee's price is sent as both money and coin.
            int price = price(String.valueOf(feeId));
            AnalyticsManager.getInstance().pay(price, price, payType);
        }
    }

    // ---- lost and unshipped orders: the game's server; CE 26 ----

    private void orders(String api, Object... params) {
        GameServer.Reply reply = server().request(api, params);
        // The status goes as text, so status 0 posts CE 26 ("0", data).
        post(26, String.valueOf(reply.status), reply.data);
    }

    public void getLostOrderData() {
        orders("getLostOrderData");
    }

    public void getLostOrderDataV3() {
        orders("getLostOrderDataV3");
    }

    public void getOrderData(String orderId) {
        orders("getOrderData", orderId);
    }

    public void getOrderDataV3(String orderId) {
        orders("getOrderDataV3", orderId);
    }

    public void updateOrderState(String orderId) {
        orders("updateOrderState", orderId);
    }

    public void updateOrderStateV3(String orderId) {
        orders("updateOrderStateV3", orderId);
    }

    public void getProdouctData() {
        orders("getProdouctData");
    }

    public void getProdouctDataV3() {
        orders("getProdouctDataV3");
    }

    public String getUnshippedOrderList() {
        // Returns the data directly on the calling thread, unlike the InThread form.
        return server().request("getUnshippedOrderList").data;
    }

    public void getUnshippedOrderListInThread() {
        // Each call starts a new thread to run the request, and the answer is posted as CE 26 from
        // that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                orders("getUnshippedOrderList");
            }
        }).start();
    }

    // ---- the game's own account server ----

    /** The game's server address for a platform; getHostUrl reads it back by that name. */
    public void setGameSystemUrl(String url, String platform) {
        // Stored under the platform name; getHostUrl(platform, …) reads it back.
        server().setUrl(platform, url);
    }

    public void gameSystemLogin(int type, String account, String password, String name, String token, int a, int b,
            int c, int d, HashMap<String, String> params, String userId, String pid, String note) {
        // The login details go to the server in this order, and the game gets no event back.
        server().request("gameSystemLogin", type, account, password, name, token, a, b, c, d, params, userId, pid, note);
    }

    public void gameSystemLogin(int type, String account, String password, String name, String token, int a, int b,
            int c, int d, String params, String userId, String pid, String note) {
        server().request("gameSystemLogin", type, account, password, name, token, a, b, c, d, params, userId, pid, note);
    }

    public void gameSystemReport(int type, String key, int a, int b, int c, HashMap<String, String> params,
            String userId, String pid) {
        // Reports are sent and the reply is dropped.
        server().request("gameSystemReport", type, key, a, b, c, params, userId, pid);
    }

    public void gameSystemReport(int type, String key, int a, int b, int c, String pid, String userId, String note) {
        server().request("gameSystemReport", type, key, a, b, c, pid, userId, note);
    }

    public void gameSystemBind(String account, String type, String openId, String name, String token, int bindType) {
        server().request("gameSystemBind", account, type, openId, name, token, bindType);
    }

    public void getAccountLevel() {
        // CE 28 carries the reply data.
        post(28, server().request("getAccountLevel").data);
    }

    // ---- game data reports; CE 23 ----

    public void reportUserData(String data) {
        // Put into GameServer's values before the request, so getReportUserData can read it back.
        server().put("userData", data);
        GameServer.Reply reply = server().request("reportUserData", data);
        // CE 23 (data, status, message).
        post(23, data, reply.status, reply.message);
    }

    public void getReportUserData() {
        String data = server().get("userData");
        // With nothing stored, CE 23 is ("", 1, "get"); otherwise it is (data, 0, "get").
        post(23, data == null ? "" : data, data == null ? 1 : 0, "get");
    }

    public void reportUserGameInfo(String roleId, String roleName, int level, String server, String zone,
            String power, int vip, int gold, String extra) {
        server().request("reportUserGameInfo", roleId, roleName, level, server, zone, power, vip, gold, extra);
    }

    public void reportBalance(int gold, int diamond) {
        server().request("reportBalance", gold, diamond);
    }

    public void reportIntegral(String integral) {
        server().request("reportIntegral", integral);
    }

    // ---- cash wallet and red packets; CE 5, 7, 12 ----

    public void cashMoney(int succ, String orderId, String type, float number, int status) {
        GameServer.Reply reply = server().request("cashMoney", succ, orderId, type, number, status);
        // CE 5 repeats the game's succ value before the reply's status and data.
        post(5, succ, reply.status, reply.data);
    }

    public void getCashConfig() {
        GameServer.Reply reply = server().request("getCashConfig");
        // The config answer puts 0 where cashMoney puts succ.
        post(5, 0, reply.status, reply.data);
    }

    public void getHbGroupMsg(int type, String id) {
        // The red-packet group and chat list answer as CE 12; the wallet calls below answer as CE
        // 7.
        ask(12, "getHbGroupMsg", type, id);
    }

    public void getWeChatInfo(int type) {
        ask(7, "getWeChatInfo", type);
    }

    public void getChatList() {
        ask(12, "getChatList");
    }

    public void netCashAwardCoins(int coins) {
        ask(7, "netCashAwardCoins", coins);
    }

    public void netCashBindAL(String account) {
        ask(7, "netCashBindAL", account);
    }

    public void netCashBindWX(String openId, String unionId, String name, String icon) {
        ask(7, "netCashBindWX", openId, unionId, name, icon);
    }

    public void netCashCustomWithDraw(String type, float money) {
        ask(7, "netCashCustomWithDraw", type, money);
    }

    public void netCashEnterWallet() {
        ask(7, "netCashEnterWallet");
    }

    public void netCashGetCoins() {
        ask(7, "netCashGetCoins");
    }

    public void netCashGetNewWithDraw(String id, String type, float money) {
        ask(7, "netCashGetNewWithDraw", id, type, money);
    }

    public void netCashGetPiggly() {
        ask(7, "netCashGetPiggly");
    }

    public void netCashGetPigglyInfo() {
        ask(7, "netCashGetPigglyInfo");
    }

    public void netCashGetRecordRequire(String type) {
        ask(7, "netCashGetRecordRequire", type);
    }

    public void netCashGetRequireWithDraw(String id, String type, float money) {
        ask(7, "netCashGetRequireWithDraw", id, type, money);
    }

    /**
     * The int and float amounts take separate overloads but reach the server under the same api
     * name.
     */
    public void netCashGetRequireWithDraw(String id, String type, int money) {
        ask(7, "netCashGetRequireWithDraw", id, type, money);
    }

    public void netCashGetUserInfo(String openId, String token) {
        ask(7, "netCashGetUserInfo", openId, token);
    }

    public void netCashGetWithDrawConfig() {
        ask(7, "netCashGetWithDrawConfig");
    }

    public void netCashLimitWithdraw(String type, int id, float money) {
        ask(7, "netCashLimitWithdraw", type, id, money);
    }

    public void netCashLogin() {
        ask(7, "netCashLogin");
    }

    public void netCashQuickAward(int type, String id, int coins) {
        ask(7, "netCashQuickAward", type, id, coins);
    }

    public void netCashWithdraw(String type, int id, float money) {
        ask(7, "netCashWithdraw", type, id, money);
    }

    public void netCashWithDrawCoins(String type, int id, float money) {
        ask(7, "netCashWithDrawCoins", type, id, money);
    }

    public void netCashWXLogin(String openId, String unionId, String name, String icon) {
        ask(7, "netCashWXLogin", openId, unionId, name, icon);
    }

    // ---- invite friends; CE 8 ----

    public void inviteADReport(int type) {
        // Invite calls all answer as CE 8 through ask.
        ask(8, "inviteADReport", type);
    }

    public void inviteBindWX(String openId, String unionId, String name, String icon) {
        ask(8, "inviteBindWX", openId, unionId, name, icon);
    }

    public void inviteGetRankInfo() {
        ask(8, "inviteGetRankInfo");
    }

    public void inviteLogin() {
        ask(8, "inviteLogin");
    }

    public void invitePassReport(int level) {
        ask(8, "invitePassReport", level);
    }

    public void inviteShare() {
        ask(8, "inviteShare");
    }

    public void inviteVisit() {
        ask(8, "inviteVisit");
    }

    public void inviteWithDraw(int id, float money) {
        ask(8, "inviteWithDraw", id, money);
    }

    public void getInviteInfo() {
        ask(8, "getInviteInfo");
    }

    public void getInviteDevoteList(int page, int size) {
        ask(8, "getInviteDevoteList", page, size);
    }

    public void getInviteDrawList(int page, int size) {
        ask(8, "getInviteDrawList", page, size);
    }

    // ---- PVP; CE 15 ----

    public void pvpAdReport(int type) {
        // PVP calls all answer as CE 15 through ask.
        ask(15, "pvpAdReport", type);
    }

    public void pvpBindWX(String openId, String name, String icon) {
        ask(15, "pvpBindWX", openId, name, icon);
    }

    public void pvpGameStart(String room) {
        ask(15, "pvpGameStart", room);
    }

    public void pvpLogin(String openId, String name, String icon) {
        ask(15, "pvpLogin", openId, name, icon);
    }

    public void pvpReceiveAward(String id) {
        ask(15, "pvpReceiveAward", id);
    }

    public void pvpTicketReport(int type, int count) {
        ask(15, "pvpTicketReport", type, count);
    }

    public void pvpWithDraw(String id) {
        ask(15, "pvpWithDraw", id);
    }

    public void pvpWithDrawList(int page, int size) {
        ask(15, "pvpWithDrawList", page, size);
    }

    // ---- points wall; CE 6 ----

    public void getIntegralData() {
        GameServer.Reply reply = server().request("getIntegralData");
        // CE 6 pairs the package name with the reply data.
        post(6, getPkgName(), reply.data);
    }

    public void openIntegralActivity() {
        // The page address comes from the server under "integral"; with none, nothing opens.
        openInnerUrl(server().getUrl("integral"));
    }

    public void openNewIntegralActivity(String url) {
        openInnerUrl(url);
    }

    public void openNewIntegralActivityV3(String url) {
        openInnerUrl(url);
    }

    // ---- questionnaires and surveys; CE 13, 16, 27 ----

    public void openQuestionnaire(String url) {
        openInnerUrl(url);
        // CE 27 tells whether a url was given, not whether a page opened.
        post(27, url != null);
    }

    public void openQuestionH5(String url) {
        openInnerUrl(url);
        // CE 13 sends "1" for no url and "0" otherwise.
        post(13, "question", url == null ? "1" : "0");
    }

    public void openSurveyH5(String url) {
        openInnerUrl(url);
        // CE 16 puts the flag first and the kind second, the reverse of CE 13.
        post(16, url == null ? "1" : "0", "survey");
    }

    public void getQuestionWinConfig() {
        // Config answers reuse CE 13 and CE 16, with "config" or "0" as the first field.
        post(13, "config", server().request("getQuestionWinConfig").data);
    }

    public void getSurveyWinConfig() {
        post(16, "0", server().request("getSurveyWinConfig").data);
    }

    public int getQuestionResState() {
        // Returns the reply status as a number instead of posting it.
        return server().request("getQuestionResState").status;
    }

    public int getSurveyResState() {
        return server().request("getSurveyResState").status;
    }

    public void getSurveyVerForNet() {
        post(16, "0", server().request("getSurveyVerForNet").data);
    }

    // ---- redeem codes; CE 14 ----

    public boolean CDKeyIsSupport() {
        // Unlike the other switches, the default here is 1, so codes are supported unless the
        // config sets another value.
        return config("cdkey", 1) == 1;
    }

    public boolean redeemEnable() {
        return CDKeyIsSupport();
    }

    public void useCDKey(String cdKey) {
        GameServer.Reply reply = server().request("useCDKey", cdKey);
        // CE 14 sends the status as text, the code, then the reply data; getDhmInfo answers the
        // same way.
        post(14, String.valueOf(reply.status), cdKey, reply.data);
    }

    public void getDhmInfo(String cdKey) {
        GameServer.Reply reply = server().request("getDhmInfo", cdKey);
        post(14, String.valueOf(reply.status), cdKey, reply.data);
    }

    // ---- web pages, agreements, support, other apps: Android intents ----

    private int startView(Uri uri, String packageName) {
        // Returns 0 when a screen was started, and 1 when there is no activity, no address, or no
        // app to handle it.
        if (activity == null || uri == null) {
            return 1;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A package name limits the intent to that app, which openMarketPlus uses to pick a store
        // app.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        try {
            activity.startActivity(intent);
            return 0;
        } catch (ActivityNotFoundException e) {
            return 1;
        }
    }

    private static Uri uri(String url) {
        // Null or empty text gives null, which startView turns into 1.
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public void openUrl(String url) {
        // The page calls open the address with ACTION_VIEW in whatever app handles it.
        startView(uri(url), null);
    }

    public void openInnerUrl(String url) {
        startView(uri(url), null);
    }

    public void openActivityWeb(String title, String url) {
        startView(uri(url), null);
    }

    public void openDialogWeb(String title, String url) {
        startView(uri(url), null);
    }

    public void openActivityPage() {
        // The activity, notice, feedback, rank and more-game pages get their addresses from the
        // server under these names.
        openInnerUrl(server().getUrl("activity"));
    }

    public void openActivityNotice() {
        openInnerUrl(server().getUrl("notice"));
    }

    /** The agreement pages of the publishing settings, in the page dialog the privacy gate opens them in. */
    public void openPrivacyPolicy() {
        // The agreement pages open on the current activity through the provider.
        AgreementProvider.getProvider().openPrivacyPolicy(activity, 0);
    }

    public void openUserAgreement() {
        AgreementProvider.getProvider().openUserAgreement(activity, 0);
    }

    public void openUserAgreementByWeb() {
        openUserAgreement();
    }

    public void openUserAgreementNoCompany() {
        openUserAgreement();
    }

    public void openFeedback() {
        openInnerUrl(server().getUrl("feedback"));
    }

    public void openFeedback(String url) {
        openInnerUrl(url);
    }

    public void openFeedback(String url, String params) {
        // Parameters join with "?", so ("page", "a=1") opens "page?a=1"; empty params open the url
        // alone.
        openInnerUrl(TextUtils.isEmpty(params) ? url : url + "?" + params);
    }

    public void openClientCenter(String url, String params, boolean inner) {
        openFeedback(url, params);
    }

    public int openDeepLink(String url) {
        // The game gets startView's 0 or 1.
        return startView(uri(url), null);
    }

    public void openMarket(String packageName) {
        // An empty name opens this app's own store page.
        startView(Uri.parse("market://details?id=" + (TextUtils.isEmpty(packageName) ? getPkgName() : packageName)),
                null);
    }

    public void openMarketPlus(String packageName, String marketPackage) {
        // marketPackage chooses which store app opens the page.
        startView(Uri.parse("market://details?id=" + packageName), marketPackage);
    }

    public void openAppraise() {
        openMarket(getPkgName());
    }

    public void downloadApp(String url) {
        startView(uri(url), null);
    }

    public void pullLaunchAppList(String packageName) {
        if (activity == null) {
            return;
        }
        // The launch intent is null when the package is not installed or has no launcher screen,
        // and then nothing starts.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public void OpenWebGLGame(String url) {
        openInnerUrl(url);
    }

    public void openMoreGame() {
        openInnerUrl(server().getUrl("moreGame"));
    }

    // ---- device services ----

    public void notifyNotification(int id, String text, long delayMs, int repeat, HashMap<String, String> extras) {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; the "game" channel takes the app name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("game", getAppName(),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        final android.app.Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new android.app.Notification.Builder(context, "game") : new android.app.Notification.Builder(context);
        // An app without its own icon id falls back to the system default app icon.
        int icon = context.getApplicationInfo().icon;
        builder.setContentTitle(getAppName()).setContentText(text)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon);
        final int notificationId = id;
        // The notification is built when the delay ends, and a negative delay counts as 0. A later
        // notify with the same id replaces the shown one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.notify(notificationId, builder.build());
            }
        }, Math.max(0, delayMs));
    }

    public boolean openNotificationSettings() {
        // The app notification settings screen needs API 26 and an activity.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPkgName());
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public void shockPhone() {
        // A short buzz of 100 ms.
        shockPhoneTime(100);
    }

    public void shockPhoneTime(long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // API 26 and up takes a one-shot VibrationEffect; older versions use the plain duration
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public boolean grantedPermission(String permission) {
        // Checks a single permission name, such as android.permission.CAMERA.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(String permissions) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Names come comma-separated and are asked for with request code 1. Before API 23,
            // nothing is asked.
            activity.requestPermissions(permissions.split(","), 1);
        }
    }

    public void openDB() {
        server().request("openDB");
    }

    public void sumbitRankData(String rankId, int score, int level, int time, int type) {
        server().request("sumbitRankData", rankId, score, level, time, type);
    }

    public void openRank() {
        openInnerUrl(server().getUrl("rank"));
    }

    public void kafkaReport(int type, String data) {
        if (sceneName == null) {
            // Without a scene name, the game is asked for it (CE 9), and this report still goes
            // out with a null scene.
            post(9);
        }
        server().request("kafkaReport", type, data, sceneName);
    }

    public void setALiYunUpData(String data) {
        server().request("setALiYunUpData", data);
    }

    public void reportAbTestAction(String action) {
        server().request("reportAbTestAction", action);
    }

    // ---- analytics: AnalyticsManager fans each call out to its trackers ----

    private static AnalyticsManager analytics() {
        return AnalyticsManager.getInstance();
    }

    private static HashMap<String, String> jsonToMap(String json) {
        // Invalid JSON gives an empty map. Nested values become their JSON text, so {"a":{"b":1}}
        // maps a to "{"b":1}".
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            return map;
        }
        return map;
    }

    public void bonus(double coin, int source) {
        // These calls pass straight to AnalyticsManager with their arguments unchanged.
        analytics().bonus(coin, source);
    }

    public void bonus(String item, int count, double price, int source) {
        analytics().bonus(item, count, price, source);
    }

    public void buy(String item, int count, double price) {
        analytics().buy(item, count, price);
    }

    public void use(String item, int count, double price) {
        analytics().use(item, count, price);
    }

    public void TJPay(double money, double coin, int source) {
        analytics().pay(money, coin, source);
    }

    public void TJPayAndBuy(double money, String item, int count, double price, int source) {
        analytics().pay(money, item, count, price, source);
    }

    public void TJChargeResult(String result) {
        // The charge result goes as the label of the event "charge_result".
        analytics().event(context, "charge_result", result);
    }

    public void TJCustomEvent(String id) {
        analytics().event(context, id);
    }

    public void TJCustomEvent(String id, String label) {
        analytics().event(context, id, label);
    }

    public void TJCustomEvent(String id, HashMap<String, String> params) {
        analytics().event(context, id, params);
    }

    public void TJEventValue(String id, HashMap<String, String> params, int value) {
        analytics().eventValue(context, id, params, value);
    }

    public void profileSignIn(String userId, String provider) {
        analytics().profileSignIn(userId, provider);
    }

    public void profileSignOff() {
        analytics().profileSignOff();
    }

    public void startLevel(String level) {
        analytics().startLevel(level);
    }

    public void finishLevel(String level, String label) {
        analytics().finishLevel(level, label);
    }

    public void failLevel(String level, String label) {
        analytics().failLevel(level, label);
    }

    public void onPageStart(String page) {
        analytics().onPageStart(page);
    }

    public void onPageEnd(String page) {
        analytics().onPageEnd(page);
    }

    public void setAccountId(String accountId) {
        analytics().setAccountId(accountId);
    }

    public void setCommonParameter(String json) {
        // The JSON object becomes a flat string map first, then an Object map for the tracker.
        analytics().trackCommonParameter(new HashMap<String, Object>(jsonToMap(json)));
    }

    public void setTjParameter(String parameter) {
        // setTjParameter and setTrackArtifact both go to trackCustomParameter.
        analytics().trackCustomParameter(parameter);
    }

    public void setTrackArtifact(String artifact) {
        analytics().trackCustomParameter(artifact);
    }

    // ---- real name and anti-addiction ----

    /**
     * A card that passes the check here goes with the name to the game's server; the game hears its answer (CE 24):
     * result 0 with the card's age in a Digest body when certified.
     */
    public void certification(String name, String idCode) {
        JSONObject answer = new JSONObject();
        try {
            // A card the validator rejects gets result 1 at once and never reaches the server; a
            // valid one takes the server's status.
            int result = identityCardVerification(idCode) ? server().request("certification", name, idCode).status : 1;
            answer.put("result", result);
            if (result == 0) {
                // The birth year is characters 6–9 of an 18-character code, or "19" plus
                // characters 6–7 of a 15-character one, so "85" gives 1985.
                int year = Integer.parseInt(idCode.length() == 18 ? idCode.substring(6, 10) : "19" + idCode.substring(6, 8));
                // Age is the current year minus the birth year; month and day are not used.
                int age = Calendar.getInstance().get(Calendar.YEAR) - year;
                answer.put("body", Digest.encryptString(new JSONObject().put("age", age).toString()));
                // 18 or older gives 2; younger gives 1.
                authState = age >= 18 ? 2 : 1;
            }
        } catch (JSONException | RuntimeException e) {
            // A failure leaves authState 0, and the answer posted holds whatever fields were set
            // before it.
            authState = 0;
        }
        // CE 24 is posted on every path, with the JSON answer as text.
        post(24, answer.toString());
    }

    /** 0 not certified, 1 certified minor, 2 certified adult. */
    public int authState() {
        return authState;
    }

    public void openAuth() {
        if (activity != null) {
            // The game center's verify screen; nothing opens without an activity.
            activity.startActivity(new Intent(activity, MiVerifyActivity.class));
        }
    }

    public void setAuthForceClose(boolean forceClose) {
        authForceClose = forceClose;
    }

    /** A card is accepted when the validator has no complaint about it. */
    public boolean identityCardVerification(String idCode) {
        // validateIdCard returns a complaint text; null or empty means the card passed.
        return TextUtils.isEmpty(IdCardValidator.validateIdCard(idCode));
    }

    // ---- ads: AdController routes each position's slot to its loader; outcomes go back as SettingItem events ----

    private static AdController ads() {
        return AdController.getAdController();
    }

    /** The slot of an ad position, made on first use from the position's config (type and unit id). */
    private AdSlot slot(String position) {
        AdSlot slot = ads().getSlot(position);
        if (slot == null) {
            // The type comes from "position.type", interstitial when missing, and the unit from
            // "position.unit".
            slot = ads().addSlot(position, config(position + ".type", AdSlot.TYPE_INTERSTITIAL), config(position + ".unit"));
        }
        return slot;
    }

    /** Tells the game of a slot's outcome: maxValue 0 a click, 3 a result whose minValue 0 is success. */
    public final AdSlot.Listener adListener = new AdSlot.Listener() {
        @Override
        public void onAdEvent(AdSlot slot, int event) {
            // The slot's key is the position name the game used.
            String position = slot.getKey();
            switch (event) {
                case AdSlot.EVENT_SHOWN:
                    // Shown: CE 20 (true, position); template slots also send CE 21.
                    post(20, true, position);
                    if (slot.getType() == AdSlot.TYPE_TEMPLATE) {
                        post(21, position);
                    }
                    break;
                case AdSlot.EVENT_CLICKED:
                    EventBus.getDefault().post(new SettingItem(position, slot.getId(), "", "", "", "click", 0, 0, 0,
                            slot.unitId, false));
                    break;
                case AdSlot.EVENT_CLOSED:
                case AdSlot.EVENT_ERROR:
                    // Success needs a close plus the slot's own success flag, so an error is never
                    // a success.
                    boolean success = event == AdSlot.EVENT_CLOSED && slot.success;
                    if (slot.getType() == AdSlot.TYPE_SPLASH) {
                        // Splash slots also answer CE 25, "0" for success and "1" otherwise.
                        post(25, success ? "0" : "1", position);
                    }
                    if (event == AdSlot.EVENT_ERROR) {
                        // Errors also send CE 20 (false, position).
                        post(20, false, position);
                    }
                    EventBus.getDefault().post(new SettingItem(position, slot.getId(), "", "", "", "result",
                            success ? 0 : 1, 3, 0, slot.unitId, false));
                    break;
                default:
                    break;
            }
        }
    };

    public void openAd(String position) {
        // The listener is set before each open, so this open's events reach the game.
        ads().setListener(adListener);
        // The slot must exist before AdController opens the position.
        slot(position);
        ads().openAd(position);
    }

    public void openAd(String position, int top, int left, int width, int height) {
        // Saved as "left,top,width,height": top 10, left 20 and 300×250 give "20,10,300,250".
        slot(position).containerName = left + "," + top + "," + width + "," + height;
        openAd(position);
    }

    public void closeAd(String position) {
        ads().closeAd(position);
    }

    public boolean isAdReady(String position) {
        return ads().isAdReady(position);
    }

    public boolean isAdTypeExist(String position) {
        // An ad type exists when its unit id is configured.
        return !TextUtils.isEmpty(config(position + ".unit"));
    }

    public boolean isAdBeOpenInLevel(String position, int level) {
        // The threshold is "position.level", default 0. With "main.level" at 5, level 4 gives
        // false and level 5 gives true.
        return level >= config(position + ".level", 0);
    }

    public int getBannerHeight(String position) {
        // One banner height from PromoManager serves every position.
        return PromoManager.getInstance().getBannerHeight();
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public void setHideAdFlag(int hideAdFlag) {
        this.hideAdFlag = hideAdFlag;
    }

    public void openAutoPos(String position) {
        // openAutoPos and closeAutoPos are plain openAd and closeAd.
        openAd(position);
    }

    public void closeAutoPos(String position) {
        closeAd(position);
    }

    public void showMsgAD(String position, String style) {
        // The style is set on the slot before it opens.
        slot(position).style = style;
        openAd(position);
    }

    public void closeMSGAD(String position) {
        closeAd(position);
    }

    /** The splash ad: a splash slot shown on its own screen (SplashAdActivity). */
    public void openYsAd(String position, int width, int x, int y) {
        AdSlot slot = ads().getSlot(position);
        if (slot == null) {
            // Unlike slot(), a new slot here is always a splash slot; an existing slot keeps its
            // type.
            slot = ads().addSlot(position, AdSlot.TYPE_SPLASH, config(position + ".unit"));
        }
        // Saved as "x,y,width", so x 0, y 100 and width 720 give "0,100,720".
        slot.containerName = x + "," + y + "," + width;
        openAd(position);
    }

    public void openYsAdLimitSize(String position, int top, int left, int width, int height, int timeOut) {
        // left becomes x, and top becomes y.
        openYsAd(position, width, left, top);
    }

    public void exposure(String adId, String adSource) {
        // One analytics event with the label "adId,adSource".
        analytics().event(context, "ad_exposure", adId + "," + adSource);
    }

    public void xyxAdClickExposure(boolean click, String adId) {
        // Whether it was a click picks the event name.
        analytics().event(context, click ? "xyx_ad_click" : "xyx_ad_exposure", adId);
    }

    // ---- login, user info, share and the social apps: SocialManager and its agents ----

    private static SocialManager social() {
        return SocialManager.getInstance();
    }

    /** Hands an agent's answer on as (answered, the answer's fields as JSON). */
    private static Callback answer(final ResultCallback callback) {
        return new Callback() {
            @Override
            public void onSettings(Settings2 settings) {
                HashMap<String, String> fields = new HashMap<>();
                if (settings != null) {
                    // The agent's fields are copied into a plain map to become JSON.
                    settings.fillMap(fields);
                }
                // True only for a non-null answer holding at least one field; a null answer gives
                // (false, "{}").
                callback.onResult(settings != null && !fields.isEmpty(), new JSONObject(fields).toString());
            }
        };
    }

    public void login(int type, ResultCallback callback) {
        social().login(type, answer(callback));
    }

    public void loginAndGetUserInfo(final int type, final ResultCallback callback) {
        social().login(type, new Callback() {
            @Override
            public void onSettings(Settings2 settings) {
                // The login answer is not used; user info is read from SocialManager once the
                // login answers.
                HashMap<String, String> user = social().getUserInfo(type);
                // Empty or missing info gives (false, "{}").
                callback.onResult(user != null && !user.isEmpty(), new JSONObject(user == null
                        ? new HashMap<String, String>() : user).toString());
            }
        });
    }

    public void getUserInfo(int type, ResultCallback callback) {
        // Refreshes the info through the agent and answers the same way login does.
        social().updateUserInfo(type, answer(callback));
    }

    public void openWxCustomer(String url, String token, ResultCallback callback) {
        social().openWxCustomer(url, token, answer(callback));
    }

    public void openMiniProgram(String appId, String path) {
        // Mini programs always go to the WX_SOCIAL agent.
        social().launchMiniProgram(SocialManager.WX_SOCIAL, appId, path);
    }

    public boolean isSupportSocialAgent(int type) {
        return social().isSupportSocialAgent(type);
    }

    public void share(HashMap<String, String> params) {
        // Share parameters pass on unchanged.
        social().share(params);
    }
}
