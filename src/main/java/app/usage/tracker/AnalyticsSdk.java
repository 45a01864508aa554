/*
 * Routes app lifecycle callbacks, analytics events and payments to plugin objects that are created
 * by reflection from class names listed in a text asset. applicationOnCreate reads the asset,
 * where each line is a small XML document naming up to two classes, and loads the second group at
 * once. init loads the first group, so applicationOnCreate must run before init or that group is
 * empty. Kept ModulePlugin instances receive each activity callback, event and payment in load
 * order. Several calls are also forwarded to AdData or EventRecorder.
 */
package app.usage.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.analytics.AnalyticsFacade;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.core.text.codec.strings.StringDecoder;
import app.core.text.codec.strings.StringDecoder2;
import app.usage.core.config.base.CallbackSingletonBase;
import app.config.loader.DebugLog;
import app.config.loader.MmkvStore;
import app.config.loader.AssetReader;
import app.remoteconfig.PromoManager;
import app.usage.core.core.settings.ConfigHelper;

/**
 * Obtained through getInstance. Plugins live in the instance, but both class-name lists are
 * static, so every instance shares them and each loadConfig call rebuilds them.
 */
public class AnalyticsSdk extends CallbackSingletonBase {
    /**
     * Names from the first tag of each config line, in file order and without duplicates; init
     * consumes them through loadPluginClasses.
     */
    private static final List<String> pluginClassNames = new ArrayList<>();
    /**
     * Names from the second tag; applicationOnCreate loads them right after loadConfig.
     */
    private static final List<String> extraPluginClassNames = new ArrayList<>();

    /**
     * Set by applicationAttachBaseContext or applicationOnCreate. While it is null, loadConfig
     * only clears the lists and plugins are handed null.
     */
    private Application application = null;

    /**
     * Lets init run its setup once; later calls only log.
     */
    private boolean initialized = false;
    /**
     * Fallback returned by getActiveFlag when the remote value cannot be parsed; only
     * setActiveFlag changes it.
     */
    private int activeFlag = 0;
    /**
     * Holds only ModulePlugin instances whose initialize returned true, in load order.
     */
    private final List<ModulePlugin> plugins = new ArrayList<>();

    private void loadPluginClasses() {
        for (String name : pluginClassNames) {
            loadPlugin(name);
        }
    }

