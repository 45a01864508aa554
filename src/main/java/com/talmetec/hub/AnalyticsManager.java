/*
 * Fans out app, activity, game and payment analytics calls to a list of TrackerListener plugins
 * and, for some of those calls, also passes a named event to AnalyticsSdk. The listener classes
 * are found at runtime: applicationAttachBaseContext reads XML documents from the assets, takes a
 * class name from each one and creates an instance of each class that implements TrackerListener.
 * Most other public methods then walk that list in load order, so calls made before
 * applicationAttachBaseContext reach no listener. The single instance comes from SingletonBase,
 * and the listener list, the SDK-availability state and the init flag are shared by every caller.
 */
package com.talmetec.hub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.deviceinfo.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.usage.tracker.AnalyticsSdk;
import app.config.loader.MmkvStore;
import app.config.loader.AssetReader;
import app.config.loader.ConfigManager;
import app.notify.base.SingletonBase;
import app.core.base.TrackerListener;
import app.config.StringManager;
import app.common.init.support.support.StringDecoder;
import app.common.init.support.support.StringDecoder2;

public class AnalyticsManager extends SingletonBase {
    /**
     * Filled only by loadListener. Entries are appended and never removed, and dispatch follows
     * this order.
     */
    private final List<TrackerListener> listeners = new  ArrayList<TrackerListener> ();
    /**
     * Three states: -1 means not yet checked, 0 means the SDK lookup failed, and 1 means the SDK
     * answered. Only track reads or writes it.
     */
    private int trackerState = -1;
    /**
     * Set by the first init call, so later init calls do nothing.
     */
    private boolean initialized = false;

    // Reads the XML configs from the assets and instantiates every listener class named in them.
    private void loadListeners(Context context) {
        String xmlPath;
        // Keeps class names unique, so two XML documents naming the same class produce only one
        // listener.
        List classNames = new ArrayList();
        // A single try wraps the whole parse loop. A malformed document therefore stops the loop,
        // but names gathered before the error are still loaded below.
        try {
            xmlPath = StringManager.sharedInstance().decode(StringDecoder2.decodeString(new byte[]{},68));
            List xmlDocuments = AssetReader.readAssets(context, xmlPath);
            // With no documents found, the method returns early and the listener list stays as it
            // was.
            if (xmlDocuments == null || xmlDocuments.size() == 0) {
                return;
            }
            Iterator iterator = xmlDocuments.iterator();
            while (iterator.hasNext()) {
                String xmlDocument = (String) iterator.next();
                // Turns the document text into bytes with the platform default charset and takes
                // its root element.
                Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xmlDocument.getBytes())).getDocumentElement();
                if (element == null) {
                    continue;
                }
                // Only the first element with the matching tag is used. item(0) gives null when
                // there is none, and that document is skipped.
                Element node = (Element) element.getElementsByTagName(StringDecoder.decodeString(new byte[] {},17)).item(0);
                if (node == null) {
                    continue;
                }
                if (classNames.contains(node.getTextContent())) {
                    continue;
                }
                classNames.add(node.getTextContent());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // Creates the listeners only after every document has been read.
        Iterator iterator = classNames.iterator();
        while (iterator.hasNext()) {
            String className = (String) iterator.next();
            this.loadListener(className, context);
        }
    }

