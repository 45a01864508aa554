/*
 * Drives the OMID library through OmidBridge's reflective Method handles: activate, create the
 * partner, context, configuration and session, register the ad view, add an obstruction, then
 * start the session and fire events. The call helper wraps OmidBridge.invoke and fails the test
 * with the error text unless the Result succeeded. The second test checks that bad input comes
 * back as a Result carrying an ErrorCode, or, for getEnumValue, as an UnknownEnumValueException.
 */
package app.omid.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.View;
import app.ads.sdk.omid.ErrorCode;
import app.omid.error.UnknownEnumValueException;
import app.omid.result.Result;
import com.iab.omid.library.linecorp1.adsession.AdSession;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A session is created, started and given an impression through the reflective bridge. */
@RunWith(RobolectricTestRunner.class)
public class OmidBridgeTest {
    /**
     * subject is null for static methods; the value comes back typed as Object.
     */
    private static Object call(java.lang.reflect.Method m, Object subject, Object... args) {
        Result<Object> result = OmidBridge.invoke(m, Object.class, subject, args);
        assertTrue(String.valueOf(result.error), result.isSuccess);
        return result.value;
    }

    @Test
    public void createsSessionAndReportsImpression() {
        Context context = RuntimeEnvironment.getApplication();
        call(OmidBridge.omidActivate, null, context);
        Object partner = call(OmidBridge.partnerCreate, null, "Five", "1.0");
        // Arguments: the partner, a script name, an empty list and two nulls.
        Object sessionContext = call(OmidBridge.nativeAdSessionContextCreate, null, partner, "omid.js", new ArrayList<>(), null, null);
        Object config = call(OmidBridge.adSessionConfigurationCreate, null, OmidBridge.nativeDisplayCreative,
                OmidBridge.viewableImpression, OmidBridge.nativeOwner, OmidBridge.noneOwner, false);
        AdSession session = (AdSession) call(OmidBridge.adSessionCreate, null, config, sessionContext);
        View adView = new View(context);
        call(OmidBridge.registerAdViewMethod, session, adView);
        View closeButton = new View(context);
        assertTrue(OmidBridge.addFriendlyObstruction(session, closeButton, OmidBridge.closeAdPurpose, "close").isSuccess);
        Object events = call(OmidBridge.adEventsCreate, null, session);

        // an impression before start is the library's error, handed back with its cause
        Result<Void> early = OmidBridge.invoke(OmidBridge.adEventsImpressionOccurred, Void.TYPE, events);
        assertFalse(early.isSuccess);
        assertEquals(ErrorCode.OMID_METHOD_INVOCATION_EXCEPTION, early.error.code);
        // invoke wraps the failure: its cause is the InvocationTargetException, toString ends with
        // the cause's text, and describe starts with the code name followed by the cause's class.
        assertTrue(early.error.getCause() instanceof InvocationTargetException);
        assertTrue(early.error.toString().endsWith(early.error.getCause().toString()));
        assertTrue(early.error.describe().startsWith("OMID_METHOD_INVOCATION_EXCEPTION java.lang.reflect.InvocationTargetException"));

        // After start, the loaded and impression events both succeed.
        call(OmidBridge.adSessionStart, session);
        call(OmidBridge.adEventsLoaded, events);
        call(OmidBridge.adEventsImpressionOccurred, events);
        // The session object records the impression count, the registered view and each
        // obstruction's reason.
        assertEquals(1, session.impressions);
        assertSame(adView, session.adView);
        assertEquals(1, session.obstructions.size());
        assertEquals("close", session.obstructionReasons.get(0));
    }

    @Test
    public void failuresComeBackAsResults() {
        // A null Method gives OMID_METHOD_NOT_FOUND, and describe is then just the code name.
        assertEquals(ErrorCode.OMID_METHOD_NOT_FOUND, OmidBridge.invoke(null, Void.TYPE, null).error.code);
        assertEquals("OMID_METHOD_NOT_FOUND", OmidBridge.invoke(null, Void.TYPE, null).error.describe());
        // A null return type gives OMID_RETURN_TYPE_CLASS_NOT_FOUND.
        assertEquals(ErrorCode.OMID_RETURN_TYPE_CLASS_NOT_FOUND, OmidBridge.invoke(OmidBridge.adSessionStart, null, null).error.code);
        // float parameters do not take a Double
        Object media = OmidBridge.invoke(OmidBridge.mediaStart, Void.TYPE, null, 1.0, 1.0).error.code;
        assertEquals(ErrorCode.OMID_METHOD_INVOCATION_EXCEPTION, media);
        try {
            // An unknown name throws rather than coming back as a Result, and the exception
            // carries OMID_ENUM_UNKNOWN_VALUE and names the value in its message.
            OmidBridge.getEnumValue(OmidBridge.ownerClass, "nobody");
            fail();
        } catch (UnknownEnumValueException e) {
            assertEquals(ErrorCode.OMID_ENUM_UNKNOWN_VALUE, e.code);
            assertTrue(e.getMessage().endsWith("enum value: 4, unknown enum value nobody"));
        }
    }
}