    /**
     * Instantiates the named class with its no-arg constructor and passes it the current
     * application. ModulePlugin is checked first, so a class implementing both types is kept only
     * as a ModulePlugin; an AttachPlugin is attached and then dropped. Returns true once a
     * matching instance was created, even if initialize returned false and it was not kept.
     * Returns false for null, for a class of neither type, or for any exception from lookup,
     * construction or initialize.
     */
    private boolean loadPlugin(String name) {
        if (name == null) {
            return false;
        }
        String logTag = StringDecoder.decodeBytes(new byte[]{}, 88);
        DebugLog.logDebugMessage(logTag, name);

        try {
            // Class.forName also runs the class's static initializer; a missing class throws and
            // is caught below.
            Class<?> loadedClass = Class.forName(name);
            if (ModulePlugin.class.isAssignableFrom(loadedClass)) {
                ModulePlugin instance = (ModulePlugin) loadedClass.newInstance();
                boolean added = instance.initialize(application);
                if (added) {
                    plugins.add(instance);
                }
                return true;
            } else if (AttachPlugin.class.isAssignableFrom(loadedClass)) {
                AttachPlugin api = (AttachPlugin) loadedClass.newInstance();
                api.attach(application);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Clearing both lists first means every early return leaves them empty rather than stale.
     */
    private void loadConfig() {
        pluginClassNames.clear();
        extraPluginClassNames.clear();

        if (application == null) {
            return;
        }

        String configFileName = null;
        try {
            byte[] configKey = new byte[]{};
            String configName = StringDecoder.decodeBytes(configKey, 161);
            ConfigHelper manager = ConfigHelper.sharedInstance();
            // The asset name comes from ConfigHelper; if that throws, the method returns with
            // empty lists.
            configFileName = manager.decode(configName);
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }

        String readTag = StringDecoder.decodeBytes(new byte[]{}, 59);

        List<String> lines = null;
        try {
            String readMsg = StringDecoder.decodeBytes(new byte[]{}, 44) + configFileName;
            DebugLog.logDebugTagged(readTag, readMsg);
            // A read failure also returns with empty lists.
            lines = AssetReader.readLines(application, configFileName);
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }

        String sizeTag = StringDecoder.decodeBytes(new byte[]{}, 56);

        try {
            // If readLines returned null, size() throws and the outer catch ends the method with
            // empty lists.
            String sizeMsg = StringDecoder.decodeBytes(new byte[]{}, 228) + lines.size();
            DebugLog.logDebug(sizeTag, sizeMsg);
            // Each line is an XML document whose two tags name plugin classes to load
            for (int i = 0; i < lines.size(); ++i) {
                String xmlLine = lines.get(i);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    // With this feature set, a line containing a DOCTYPE declaration makes parse
                    // throw, which ends the whole loop.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // the parser does not support this feature
                }
                // getBytes uses the platform default charset. A malformed line throws here, and
                // because the catch sits outside the loop, later lines are skipped while names
                // already added stay.
                Document document = factory.newDocumentBuilder()
                        .parse(new ByteArrayInputStream(xmlLine.getBytes()));
                Element rootElement = document.getDocumentElement();

                if (rootElement != null) {
                    byte[] mainKey = new byte[]{};
                    String mainTag = StringDecoder2.decodeBytes(mainKey, 108);
                    // getElementsByTagName matches at any depth below the root, and only the first
                    // match counts; a line holding two matching elements with texts A and B adds
                    // only A.
                    NodeList mainNodes = rootElement.getElementsByTagName(mainTag);
                    Element mainElement = (Element) mainNodes.item(0);
                    // The name is the untrimmed text of the element and all its descendants. The
                    // contains check means a name that appears on three lines is added once.
                    if (mainElement != null && !pluginClassNames.contains(mainElement.getTextContent())) {
                        pluginClassNames.add(mainElement.getTextContent());
                    }

                    // Same lookup for the second tag, filling extraPluginClassNames.
                    mainNodes = rootElement.getElementsByTagName(
                            StringDecoder2.decodeBytes(new byte[]{}, 47));
                    mainElement = (Element) mainNodes.item(0);
                    if (mainElement != null && !extraPluginClassNames.contains(mainElement.getTextContent())) {
                        extraPluginClassNames.add(mainElement.getTextContent());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Delegates to CallbackSingletonBase.getInstance with this class.
     */
    public static AnalyticsSdk getInstance() {
        return CallbackSingletonBase.getInstance(AnalyticsSdk.class);
    }

    /**
     * Only plugins see activity results; AdData is not told.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ModulePlugin plugin : plugins) {
            plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Plugins are notified before AdData, so their work for this activity precedes
     * AdData.onActivityCreate.
     */
    public void activityOnCreate(Activity activity) {
        for (ModulePlugin plugin : plugins) {
            plugin.onActivityCreate(activity);
        }
        String logTag = StringDecoder2.decodeBytes(new byte[]{}, 32);
        String logMsg = StringDecoder.decodeBytes(new byte[]{}, 144);
        DebugLog.logDebugTagged(logTag, logMsg);
        AdData.getInstance().onActivityCreate();
    }

    public void activityOnDestroy(Activity activity) {
        for (ModulePlugin plugin : plugins) {
            plugin.onActivityDestroy(activity);
        }
        // Unlike the create, pause and resume paths, AdData receives the activity itself here.
        AdData.getInstance().onActivityDestroy(activity);
    }

    public void activityOnPause(Activity activity) {
        for (ModulePlugin plugin : plugins) {
            plugin.onActivityPause(activity);
        }
        byte[] pauseMsg = new byte[]{};
        String logTag = StringDecoder.decodeBytes(new byte[]{}, 110);
        String logMsg = StringDecoder.decodeBytes(pauseMsg, 178);
        DebugLog.logDebugTagged(logTag, logMsg);
        AdData.getInstance().onActivityPause();
    }

    public void activityOnResume(Activity activity) {
        for (ModulePlugin plugin : plugins) {
            plugin.onActivityResume(activity);
        }
        String logTag = StringDecoder.decodeBytes(new byte[]{}, 7);
        String logMsg = StringDecoder.decodeBytes(new byte[]{}, 170);
        DebugLog.logDebugTagged(logTag, logMsg);
        AdData.getInstance().onActivityResume();
    }

    /**
     * Stores the application early, so getApplication is non-null before onCreate; nothing is
     * loaded here.
     */
    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
        String logTag = StringDecoder.decodeBytes(new byte[]{}, 128);
        String logMsg = StringDecoder2.decodeBytes(new byte[]{}, 212);
        DebugLog.logDebugTagged(logTag, logMsg);
    }

    /**
     * A second call clears and re-reads both lists and loads the second group again, adding
     * duplicate plugin instances.
     */
    public void applicationOnCreate(Application application) {
        this.application = application;
        loadConfig();
        for (String name : extraPluginClassNames) {
            loadPlugin(name);
        }
        String logTag = StringDecoder.decodeBytes(new byte[]{}, 8);
        String logMsg = StringDecoder.decodeBytes(new byte[]{}, 171);
        // The log text gives the second group's size first, then the first group's.
        String logMsg2 = logTag + extraPluginClassNames.size() + logMsg + pluginClassNames.size();
        DebugLog.logDebugTagged(StringDecoder.decodeBytes(new byte[]{}, 112), logMsg2);
    }

    /**
     * Plugins receive getApplication(), which is null if neither application callback has run.
     */
    public void event(String eventName, String tabName) {
        for (ModulePlugin plugin : plugins) {
            plugin.onEvent(getApplication(), eventName, tabName);
        }
    }

    /**
     * Null params become an empty map. Each plugin gets its own copy of newParams, so a change one
     * plugin makes does not reach other plugins, AdData or EventRecorder.
     */
    public void event(String eventName, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        String prefix = StringDecoder.decodeBytes(new byte[]{}, 222);
        String msg = StringDecoder2.decodeBytes(new byte[]{}, 35);
        String logMsg = prefix + eventName + msg + params.toString();
        String logTag = StringDecoder.decodeBytes(new byte[]{}, 27);
        DebugLog.logDebugTagged(logTag, logMsg);

        HashMap<String, String> newParams = new HashMap<>();
        try {
            if (params.size() > 0) {
                newParams.putAll(params);
            }
            for (ModulePlugin plugin : plugins) {
                // An exception from one plugin skips the remaining plugins, but keyBehaviorEvent
                // and recordEvent below still run.
                plugin.onEventWithParams(getApplication(), eventName, new HashMap<>(newParams));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Both receive newParams, not the caller's map.
        keyBehaviorEvent(eventName, newParams);
        EventRecorder.getInstance().recordEvent(eventName, newParams);
    }

    /**
     * The remote config value wins: "3" is pushed to AdData and returned. An empty or missing
     * value returns the stored int (0 if none) and leaves AdData and the field untouched. A
     * non-numeric value such as "x" makes parseInt throw, so the field set by setActiveFlag is
     * returned.
     */
    public int getActiveFlag() {
        try {
            byte[] key = new byte[]{};
            String configKey = StringDecoder2.decodeBytes(key, 208);
            PromoManager manager = PromoManager.getInstance();
            String value = manager.getConfigString(configKey);
            if (TextUtils.isEmpty(value)) {
                String mmkvKey = StringDecoder2.decodeBytes(new byte[]{}, 192);
                int storedValue = MmkvStore.getInt(mmkvKey, 0);
                return storedValue;
            } else {
                int flag = Integer.parseInt(value);
                AdData.getInstance().setActiveFlag(flag);
                return flag;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            String logTag = StringDecoder2.decodeBytes(new byte[]{}, 85);
            StringBuilder sb = new StringBuilder();
            String prefix = StringDecoder.decodeBytes(new byte[]{}, 39);
            sb.append(prefix).append(t);
            String logMsg = sb.toString();
            DebugLog.logDebugMessage(logTag, logMsg);
        }
        return activeFlag;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Logs on every call. AnalyticsFacade starts before plugins load and AdData after, so loaded
     * plugins already exist when AdData.init runs.
     */
    public void init() {
        String logTag = StringDecoder2.decodeBytes(new byte[]{}, 14);
        String logMsg = StringDecoder.decodeBytes(new byte[]{}, 175);
        DebugLog.logDebugTagged(logTag, logMsg);

        if (initialized) {
            return;
        }
        initialized = true;
        AnalyticsFacade.init();
        loadPluginClasses();
        AdData.getInstance().init();
    }

    /**
     * This and the other query methods delegate straight to EventRecorder and keep no state here.
     */
    public boolean isQueryEventTrigger(String trigger) {
        EventRecorder inst = EventRecorder.getInstance();
        return inst.isEventTrigger(trigger);
    }

    public void keyBehaviorEvent(String event, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        String prefix = StringDecoder.decodeBytes(new byte[]{}, 23);
        String msg = StringDecoder2.decodeBytes(new byte[]{}, 19);
        String logMsg = prefix + event + msg + params;
        String logTag = StringDecoder.decodeBytes(new byte[]{}, 243);
        DebugLog.logDebugTagged(logTag, logMsg);

        AdData.getInstance().event(event, params);
    }

    /**
     * Each pay overload maps to a different plugin hook; neither reaches AdData or EventRecorder.
     */
    public void pay(double amount, double price, int channel) {
        for (ModulePlugin plugin : plugins) {
            plugin.onPay(amount, price, channel);
        }
    }

    public void pay(double amount, String orderId, int channel, double price, int quantity) {
        for (ModulePlugin plugin : plugins) {
            plugin.onPayDetail(amount, orderId, channel, price, quantity);
        }
    }

    public int queryAdTypeDisPlayCount(String type) {
        EventRecorder inst = EventRecorder.getInstance();
        return inst.getAdTypeDisplayCount(type);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String type) {
        EventRecorder inst = EventRecorder.getInstance();
        return inst.getAdTypeDisplayIgnoreAdOutsideCount(type);
    }

    public long queryEventTriggerNewTime(String trigger) {
        EventRecorder inst = EventRecorder.getInstance();
        return inst.getEventTriggerNewTime(trigger);
    }

    public void registerMonitorEvent(ArrayList<String> eventList) {
        EventRecorder inst = EventRecorder.getInstance();
        inst.registerMonitorEvent(eventList);
    }

    /**
     * Pushes the value to AdData at once; a later getActiveFlag that finds a non-empty remote
     * value overrides it in AdData.
     */
    public void setActiveFlag(int flag) {
        activeFlag = flag;
        AdData.getInstance().setActiveFlag(activeFlag);
    }

    /**
     * The listener is held by EventRecorder, not by this class.
     */
    public void setAppointEventListener(EventRecorder.CountListener listener) {
        EventRecorder inst = EventRecorder.getInstance();
        inst.setAppointEventListener(listener);
    }
}
