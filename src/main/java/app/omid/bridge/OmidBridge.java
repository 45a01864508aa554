/*
 * Reaches the OMID measurement library only through reflection, so if the library is absent the
 * fields are left null and class loading still succeeds. The static initializer resolves classes,
 * enum constants and methods once, in dependency order, into public static fields that every
 * caller shares; if any step throws, the catch clears them. Later calls go through invoke, which
 * turns a missing method, a missing return type or a thrown exception into a failed Result instead
 * of propagating it. addFriendlyObstruction is one such wrapper, acting on a session object the
 * caller supplies.
 */
package app.omid.bridge;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;

import app.ads.sdk.omid.ErrorCode;
import app.ads.sdk.omid.OmidError;
import app.omid.error.UnknownEnumValueException;
import app.omid.result.Result;

public class OmidBridge {
    /**
     * Library classes looked up by name; the enum lookups and method signatures below use them as
     * receivers or parameter types, so they must be resolved first.
     */
    public static Class<?> omidClass;
    public static Class<?> partnerClass;
    public static Class<?> verificationScriptResourceClass;
    public static Class<?> adSessionContextClass;
    public static Class<?> adSessionConfigurationClass;
    public static Class<?> adSessionClass;
    public static Class<?> adEventsClass;
    public static Class<?> mediaEventsClass;
    public static Class<?> creativeTypeClass;
    public static Class<?> impressionTypeClass;
    public static Class<?> ownerClass;
    public static Class<?> friendlyObstructionPurposeClass;
    public static Class<?> playerStateClass;
    public static Class<?> interactionTypeClass;

    /**
     * Enum constants fetched with getEnumValue, to be passed as arguments to reflective calls that
     * expect the library's own enum types.
     */
    public static Object nativeDisplayCreative;
    public static Object videoCreative;
    public static Object onePixelImpression;
    public static Object viewableImpression;
    public static Object otherImpression;
    public static Object noneOwner;
    public static Object nativeOwner;
    public static Object videoControlsPurpose;
    public static Object closeAdPurpose;
    public static Object notVisiblePurpose;
    public static Object otherPurpose;
    public static Object collapsedState;
    public static Object expandedState;
    public static Object clickInteraction;

    /**
     * Cached Method handles for later calls; invoke checks each one for null and reports
     * OMID_METHOD_NOT_FOUND, so callers need not check them first.
     */
    public static Method omidActivate;
    public static Method partnerCreate;
    public static Method nativeAdSessionContextCreate;
    public static Method adSessionConfigurationCreate;
    public static Method adSessionCreate;
    public static Method adEventsCreate;
    public static Method adEventsImpressionOccurred;
    public static Method registerAdViewMethod;
    public static Method addFriendlyObstructionMethod;
    public static Method adSessionStart;
    public static Method adSessionFinish;
    public static Method adEventsLoaded;
    public static Method mediaStart;
    public static Method mediaFirstQuartile;
    public static Method mediaMidpoint;
    public static Method mediaThirdQuartile;
    public static Method mediaComplete;
    public static Method mediaPause;
    public static Method mediaResume;
    public static Method mediaBufferStart;
    public static Method mediaBufferFinish;
    public static Method mediaVolumeChange;
    public static Method mediaPlayerStateChange;
    public static Method mediaAdUserInteraction;

