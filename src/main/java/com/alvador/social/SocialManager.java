/*
 * Keeps one shared registry of agents that implement ActivityCallbacks and routes host activity
 * events and social requests to them. init builds the registry once: it reads XML config documents
 * that name agent classes, loads each class, and picks a default type from an asset file. Requests
 * choose an agent by comparing a type number with each agent's getPriority. Many requests are
 * posted to the main thread through MainThreadPoster. Results of calls that take no caller
 * callback go through deliver to the single resultCallback. A separate handshake holds
 * StringCallbacks until setWxAppid supplies a value.
 */
package com.alvador.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.plugin.lifecycle.ActivityCallbacks;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.core.callback.Callback;
import app.core.callback.Settings2;
import app.core.callback.StringCallback;
import app.core.util.ads.account.ConfigNameResolver;
import app.ads.bridge.AdManager;
import app.config.loader.MainThreadPoster;
import app.config.loader.AssetReader;
import app.config.loader.DebugLog;
import app.text.codec.strings.decoder.StringDecoder;
import app.text.codec.strings.decoder.StringDecoder2;

public class SocialManager {
    /**
     * Starts as null and is created by registerWxConfigCallback on its first call, so
     * flushWxConfigCallbacks must check for null. Copy-on-write iteration runs over a snapshot,
     * which lets the flush loop remove entries while it iterates.
     */
    private CopyOnWriteArrayList<StringCallback> wxConfigCallbacks;

    /**
     * Declared volatile so that a value stored by setWxAppid on one thread is seen by
     * registerWxConfigCallback on another thread. A null or empty value means the id is not yet
     * known.
     */
    private volatile String wxAppid;

    /**
     * Static and cleared at the start of each successful load, then filled with at most one class
     * name per config document. init reads it to decide which agent classes to load.
     */
    private static final List<String> configs = new ArrayList<String>() {};
    /**
     * The type number that init uses as its default and that openWxCustomer always requests. It is
     * compared against each agent's getPriority.
     */
    public final static int WX_SOCIAL = 1;
    /**
     * Created on the first call to getInstance and returned on every later call.
     */
    private static SocialManager instance = null;
    /**
     * Holds agents in the order their ready runnables ran. getAgent returns the first match, so
     * when two agents report the same priority, the one added earlier is used.
     */
    private List<ActivityCallbacks> agents = new ArrayList<>();
    /**
     * Set to true before any loading starts, so a load that fails part way is never run again for
     * this instance.
     */
    private boolean inited = false;
    /**
     * Stays 0 until init runs, so before init getDefaultAgent finds an agent only if one reports
     * priority 0.
     */
    private int defaultAgentType = 0;
    /**
     * The one receiver used by deliver. While it is null, results from login, share and similar
     * calls are dropped.
     */
    private Callback resultCallback;