    /**
     * Creates one listener by reflection. The class must be visible to this class's loader, must
     * implement TrackerListener and must have an accessible no-argument constructor.
     */
    private void loadListener(String className, Context context) {
        if (className == null) {
            return;
        }
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            Class listenerType = TrackerListener.class;
            Class loadedClass = classLoader.loadClass(className);
            // A class that loads but does not implement TrackerListener is skipped without an
            // error.
            if (listenerType.isAssignableFrom(loadedClass)) {
                TrackerListener listener = (TrackerListener)loadedClass.newInstance();
                this.listeners.add(listener);
            }
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * Delegates to SingletonBase, keyed by this class.
     */
    public static AnalyticsManager getInstance() {
        return SingletonBase.getInstance(AnalyticsManager.class);
    }

    // Forwards the event to the SDK; the first call checks once whether the SDK is available.
    public void track(String eventName, HashMap<String, String> params) {
        if (this.trackerState == -1) {
            // The state is set to 0 before the probe, so a failed lookup is recorded and never
            // retried. Catching Throwable also covers errors such as NoClassDefFoundError when the
            // SDK classes are absent.
            this.trackerState = 0;
            try {
                AnalyticsSdk.getInstance();
                this.trackerState = 1;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        if (this.trackerState == 1) {
            // When the probe failed, events are dropped silently. Callers may pass null params, as
            // most methods here do.
            AnalyticsSdk.getInstance().keyBehaviorEvent(eventName, params);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnCreate(Activity activity) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).onResume(activity);
        }
    }

    public void applicationAttachBaseContext(Application application, Context baseContext) {
        // Must run before any other dispatch method, because it is the only place where listeners
        // are loaded. Calling it again appends a second set of instances.
        this.loadListeners(application);
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).applicationOnCreate(application);
        }
    }