    // Resolves the OMID SDK reflectively; on any failure the classes and methods stay null
    static{
        // Any exception here, such as ClassNotFoundException or NoSuchMethodException, skips every
        // later step and jumps straight to the catch.
        try{
            // Classes load first because every enum lookup and method signature below needs them
            // as receivers or parameter types.
            omidClass = Class.forName("com.iab.omid.library.linecorp1.Omid");
            partnerClass = Class.forName("com.iab.omid.library.linecorp1.adsession.Partner");
            verificationScriptResourceClass = Class.forName("com.iab.omid.library.linecorp1.adsession.VerificationScriptResource");
            adSessionContextClass = Class.forName("com.iab.omid.library.linecorp1.adsession.AdSessionContext");
            adSessionConfigurationClass = Class.forName("com.iab.omid.library.linecorp1.adsession.AdSessionConfiguration");
            adSessionClass = Class.forName("com.iab.omid.library.linecorp1.adsession.AdSession");
            adEventsClass   = Class.forName("com.iab.omid.library.linecorp1.adsession.AdEvents");
            mediaEventsClass = Class.forName("com.iab.omid.library.linecorp1.adsession.media.MediaEvents");
            creativeTypeClass = Class.forName("com.iab.omid.library.linecorp1.adsession.CreativeType");
            impressionTypeClass = Class.forName("com.iab.omid.library.linecorp1.adsession.ImpressionType");
            ownerClass = Class.forName("com.iab.omid.library.linecorp1.adsession.Owner");
            friendlyObstructionPurposeClass = Class.forName("com.iab.omid.library.linecorp1.adsession.FriendlyObstructionPurpose");
            playerStateClass = Class.forName("com.iab.omid.library.linecorp1.adsession.media.PlayerState");
            interactionTypeClass = Class.forName("com.iab.omid.library.linecorp1.adsession.media.InteractionType");

            //noinspection ConstantConditions
            nativeDisplayCreative = getEnumValue(creativeTypeClass, "nativeDisplay");
            //noinspection ConstantConditions
            videoCreative = getEnumValue(creativeTypeClass, "video");
            //noinspection ConstantConditions
            onePixelImpression = getEnumValue(impressionTypeClass, "onePixel");
            //noinspection ConstantConditions
            viewableImpression = getEnumValue(impressionTypeClass, "viewable");
            //noinspection ConstantConditions
            otherImpression = getEnumValue(impressionTypeClass, "other");
            //noinspection ConstantConditions
            noneOwner = getEnumValue(ownerClass, "none");
            //noinspection ConstantConditions
            nativeOwner = getEnumValue(ownerClass, "native");

            // These names are compared against each constant's toString, so their exact spelling
            // and case must match what the library returns.
            videoControlsPurpose = getEnumValue(friendlyObstructionPurposeClass, "VIDEO_CONTROLS");
            //noinspection ConstantConditions
            closeAdPurpose = getEnumValue(friendlyObstructionPurposeClass, "CLOSE_AD");
            //noinspection ConstantConditions
            notVisiblePurpose = getEnumValue(friendlyObstructionPurposeClass, "NOT_VISIBLE");
            //noinspection ConstantConditions
            otherPurpose = getEnumValue(friendlyObstructionPurposeClass, "OTHER");
            //noinspection ConstantConditions
            collapsedState = getEnumValue(playerStateClass, "collapsed");
            //noinspection ConstantConditions
            expandedState = getEnumValue(playerStateClass, "expanded");
            //noinspection ConstantConditions
            clickInteraction = getEnumValue(interactionTypeClass, "click");

            // getVersion and the verification-script and media-events factories only confirm
            // that the method exists; the activate, partner, context, configuration, session and
            // ad-events factories are kept to create a session and report its impression.
            omidClass.getMethod("getVersion");
            //noinspection ConstantConditions
            omidActivate = omidClass.getMethod("activate", Context.class);

            //Partner
            //noinspection ConstantConditions
            partnerCreate = partnerClass.getMethod("createPartner", String.class, String.class);

            //Verification Script Resource
            //noinspection ConstantConditions
            verificationScriptResourceClass.getMethod("createVerificationScriptResourceWithParameters",
                    String.class, URL.class, String.class);
            //noinspection ConstantConditions
            verificationScriptResourceClass.getMethod("createVerificationScriptResourceWithoutParameters", URL.class);

            //Ad Session Context
            nativeAdSessionContextCreate = adSessionContextClass.getMethod("createNativeAdSessionContext", partnerClass, String.class, List.class, String.class, String.class);

            //Ad Session Configuration
            //noinspection ConstantConditions
            adSessionConfigurationCreate = adSessionConfigurationClass.getMethod("createAdSessionConfiguration", creativeTypeClass, impressionTypeClass,
                    ownerClass, ownerClass, boolean.class);

            //Ad Session
            adSessionCreate = adSessionClass.getMethod("createAdSession", adSessionConfigurationClass, adSessionContextClass);

            //Ad Events
            adEventsCreate = adEventsClass.getMethod("createAdEvents", adSessionClass);

            //Media Events
            mediaEventsClass.getMethod("createMediaEvents", adSessionClass);

            // These methods are kept for later use through invoke; they are instance methods, so
            // invoke needs the matching session, events or media object as its subject.
            registerAdViewMethod = adSessionClass.getMethod("registerAdView", View.class);
            addFriendlyObstructionMethod = adSessionClass.getMethod("addFriendlyObstruction",
                    View.class, friendlyObstructionPurposeClass, String.class);
            adSessionStart = adSessionClass.getMethod("start");
            adSessionFinish = adSessionClass.getMethod("finish");
            adEventsLoaded = adEventsClass.getMethod("loaded");
            // skipped below is only checked for presence and not stored.
            adEventsImpressionOccurred = adEventsClass.getMethod("impressionOccurred");
            // start takes two float parameters, so each argument passed to invoke must unbox to
            // float, such as a Float, or widen to it; a Double makes the call fail.
            mediaStart  = mediaEventsClass.getMethod("start", float.class, float.class);
            mediaFirstQuartile = mediaEventsClass.getMethod("firstQuartile");
            mediaMidpoint = mediaEventsClass.getMethod("midpoint");
            mediaThirdQuartile = mediaEventsClass.getMethod("thirdQuartile");
            mediaComplete =  mediaEventsClass.getMethod("complete");
            mediaPause = mediaEventsClass.getMethod("pause");
            mediaResume = mediaEventsClass.getMethod("resume");
            mediaBufferStart = mediaEventsClass.getMethod("bufferStart");
            mediaBufferFinish = mediaEventsClass.getMethod("bufferFinish");
            mediaEventsClass.getMethod("skipped");
            // volumeChange takes one float, and its argument follows the same unboxing rule as
            // start.
            mediaVolumeChange = mediaEventsClass.getMethod("volumeChange", float.class);
            // These two take library enum types, so callers pass constants fetched above, such as
            // collapsedState or clickInteraction.
            mediaPlayerStateChange = mediaEventsClass.getMethod("playerStateChange", playerStateClass);
            mediaAdUserInteraction = mediaEventsClass.getMethod("adUserInteraction", interactionTypeClass);
        }catch(Exception exception){
            omidClass = null;
            partnerClass = null;
            verificationScriptResourceClass = null;
            adSessionContextClass = null;
            adSessionConfigurationClass = null;
            adSessionClass = null;
            adEventsClass = null;
            mediaEventsClass = null;
            creativeTypeClass = null;
            impressionTypeClass = null;
            ownerClass = null;
            friendlyObstructionPurposeClass = null;
            playerStateClass = null;
            interactionTypeClass = null;
            nativeDisplayCreative = null;
            videoCreative = null;
            onePixelImpression = null;
            viewableImpression = null;
            otherImpression = null;
            noneOwner = null;
            nativeOwner = null;

            videoControlsPurpose = null;
            closeAdPurpose = null;
            notVisiblePurpose = null;
            otherPurpose = null;
            collapsedState = null;
            expandedState = null;
            clickInteraction = null;

            omidActivate = null;
            partnerCreate = null;
            nativeAdSessionContextCreate = null;
            adSessionConfigurationCreate = null;
            adSessionCreate = null;
            adEventsCreate = null;
            adEventsImpressionOccurred = null;
            registerAdViewMethod = null;
            addFriendlyObstructionMethod = null;
            adSessionStart = null;
            adSessionFinish = null;
            adEventsLoaded = null;
            mediaStart = null;
            mediaFirstQuartile = null;
            mediaMidpoint = null;
            mediaThirdQuartile = null;
            mediaComplete =  null;
            mediaPause = null;
            mediaResume = null;
            mediaBufferStart = null;
            mediaBufferFinish = null;
            mediaVolumeChange = null;
            mediaPlayerStateChange = null;
            mediaAdUserInteraction = null;
        }
    }

