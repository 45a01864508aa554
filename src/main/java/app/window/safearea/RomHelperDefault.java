/*
 * Answers cutout queries by loading a class through the context's class loader and calling its
 * no-argument methods by reflection. getCutoutRect reads a boolean flag and, only when it is true,
 * an int array whose element 1 is passed as the rotation to the inherited getRotationInset.
 * hasCutoutFeature delegates to readNotchFlag, which reads a separate boolean.
 */
package app.window.safearea;

import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class RomHelperDefault extends CutoutProvider {

    @Override
    public Rect getCutoutRect(Context context) {
        // A null context throws here, before any reflection runs.
        Intrinsics.checkNotNullParameter(context,app.text.AppInitializer.Encoded.Payload.StringDecoder.decode(new byte[]{}, 239));
        boolean result = false;
        Class cls = null;
        // Stays 0 unless the flag is true and the array is read, so any failed lookup yields the
        // inset for rotation 0.
        int rotation = 0;
        int[] rectsField = null;
        try {
            cls = context.getClassLoader().loadClass(app.text.AppInitializer.Encoded.Payload.StringDecoder.decode(new byte[]{}, 236));
            Method getBooleanField = cls.getMethod(app.text.AppInitializer.Encoded.Payload.StringDecoder2.decode(new byte[]{}, 115));
            // The class object is passed as the receiver, which reflection ignores for a static
            // method.
            Object obj = getBooleanField.invoke(cls);
            if (obj != null) {
                result = (Boolean) obj;
            } else {
                throw new NullPointerException(app.text.AppInitializer.Encoded.Payload.StringDecoder.decode(new byte[]{}, 210));
            }

            Method getIntArrayField = cls.getMethod(app.text.AppInitializer.Encoded.Payload.StringDecoder2.decode(new byte[]{}, 163));
            Object arrayValue = getIntArrayField.invoke(cls);
            if (arrayValue != null) {
                rectsField = (int[])arrayValue;
                if (result) {
                    // Round-tripping through a String gives back the same int; an array shorter
                    // than two elements throws, is caught below and leaves rotation at 0.
                    rotation = Integer.parseInt(String.valueOf(rectsField[1]));
                }
            } else {
                throw new NullPointerException(app.text.AppInitializer.Encoded.Payload.StringDecoder.decode(new byte[]{}, 192));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getRotationInset(context, rotation);
    }

    @Override
    public boolean hasCutoutFeature(Context context) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(context, app.text.AppInitializer.Encoded.Payload.StringDecoder2.decode(new byte[]{}, 176));
        return readNotchFlag(context);
    }

    // Reads a boolean through reflection; false when the class or method is missing
    public final boolean readNotchFlag(Context context) throws IllegalAccessException, InvocationTargetException {
        Class flagClass ;
        Method getFlagMethod ;
        String methodName;
        try {
            flagClass = context.getClassLoader().loadClass(app.text.AppInitializer.Encoded.Payload.StringDecoder.decode(new byte[]{}, 42));
            methodName = app.text.AppInitializer.Encoded.Payload.StringDecoder2.decode(new byte[]{}, 189);
            getFlagMethod = flagClass.getMethod(methodName);
            // A null result, a failed cast, IllegalAccessException and InvocationTargetException
            // all reach the caller here.
            Object obj = getFlagMethod.invoke(flagClass);
            if (obj != null) {
                return (Boolean) obj;
            } else {
                throw new NullPointerException(app.text.AppInitializer.Encoded.Payload.StringDecoder2.decode(new byte[]{}, 182));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }
}