    public void bonus(double angle, int note) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).bonus(angle, note);
        }
    }

    public void bonus(String context, int type, double amount, int version) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).bonus(context, type, amount, version);
        }
    }

    public void buy(String level, int amount, double total) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).buy(level, amount, total);
        }
    }

    /**
     * An empty id, or one without the expected prefix, is dispatched to the listeners and tracked
     * with no params. A prefixed id instead gets params built from the stored event count and goes
     * through the HashMap overload.
     */
    public void event(Context context, String id) {
        if (TextUtils.isEmpty(id) || !id.startsWith(StringDecoder2.decodeString(new byte[]{},210))) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((TrackerListener) iterator.next()).event(context, id);
            }
            this.track(id, null);
            return;
        }
        HashMap params = new HashMap();
        int count = ConfigManager.getInstance().getEventCount();
        // Caps the reported count at 40. For example, a count of 57 stores "40" plus a marker
        // entry, while a count of 12 stores "12" under a different key.
        if (count > 40) {
            params.put(
                    StringDecoder.decodeString(new byte[] {},76), Integer.toString(40));
            params.put(StringDecoder2.decodeString(new byte[]{},57), StringDecoder2.decodeString(new byte[]{},210));
        } else {
            params.put(StringDecoder2.decodeString(new byte[]{},34), Integer.toString(count));
        }
        // The uncapped count is always added as well, so with 57 one entry reads "40" and another
        // reads "57".
        params.put(StringDecoder2.decodeString(new byte[]{},13),
                Integer.toString(count));
        // params is a raw HashMap, so this call resolves to the HashMap overload rather than the
        // String-label one.
        this.event(context, id, params);
    }

    public void event(Context context, String id, String label) {
        // With a null label, the call falls back to the two-argument form, including its prefix
        // handling.
        if (label == null) {
            this.event(context, id);
            return;
        }
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).event(context, id, label);
        }
        // The SDK receives the label as a one-entry map keyed by the event id itself.
        HashMap hashMap = new HashMap(1);
        hashMap.put(id, label);
        this.track(id, hashMap);
    }

    public void event(Context context, String id, HashMap<String, String> params) {
        try {
            // A null params throws NullPointerException here, before any listener is called. The
            // catch below swallows it, so the event is lost without notice.
            HashMap<String, String> hashMap = new HashMap<String, String>(params);
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((TrackerListener) iterator.next()).event(context, id, new HashMap<String, String>(hashMap));
            }
            this.track(id, new HashMap<String, String>(hashMap));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Goes to the listeners only. The numeric value is never sent to AnalyticsSdk.
     */
    public void eventValue(Context context, String id, HashMap<String, String> params, int intValue) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).eventValue(context, id, params, intValue);
        }
    }

    public void failLevel(String label, String detail) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).failLevel(label, detail);
        }
        // The SDK event name is a fixed prefix followed by the label. The detail goes only to the
        // listeners.
        this.track(StringDecoder.decodeString(new byte[] {},
                53) + label, null);
    }

    public void finishLevel(String level, String label) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).finishLevel(level, label);
        }
        // Same pattern as failLevel, with the level appended to a different prefix.
        this.track(StringDecoder2.decodeString(new byte[]{},70) + level, null);
    }

    /**
     * Listeners must already be loaded, otherwise their init is never called, because the flag
     * blocks a second pass.
     */
    public void init(Context context) {
        if (!this.initialized) {
            this.initialized = true;
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((TrackerListener) iterator.next()).init(context);
            }
            // A stored int of 0 (the default) triggers a one-time event and writes 1 to the store.
            // The other event below fires on every first init of the process.
            if (MmkvStore.getInt(StringDecoder.decodeString(new byte[] {},
                    136), 0) == 0) {
                MmkvStore.putInt(StringDecoder.decodeString(new byte[] {},13),1);
                this.event(context,
                        StringDecoder2.decodeString(new byte[]{},127));
            }
            this.event(context,
                    StringDecoder2.decodeString(new byte[]{},78));
        }
    }

    public void limitedEvent(Context context, String id, HashMap<String, String> params) {
        // A non-null params map is changed in place, so the caller sees the added device entries
        // afterwards.
        HashMap<String, String> hashMap = params;
        if (params == null) {
            hashMap = new HashMap<String, String>();
        }

        // Adds the Wi-Fi SSID, music volume, battery charge state and battery level as strings.
        // Any existing entries under those keys are overwritten.
        hashMap.put(StringDecoder2.decodeString(new byte[]{},42), DeviceInfo.getWifiSsid());
        hashMap.put(
                StringDecoder2.decodeString(new byte[]{},185), "" + DeviceInfo.getMusicVolume());
        hashMap.put(StringDecoder.decodeString(new byte[] {},97),"" + DeviceInfo.getBatteryChargeState());
        hashMap.put(StringDecoder2.decodeString(new byte[]{},210),"" + DeviceInfo.getBatteryLevel());
        // All listeners share the same map instance here, and nothing is forwarded to
        // AnalyticsSdk.
        for (TrackerListener trackerListener : listeners) {
            trackerListener.event(context, id, hashMap);
        }
    }

    public void onPageEnd(String name) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).onPageEnd(name);
        }
    }

    public void onPageStart(String name) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).onPageStart(name);
        }
    }

    public void pay(double amount, double saleprice, int type) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).pay(amount, saleprice, type);
        }
    }

    public void pay(double amount, String product, int type, double saleprice, int customParameter1) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).pay(amount, product, type, saleprice, customParameter1);
        }
    }

    public void profileSignIn(String subProvider) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).profileSignIn(subProvider);
        }
    }

    public void profileSignIn(String userId, String userProvider) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).profileSignIn(userId, userProvider);
        }
    }

    public void profileSignOff() {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).profileSignOff();
        }
    }

    public void setAccountId(String accountId) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).setAccountId(accountId);
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> arrayList) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).setFirstLaunchEvent(context, arrayList);
        }
    }

    public void setOpenGLContext(GL10 context) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).setOpenGLContext(context);
        }
    }

    public void setPlayerLevel(int level) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).setPlayerLevel(level);
        }
        // The SDK event name is a prefix followed by the decimal level. For example, level 7
        // appends "7".
        this.track(StringDecoder2.decodeString(new byte[]{},96) + level,
                null);
    }

    public void startLevel(String level) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).startLevel(level);
        }
        // Listeners get the raw level, and the SDK gets the prefixed name.
        this.track(
                StringDecoder.decodeString(new byte[] {},181) + level, null);
    }

    /**
     * The map is passed through unchanged, and every listener receives the same instance.
     */
    public void trackCommonParameter(Map<String, Object> map) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).trackCommonParameter(map);
        }
    }

    public void trackCustomParameter(String param) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).trackCustomParameter(param);
        }
    }

    public void use(String level, int amount, double count) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((TrackerListener) iterator.next()).use(level, amount, count);
        }
    }
}
