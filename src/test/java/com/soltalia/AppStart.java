package com.soltalia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.jh.hhsl.mi.GameApplication;
import com.xiaomi.gamecenter.sdk.protocol.ServerClient;
import gamecenterserver.GameCenterServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: starts the launcher from the manifest as Android would, then plays the Unity game's part.
 * Each line of the calls file (-Dcalls=FILE) names a public method of the game screen and its arguments, separated
 * by spaces ("text" for a text with spaces, true/false, numbers, anything else a text); it is called on the main
 * thread, and its return value is printed after the UnitySendMessage lines that came back.
 * Run: mvn -q test -Dtest=AppStart -Dcalls=examples/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class AppStart {
    /** The game center's server (a stand-in) at its setting's address, before the app and its launcher start. */
    @BeforeClass
    public static void startServer() throws Exception {
        GameCenterServer.start(ServerClient.baseUrl);
    }

    @Test
    public void start() throws Exception {
        // The logger's caller prefix is cut at a hidden separator and throws whenever its default tag "" is loggable:
        // that tag is set quiet here, as `setprop log.tag. ASSERT` would on a device.
        ShadowLog.setLoggable("", Log.ASSERT);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        System.out.println("start " + launcher.getName());
        Activity activity = Robolectric.buildActivity(launcher, main.setClassName(
                RuntimeEnvironment.getApplication(), launcher.getName())).setup().get();
        idle();
        printStarted(activity);
        String calls = System.getProperty("calls", "examples/calls.txt");
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            List<String> words = split(line.trim());
            String name = words.remove(0);
            System.out.println("> " + line.trim());
            Object result;
            try {
                result = call(activity, name, words);
            } catch (java.lang.reflect.InvocationTargetException e) {
                result = "threw " + e.getCause();
            }
            idle();
            printStarted(activity);
            System.out.println("< " + result);
        }
    }

    private static int dialogs;

    /** Prints the screens started and the dialogs shown since the last look. */
    private static void printStarted(Activity activity) throws Exception {
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started " + started + extras(started));
        }
        for (List<Dialog> shown = ShadowDialog.getShownDialogs(); dialogs < shown.size(); dialogs++) {
            Dialog dialog = shown.get(dialogs);
            View view = dialog instanceof AlertDialog ? ((ShadowAlertDialog) Shadow.extract(dialog)).getView() : null;
            System.out.println("shown " + dialog.getClass().getName() + " " + shadowOf(dialog).getTitle()
                    + (view instanceof WebView ? " " + shadowOf((WebView) view).getLastLoadedUrl() : ""));
        }
    }

    /** The extras of a started screen; a value without a text of its own is spelled out field by field. */
    private static String extras(Intent intent) throws Exception {
        StringBuilder text = new StringBuilder();
        Bundle bundle = intent.getExtras();
        for (String key : bundle == null ? Collections.<String>emptySet() : bundle.keySet()) {
            Object value = bundle.get(key);
            text.append(' ').append(key).append('=');
            if (value == null || value.getClass().getMethod("toString").getDeclaringClass() != Object.class) {
                text.append(value);
                continue;
            }
            for (Field field : value.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    text.append(field.getName()).append(':').append(field.get(value)).append(' ');
                }
            }
        }
        return text.toString();
    }

    /** Lets what the call started finish: the parts' own threads, and the main thread's posted and timed work. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    private static Object call(Activity activity, String name, List<String> words) throws Exception {
        for (Method method : activity.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != words.size()) {
                continue;
            }
            Object[] args = new Object[words.size()];
            Class<?>[] types = method.getParameterTypes();
            boolean fits = true;
            for (int i = 0; i < args.length && fits; i++) {
                try {
                    args[i] = convert(words.get(i), types[i]);
                } catch (IllegalArgumentException e) {
                    fits = false;
                }
            }
            if (fits) {
                Object result = method.invoke(activity, args);
                return method.getReturnType() == void.class ? "(void)" : result;
            }
        }
        return "no such method";
    }

    private static Object convert(String word, Class<?> type) {
        if (type == String.class) {
            return word;
        } else if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == long.class) {
            return Long.parseLong(word);
        } else if (type == float.class) {
            return Float.parseFloat(word);
        } else if (type == double.class) {
            return Double.parseDouble(word);
        } else if (type == boolean.class && (word.equals("true") || word.equals("false"))) {
            return Boolean.parseBoolean(word);
        }
        throw new IllegalArgumentException(word);
    }

    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false;
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ' ' && !quoted) {
                if (word.length() > 0) {
                    words.add(word.toString());
                    word.setLength(0);
                }
            } else {
                word.append(c);
            }
        }
        if (word.length() > 0) {
            words.add(word.toString());
        }
        return words;
    }
}