    /**
     * Passes the current app id to every queued callback and removes each callback after it runs,
     * which leaves the queue empty. When nothing is queued it only writes a debug log. The work
     * runs under the class lock.
     */
    private void flushWxConfigCallbacks() {
        synchronized (SocialManager.class) {
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                DebugLog.logDebug(StringDecoder2.decode(new byte[]{}, 95),
                        StringDecoder2.decode(new byte[]{}, 163));
                return;
            }
            for (StringCallback cb : wxConfigCallbacks) {
                cb.onResult(wxAppid);
                wxConfigCallbacks.remove(cb);
            }
        }
    }

    /**
     * Collects the agent class names into configs. A null context returns before the clear, so
     * names from an earlier load stay. A null or empty content list leaves configs empty. IO and
     * parse errors are printed and end the loop, and names gathered before the error stay. Any
     * other Throwable is logged and rethrown to init.
     */
    private void loadAgentConfigs(Context context) {
        DebugLog.log(StringDecoder2.decode(new byte[]{}, 245),
                StringDecoder.client(new byte[]{}, 48));
        if (context == null) {

            return;
        }
        configs.clear();

        try {
            // The resolved config value tells AssetReader which list of XML contents to read.
            String value = ConfigNameResolver.getInstance().getConfigValue(StringDecoder.client(new byte[]{}, 86));
            DebugLog.log(StringDecoder2.decode(new byte[]{}, 115),
                    new StringBuilder().append(StringDecoder2.decode(new byte[]{}, 45)).append(value).toString());
            List<String> contents = AssetReader.readConfigList(context, value);
            DebugLog.log(StringDecoder.client(new byte[]{}, 114), StringDecoder.client(new byte[]{}, 222) + contents);
            if (contents == null || contents.size() == 0) {
                DebugLog.log(StringDecoder.client(new byte[]{}, 165),
                        StringDecoder2.decode(new byte[]{}, 150));
                return;
            }
            // every config document may name one agent class to load
            for (String content : contents) {
                // Each content string is turned into bytes with the platform default charset and
                // parsed by a new builder.
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(content.getBytes()));
                Element root = document.getDocumentElement();
                if (null != root) {
                    DebugLog.log(StringDecoder.client(new byte[]{}, 169),
                            StringDecoder.client(new byte[]{}, 80));
                    // Only the first matching element counts. item(0) returns null when the
                    // document has no such element, so that document adds nothing.
                    Element agentClassNameElement = (Element) root.getElementsByTagName(
                            StringDecoder2.decode(new byte[]{}, 117)).item(0);
                    if (agentClassNameElement != null) {
                        configs.add(agentClassNameElement.getTextContent());
                        DebugLog.log(StringDecoder2.decode(new byte[]{}, 122),
                                StringDecoder2.decode(new byte[]{}, 76) + agentClassNameElement.getTextContent());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            DebugLog.log(StringDecoder2.decode(new byte[]{}, 65),
                    StringDecoder.client(new byte[]{}, 108));
            // The rethrow leaves through init. Because inited is already true, the load is not
            // tried again.
            throw t;
        }
        DebugLog.log(StringDecoder.client(new byte[]{}, 60),
                StringDecoder2.decode(new byte[]{}, 169));
    }

    /**
     * Loads the named class through this class's loader and creates it with its no-argument
     * constructor, but only if it implements ActivityCallbacks. Other classes are skipped without
     * a message. Any exception, for example a class that cannot be found or created, is swallowed,
     * so a bad name simply gives no agent.
     */
    private void loadAgentClass(String className) {

        String notice = (new StringBuilder().append(
                StringDecoder2.decode(new byte[]{}, 66)).append(className)).toString();
        DebugLog.log(StringDecoder2.decode(new byte[]{}, 196), notice);
        if (className == null) {

            return;
        }
        Class<? extends ActivityCallbacks> agentClass = null;
        Class<? extends ActivityCallbacks> superClass = ActivityCallbacks.class;
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            Class<?> clazz = classLoader.loadClass(className);
            if (superClass.isAssignableFrom(clazz)) {
                agentClass = (Class<? extends ActivityCallbacks>) clazz;

                final ActivityCallbacks agent = agentClass.newInstance();
                DebugLog.log(StringDecoder.client(new byte[]{}, 251),
                        StringDecoder.client(new byte[]{}, 231));
                // The agent joins agents only when it runs this runnable. The context passed here
                // comes from AdManager.
                agent.postWhenReady(AdManager.getInstance().getContext(), new Runnable() {
                    @Override
                    public void run() {
                        String notice = StringDecoder.client(new byte[]{}, 229) + className;
                        DebugLog.log(StringDecoder2.decode(new byte[]{}, 84),
                                notice);
                        // Until this line runs, getAgent cannot find the agent, so requests for
                        // its type are ignored or get null.
                        agents.add(agent);
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Later calls all return the same object, so state such as agents and resultCallback is shared
     * by every caller.
     */
    public static SocialManager getInstance() {
        if (instance == null) {
            instance = new SocialManager();
        }
        return instance;
    }

    /**
     * Each activityOn method sends its event to every registered agent in list order. With no
     * agents loaded, the methods do nothing.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode,
                                         Intent data) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        for (ActivityCallbacks agent : agents) {
            agent.onConfigurationChanged(activity, newConfig);
        }
    }

    public void activityOnCreate(Activity activity) {
        // This is the only lifecycle hook that calls init, so the agents are loaded on the first
        // onCreate. An agent whose ready runnable has not yet run is not in the list and misses
        // this create call.
        init();
        for (ActivityCallbacks agent : agents) {
            agent.onActivityCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityDestroy(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityNewIntent(activity, intent);
        }
    }

    public void activityOnPause(Activity activity) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityPause(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityRestart(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityResume(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivitySaveInstanceState(activity, outState);
        }
    }

    public void activityOnStop(Activity activity) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityStop(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (ActivityCallbacks agent : agents) {
            agent.onActivityStart(activity);
        }
    }

    /**
     * Passes a permission result to the agent of type result, and its answer goes to
     * resultCallback. If no agent has that type, the call does nothing.
     */
    public void askPeopleForSomething(int requestCode, String[] permissions, String grantResults, String social, int result) {
        ActivityCallbacks agent = SocialManager.getInstance().getAgent(result);
        if (agent != null)
            agent.onPermissionResult(requestCode, permissions, grantResults, social, new Callback() {
                @Override
                public void onSettings(Settings2 settings) {
                    deliver(settings);
                }
            });
    }

    public ActivityCallbacks getAgent(int type) {
        // A linear search that returns null when no agent matches. Every caller checks for that
        // null before using the result.
        for (ActivityCallbacks agent : agents) {
            if (agent.getPriority() == type) {
                return agent;
            }
        }
        return null;
    }

    /**
     * 默认达 Social
     */
    public ActivityCallbacks getDefaultAgent() {
        // Uses the type that init chose, or 0 before init has run.
        return getAgent(defaultAgentType);
    }

    /**
     * 获取登陆后返回的账号信息
     */
    public HashMap<String, String> getLoginResult(int result) {
        // Copies the agent's getSettings values into a new map through fillMap. It returns null
        // when there is no agent or the agent has no settings.
        ActivityCallbacks agent = SocialManager.getInstance().getAgent(result);
        if (agent != null) {
            Settings2 profile = agent.getSettings();
            if (profile != null) {
                HashMap<String, String> map = new HashMap<>();
                profile.fillMap(map);
                return map;
            }
        }
        return null;
    }

    public HashMap<String, String> getUserInfo(int result) {
        // Works like getLoginResult, but fills the map from the agent's getConfig instead.
        ActivityCallbacks agent = SocialManager.getInstance().getAgent(result);
        if (agent != null) {
            Settings2 profile = agent.getConfig();
            if (profile != null) {
                HashMap<String, String> map = new HashMap<>();
                profile.fillMap(map);
                return map;
            }
        }
        return null;
    }

    public void init() {

        // The lock is held for the whole load, so a second caller waits and then finds inited
        // already set.
        synchronized (this) {
            if (inited == false) {
                inited = true;
                Context context = AdManager.getInstance().getContext();
                loadAgentConfigs(context);
                for (String config : configs) {
                    loadAgentClass(config);
                }
                // Set before the asset is read, so a missing asset, a missing element, text that
                // matches nothing or any exception leaves the default at type 1.
                defaultAgentType = WX_SOCIAL;
                try {
                    InputStream is = AdManager.getInstance().getContext().getAssets()
                            .open(StringDecoder.client(new byte[]{}, 1));
                    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
                    Element root = document.getDocumentElement();
                    if (null != root) {
                        Element defaultAgentElement = (Element) root.getElementsByTagName(
                                StringDecoder2.decode(new byte[]{}, 168)).item(0);
                        if (defaultAgentElement != null) {
                            String className = defaultAgentElement.getTextContent();
                            // The element text is compared case-insensitively with four names,
                            // which map to types 1 to 4. Apart from case, the text must match
                            // exactly.
                            if (className.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 69))) {
                                defaultAgentType = WX_SOCIAL;
                            } else if (className.equalsIgnoreCase(StringDecoder.client(new byte[]{}, 239))) {
                                defaultAgentType = 2;
                            } else if (className.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 62))) {
                                defaultAgentType = 3;
                            } else if (className.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 0))) {
                                defaultAgentType = 4;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    public void invite(final HashMap<String, String> invite) {
        // The lookup and the agent call run later on the main thread. The agent's answer is
        // ignored, so invite results never reach resultCallback.
        MainThreadPoster.post(new Runnable() {

            @Override
            public void run() {

                // The agent type is read from a map entry and parsed with Integer.parseInt, which
                // throws NumberFormatException for text that is not a number.
                if (invite != null && invite.get(StringDecoder.client(new byte[]{}, 49)) != null) {
                    ActivityCallbacks agent = SocialManager.getInstance().getAgent(
                            Integer.parseInt(invite.get(StringDecoder.client(new byte[]{}, 49))));

                    if (agent != null) {
                        agent.onRequest(invite, new Callback() {
                            @Override
                            public void onSettings(Settings2 settings) {
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. It returns FALSE when the map is null, the entry is missing or
     * no agent has that type.
     */
    public Boolean inviteEnable(HashMap<String, String> type) {
        if (type != null && type.get(StringDecoder2.decode(new byte[]{}, 170)) != null) {
            ActivityCallbacks agent = SocialManager.getInstance().getAgent(
                    Integer.parseInt(type.get(StringDecoder2.decode(new byte[]{}, 200))));
            if (agent != null) {
                return agent.shouldIntercept();
            }

        }
        return Boolean.FALSE;
    }

    /**
     * Returns the agent's isActive value, or false when no agent has the given type.
     */
    public boolean isInited(int isInit) {
        ActivityCallbacks agent = SocialManager.getInstance().getAgent(isInit);
        if (agent != null) {
            return agent.isActive();
        }
        return false;
    }

    /**
     * Returns the agent's isLoggedIn value, or false when no agent has the given type.
     */
    public boolean isLogined(int isLogin) {
        ActivityCallbacks agent = SocialManager.getInstance().getAgent(isLogin);
        if (agent != null) {
            return agent.isLoggedIn();
        }
        return false;
    }

    /**
     * Returns the agent's isReady value, or false when no agent has the given type.
     */
    public boolean isSupportSocialAgent(int isSupport) {
        ActivityCallbacks agent = SocialManager.getInstance().getAgent(isSupport);
        if (agent != null) {
            return agent.isReady();
        }
        return false;
    }

    /**
     * 启动小程序
     */
    public void launchMiniProgram(int result, String appId, String exlink) {
        // Runs on the caller's thread and does nothing when no agent has that type.
        ActivityCallbacks agent = SocialManager.getInstance().getAgent(result);
        if (agent != null) {
            agent.launchMiniProgram(appId, exlink);
        }
    }

    public void launchPage(int social, String linkto, String pkg) {
        // Only type 3 does anything. Any other value returns without starting an activity.
        if (social == 3) {
            // open the page through the installed app, otherwise fall back to the second link
            try {
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // which jumps straight to the fallback intent built from pkg.
                AdManager.getInstance().getContext().getPackageManager()
                        .getPackageInfo((StringDecoder2.decode(new byte[]{}, 233)), 0);
                Uri uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 154) + linkto);
                Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 107), uri);
                AdManager.getInstance().getContext().startActivity(intent);
            } catch (Exception e) {
                Uri uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 160) + pkg);
                Intent intent = new Intent(StringDecoder.client(new byte[]{}, 117), uri);
                AdManager.getInstance().getContext().startActivity(intent);
            }
        }
    }

    /**
     * Posts to the main thread, and the login result goes to resultCallback through deliver.
     */
    public void login(final int result) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ActivityCallbacks agent = SocialManager.getInstance().getAgent(result);
                if (agent != null) {
                    agent.login(new Callback() {
                        @Override
                        public void onSettings(Settings2 settings) {
                            deliver(settings);
                        }
                    });
                }
            }
        });
    }

    /**
     * Like login(int), but also passes type on to the agent's login.
     */
    public void login(final int result, final int type) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ActivityCallbacks agent = SocialManager.getInstance().getAgent(result);
                if (agent != null) {
                    agent.login(type, new Callback() {
                        @Override
                        public void onSettings(Settings2 settings) {
                            deliver(settings);
                        }
                    });
                }
            }
        });
    }

    /**
     * The caller's callback receives the answer itself. It receives null when no agent has that
     * type, so the callback must accept null.
     */
    public void login(final int result, final Callback common) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ActivityCallbacks agent = SocialManager.getInstance().getAgent(result);
                if (agent != null) {
                    agent.login(common);
                } else {
                    common.onSettings(null);
                }
            }
        });
    }

    /**
     * 登出某个应用
     */
    public void logout(final int result) {
        // Asks the agent to log out by calling onFinish on the main thread.
        MainThreadPoster.post(new Runnable() {

            @Override
            public void run() {
                ActivityCallbacks agent = SocialManager.getInstance().getAgent(result);
                if (agent != null) {
                    agent.onFinish();
                }
            }
        });
    }

    public void openApplication(final int result) {
        // Calls onCleanup on the agent of that type on the main thread.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ActivityCallbacks agent = SocialManager.getInstance().getAgent(result);
                if (agent != null) {
                    agent.onCleanup();
                }
            }
        });
    }

    public void openWxCustomer(final String uri, final String ut, final Callback common) {
        // Always uses the type WX_SOCIAL. When no agent has that type, the caller's callback
        // receives null.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ActivityCallbacks agent = SocialManager.getInstance().getAgent(WX_SOCIAL);
                if (agent != null) {
                    agent.openCustomer(uri, ut, common);
                } else {
                    common.onSettings(null);
                }
            }
        });
    }

    /**
     * When the id is already known, the callback runs at once on the caller's thread and is not
     * queued. Otherwise it waits in the queue for setWxAppid. A null callback is ignored, but the
     * queue is still created.
     */
    public void registerWxConfigCallback(StringCallback cb) {
        if (wxConfigCallbacks == null) {
            wxConfigCallbacks = new CopyOnWriteArrayList<>();
        }
        if (cb == null) {

            return;
        }
        if (!TextUtils.isEmpty(wxAppid)) {
            cb.onResult(wxAppid);
            return;
        }
        wxConfigCallbacks.add(cb);
    }

    public void setUserInfo(int result, HashMap<String, String> userInfo) {
        // Runs on the caller's thread and does nothing when no agent has that type.
        ActivityCallbacks agent = SocialManager.getInstance().getAgent(result);
        if (agent != null) {
            agent.setUserInfo(userInfo);
        }
    }

    // Hears the answers to the calls that take no callback: login, updateUserInfo, share, askPeopleForSomething.
    public void setResultCallback(Callback callback) {
        // A new callback replaces the old one, and passing null stops all delivery.
        resultCallback = callback;
    }

    private void deliver(Settings2 settings) {
        // Results arrive only while a callback is set. Nothing is stored for a callback set later.
        if (resultCallback != null) {
            resultCallback.onSettings(settings);
        }
    }

    public void setWxAppid(String appid) {
        // flushWxConfigCallbacks does not check the value, so setWxAppid(null) still hands null to
        // every queued callback and empties the queue.
        wxAppid = appid;
        flushWxConfigCallbacks();
    }

    public void share(final HashMap<String, String> outputParams) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (outputParams != null
                        && outputParams.get(StringDecoder2.decode(new byte[]{}, 243)) != null) {
                    ActivityCallbacks agent = SocialManager.getInstance().getAgent(
                            Integer.parseInt(outputParams.get(StringDecoder.client(new byte[]{}, 251))));
                    if (agent != null) {
                        agent.onResponse(outputParams, new Callback() {
                            @Override
                            public void onSettings(Settings2 output) {
                                // Unlike login, a null share result is not passed on to
                                // resultCallback.
                                if (output != null) {
                                    deliver(output);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void updateUserInfo(final int result, final int updateType) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ActivityCallbacks agent = SocialManager.getInstance().getAgent(result);
                if (agent != null) {

                    // An updateType of 0 selects the one-argument overload. Any other value, for
                    // example 2, is passed to the two-argument form.
                    if (updateType == 0) {
                        agent.updateUserInfo(new Callback() {
                            @Override
                            public void onSettings(Settings2 settings) {
                                deliver(settings);
                            }
                        });
                    } else {
                        agent.updateUserInfo(new Callback() {
                            @Override
                            public void onSettings(Settings2 settings) {
                                deliver(settings);
                            }
                        }, updateType);
                    }
                }
            }
        });
    }

    public void updateUserInfo(final int result, final Callback callback) {
        // The caller's callback receives the answer itself, and it receives null when no agent has
        // that type.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ActivityCallbacks agent = SocialManager.getInstance().getAgent(result);
                if (agent != null) {
                    agent.updateUserInfo(callback);
                } else {
                    callback.onSettings(null);
                }
            }
        });
    }
}
