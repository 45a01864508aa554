/*
 * Detects a cutout by reading two int-keyed boolean flags through a reflectively loaded class, and
 * keeps the inherited Rect computation. hasCutoutFeature calls readFlag once per flag and combines
 * the two answers.
 */
package app.window.safearea;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.core.text.codec.strings.StringDecoder;
import app.core.text.codec.strings.StringDecoder2;
import kotlin.jvm.internal.Intrinsics;

public final class FlagCutoutProvider extends CutoutProvider {

  @Override
  public boolean hasCutoutFeature(Context context) throws IllegalAccessException, InvocationTargetException {

    Intrinsics.checkNotNullParameter(context, StringDecoder2.decode(new byte[]{}, 179));

    boolean hasNotch = readFlag(0x00000020);

    boolean displayNotchExist = readFlag(0x00000008);

    // The non-short-circuit | evaluates both operands, so both reflective reads have already run
    // even when the first is true.
    return hasNotch | displayNotchExist;
  }

  @SuppressLint("PrivateApi")
  public final boolean readFlag(int flag) throws IllegalAccessException, InvocationTargetException {
    boolean result = false;
    try {
      // The class and method are resolved again on every call. A missing class or method is
      // printed and leaves result false, while IllegalAccessException and
      // InvocationTargetException propagate to the caller.
      Class mClass = Class.forName(StringDecoder2.decode(new byte[]{}, 88));
      Intrinsics.checkNotNullExpressionValue(mClass, StringDecoder2.decode(new byte[]{}, 33));
      Method get = mClass.getMethod(StringDecoder.decode(new byte[]{}, 61), int.class);
      // The flag is passed as the single int argument. A null return is turned into a
      // NullPointerException just below.
      Object value = get.invoke(mClass, flag);
      if (value == null) {
        throw new NullPointerException(StringDecoder2.decode(new byte[]{}, 189));
      }
      result = (Boolean) value;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }

    return result;
  }

}
