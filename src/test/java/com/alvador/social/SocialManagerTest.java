package com.alvador.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.plugin.social.SignInAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.ads.bridge.AdManager;
import app.core.callback.Callback;
import app.core.callback.Settings2;
import app.core.callback.StringCallback;
import app.text.codec.strings.decoder.StringDecoder;
import app.text.codec.strings.decoder.StringDecoder2;

@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {

    // The sign-in stand-in, noting what SocialManager hands it.
    public static class RecordingAgent extends SignInAgent {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onActivityCreate(Activity activity) {
            calls.add("create");
        }

        @Override
        public void onActivityStart(Activity activity) {
            calls.add("start");
        }

        @Override
        public void onActivityResume(Activity activity) {
            calls.add("resume");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            calls.add("save " + outState.getString("k"));
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode + " " + resultCode);
        }

        @Override
        public void onRequest(HashMap<String, String> params, Callback callback) {
            calls.add("invite");
        }

        @Override
        public void launchMiniProgram(String appId, String link) {
            calls.add("mini " + appId + " " + link);
        }

        @Override
        public void onCleanup() {
            calls.add("open app");
        }

        @Override
        public void onPermissionResult(int requestCode, String[] permissions, String grantResults, String social,
                                       Callback callback) {
            calls.add("permission " + requestCode + " " + Arrays.toString(permissions) + " " + grantResults);
            super.onPermissionResult(requestCode, permissions, grantResults, social, callback);
        }
    }

    private SocialManager manager;
    private RecordingAgent agent;
    private final List<Settings2> answers = new ArrayList<>();
    private final Callback hear = new Callback() {
        @Override
        public void onSettings(Settings2 settings) {
            answers.add(settings);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The logger's default tag is hidden (""); at INFO its caller prefix stops on a hidden separator
        // (logging LogcatSink.log), and with it init and the agent loading. Quiet that tag as a device's
        // log.tag property would.
        ShadowLog.setLoggable("", Log.ASSERT);
        Field instance = SocialManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdManager.instance = null;
        AdManager.getInstance().init(RuntimeEnvironment.getApplication());
        manager = SocialManager.getInstance();
        manager.init();
        load(RecordingAgent.class.getName());
        agent = (RecordingAgent) manager.getAgent(SocialManager.WX_SOCIAL);
    }

    // init reads the agent class names from the asset config; the element that holds the name is a hidden
    // string, so the test hands the loader the class name itself.
    private void load(String className) throws Exception {
        Method load = SocialManager.class.getDeclaredMethod("loadAgentClass", String.class);
        load.setAccessible(true);
        load.invoke(manager, className);
    }

    private static HashMap<String, String> fields(Settings2 settings) {
        HashMap<String, String> map = new HashMap<>();
        settings.fillMap(map);
        return map;
    }

    private static void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // L1: a class named in the config is loaded once it is ready, is the default (WX) agent, and hears the
    // activity's lifecycle; saving the state reaches the agent's save hook. Names that are no agent are skipped.
    @Test
    public void loadedAgentHearsTheActivity() throws Exception {
        assertSame(agent, manager.getDefaultAgent());
        assertTrue(manager.isInited(SocialManager.WX_SOCIAL));
        assertTrue(manager.isSupportSocialAgent(SocialManager.WX_SOCIAL));
        assertFalse(manager.isSupportSocialAgent(2));

        Activity activity = new Activity();
        Bundle outState = new Bundle();
        outState.putString("k", "v");
        manager.activityOnCreate(activity);
        manager.activityonStart(activity);
        manager.activityOnResume(activity);
        manager.activityOnActivityResult(activity, 7, Activity.RESULT_OK, null);
        manager.activityOnSaveInstanceState(activity, outState);
        assertEquals(Arrays.asList("create", "start", "resume", "result 7 -1", "save v"), agent.calls);

        load(String.class.getName());
        load("com.plugin.social.Missing");
        manager.activityOnResume(activity);
        assertEquals(6, agent.calls.size());
    }

    // L2: login answers "not signed in" until a user is given; then the login result and the user info carry
    // the user, the calls without a callback reach the result callback, and logout signs out.
    @Test
    public void loginAndAccountResultsReachTheCaller() {
        manager.setResultCallback(hear);
        manager.login(SocialManager.WX_SOCIAL, hear);
        manager.login(2, hear);
        runPosted();
        assertTrue(fields(answers.get(0)).isEmpty());
        assertNull(answers.get(1));
        assertFalse(manager.isLogined(SocialManager.WX_SOCIAL));
        assertNull(manager.getLoginResult(SocialManager.WX_SOCIAL));
        assertNull(manager.getUserInfo(2));

        HashMap<String, String> user = new HashMap<>();
        user.put("nickname", "Li");
        manager.setUserInfo(SocialManager.WX_SOCIAL, user);
        assertTrue(manager.isLogined(SocialManager.WX_SOCIAL));
        assertEquals(user, manager.getLoginResult(SocialManager.WX_SOCIAL));
        assertEquals(user, manager.getUserInfo(SocialManager.WX_SOCIAL));

        answers.clear();
        manager.login(SocialManager.WX_SOCIAL);
        manager.login(SocialManager.WX_SOCIAL, 2);
        manager.updateUserInfo(SocialManager.WX_SOCIAL, 0);
        manager.updateUserInfo(SocialManager.WX_SOCIAL, 1);
        manager.updateUserInfo(SocialManager.WX_SOCIAL, hear);
        manager.updateUserInfo(2, hear);
        runPosted();
        assertEquals(6, answers.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(user, fields(answers.get(i)));
        }
        assertNull(answers.get(5));

        manager.logout(SocialManager.WX_SOCIAL);
        runPosted();
        assertFalse(manager.isLogined(SocialManager.WX_SOCIAL));
    }

    // L3: share and invite go to the agent of the type the map names; the share answer reaches the result
    // callback. The type's key is a hidden string, so the map is keyed with the same calls the code makes.
    @Test
    public void shareAndInviteReachTheAgent() {
        manager.setResultCallback(hear);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder2.decode(new byte[]{}, 243), "1");
        params.put(StringDecoder.client(new byte[]{}, 251), "1");
        params.put(StringDecoder.client(new byte[]{}, 49), "1");
        params.put(StringDecoder2.decode(new byte[]{}, 170), "1");
        params.put(StringDecoder2.decode(new byte[]{}, 200), "1");
        manager.share(params);
        manager.invite(params);
        manager.share(null);
        runPosted();
        assertEquals(1, answers.size());
        assertEquals(Arrays.asList("invite"), agent.calls);
        assertEquals(Boolean.FALSE, manager.inviteEnable(params));
        assertEquals(Boolean.FALSE, manager.inviteEnable(new HashMap<String, String>()));
    }

    // L4: mini program and app opening go to the agent; customer service answers through the given callback,
    // with null when no WX agent is there. launchPage(3) falls back to the store link when the app is absent.
    @Test
    public void miniProgramPageAndCustomerService() throws Exception {
        manager.launchMiniProgram(SocialManager.WX_SOCIAL, "gh_1", "path?a=1");
        manager.launchMiniProgram(3, "gh_2", "x");
        manager.openApplication(SocialManager.WX_SOCIAL);
        manager.openWxCustomer("https://work.example/kf", "corp", hear);
        runPosted();
        assertEquals(Arrays.asList("mini gh_1 path?a=1", "open app"), agent.calls);
        assertTrue(fields(answers.get(0)).isEmpty());

        Field agents = SocialManager.class.getDeclaredField("agents");
        agents.setAccessible(true);
        ((List<?>) agents.get(manager)).clear();
        manager.openWxCustomer("u", "t", hear);
        runPosted();
        assertNull(answers.get(1));

        Application app = RuntimeEnvironment.getApplication();
        manager.launchPage(3, "page", "com.example.app");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started.getDataString().endsWith("com.example.app"));
        manager.launchPage(1, "page", "com.example.app");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // L5: callbacks registered before the WX app id is known get it once it is set, once; later ones at once.
    @Test
    public void wxAppIdReachesWaitingCallbacks() {
        final List<String> ids = new ArrayList<>();
        StringCallback cb = new StringCallback() {
            @Override
            public void onResult(String value) {
                ids.add(value);
            }
        };
        manager.setWxAppid("");
        manager.registerWxConfigCallback(cb);
        manager.registerWxConfigCallback(cb);
        manager.registerWxConfigCallback(null);
        assertTrue(ids.isEmpty());
        manager.setWxAppid("wx42");
        manager.setWxAppid("wx42");
        assertEquals(Arrays.asList("wx42", "wx42"), ids);
        manager.registerWxConfigCallback(cb);
        assertEquals(3, ids.size());
    }

    // L6: a permission result goes to the agent of the given type; its answer reaches the result callback.
    @Test
    public void permissionResultIsRelayed() {
        manager.setResultCallback(hear);
        manager.askPeopleForSomething(5, new String[]{"android.permission.CAMERA"}, "0", "wx",
                SocialManager.WX_SOCIAL);
        manager.askPeopleForSomething(5, new String[]{"p"}, "0", "wx", 4);
        assertEquals(Arrays.asList("permission 5 [android.permission.CAMERA] 0"), agent.calls);
        assertEquals(1, answers.size());
    }
}