    /**
     * Finds a constant by comparing each constant's toString with name, so a string that matches
     * only the declared name may miss. For example, with constants whose toString values are a, b
     * and c, asking for b returns at i equal to 1.
     */
    public static Object getEnumValue(Class<?> clazz, String name)
            throws UnknownEnumValueException {
        int i = 0;
        // getEnumConstants returns null for a class that is not an enum, and the length check then
        // throws NullPointerException; in the static initializer the catch absorbs it.
        Object[] args = clazz.getEnumConstants();
        while(i < args.length){
            if (args[i].toString().equals(name)){
                return args[i];
            }

            i++;
        }
            // Reached only when no constant matched, including when the enum declares no constants
            // at all.
            throw new UnknownEnumValueException(ErrorCode.OMID_ENUM_UNKNOWN_VALUE, name);
    }

    /**
     * Adds a view as a friendly obstruction on the given session object; failures come back as a
     * failed Result rather than as an exception.
     */
    public static Result<Void> addFriendlyObstruction(Object adSession, View obstructionView,
                                         Object purpose, String reason) {
        // Void.TYPE works as the return type because Method.invoke returns null for a void method
        // and Class.cast passes null through, so a success carries a null value.
        return OmidBridge.<Void>invoke(addFriendlyObstructionMethod, Void.TYPE, adSession, obstructionView, purpose, reason);
    }

    /**
     * Calls method reflectively on subject, which is null for static methods, and casts the result
     * to returnType, reporting failures as a Result rather than throwing. The checks run in order:
     * missing method first, then missing return type, then the call itself.
     */
    public static <T> Result<T> invoke(Method method, Class<T> returnType, Object subject, Object... arguments) {
        T cast=null;
       // Method fields are null when static initialization failed, and that case lands here before
       // subject or arguments are ever touched.
       if (method == null) {
                return Result.failure(new OmidError(ErrorCode.OMID_METHOD_NOT_FOUND));
            } else if (returnType == null){
                return Result.failure(new OmidError(ErrorCode.OMID_RETURN_TYPE_CLASS_NOT_FOUND));
            }else{
                try{
                     // The cast sits inside the try, so a result of the wrong type raises
                     // ClassCastException and becomes a failure like any other invocation error;
                     // for example, passing Boolean.class for a method that returns a String fails
                     // here.
                     cast = returnType.cast(method.invoke(subject, arguments));
                }catch(Exception exception){
                    // This covers IllegalAccessException, IllegalArgumentException for wrong
                    // argument counts or types, InvocationTargetException thrown by the library
                    // itself, and ClassCastException, each passed to the OmidError.
                    return Result.failure(new OmidError(ErrorCode.OMID_METHOD_INVOCATION_EXCEPTION, exception));
                }

                // Reached only after a successful call; cast may be null for void methods or null
                // returns, and that still counts as success.
                return Result.success(cast);
            }
    }
}
