/*
 * Detects cutout support from a system property fetched by reflection, and takes the cutout size
 * from its own dimension resource, falling back to the parent lookup. getCutoutRect passes a
 * nonzero size to the inherited getRotationInset. hasCutoutFeature compares the property, read
 * through getSystemProperty, with one expected value.
 */
package app.window.safearea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.Method;

import app.core.text.codec.strings.StringDecoder;
import app.core.text.codec.strings.StringDecoder2;
import kotlin.jvm.internal.Intrinsics;

public final class PropertyCutoutProvider extends CutoutProvider {

  /**
   * Name of the class that getSystemProperty loads on each call.
   */
  public final String className =
          StringDecoder.decode(new byte[]{}, 143);

  @Override
  public Rect getCutoutRect(Context context) {
    Intrinsics.checkNotNullParameter(context, StringDecoder2.decode(new byte[]{}, 16));
    int identifier = context
            .getResources()
            .getIdentifier(StringDecoder.decode(new byte[]{}, 132),
                    StringDecoder.decode(new byte[]{}, 240),
                    StringDecoder.decode(new byte[]{}, 242));
    // Unlike the parent, this lookup uses getDimensionPixelSize. An identifier of 0 gives a size
    // of 0.
    int cutout = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;

    // A size of 0 makes super.getCutoutRect repeat the lookup under the parent's resource name, so
    // the parent resource acts as the fallback.
    return cutout == 0 ? super.getCutoutRect(context) : getRotationInset(context, cutout);
  }

  @Override
  public boolean hasCutoutFeature(Context context) {

    Intrinsics.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, 210));
    String systemProperty = getSystemProperty(StringDecoder.decode(new byte[]{}, 83),
            StringDecoder.decode(new byte[]{}, 137));
    // Intrinsics.areEqual compares null-safely. When reading fails, the default passed above is
    // compared instead.
    return Intrinsics.areEqual(systemProperty, StringDecoder.decode(new byte[]{}, 144));
  }

  @SuppressLint("PrivateApi")
  public final String getSystemProperty(String key, String defaultValue) {
    Intrinsics.checkNotNullParameter(key, StringDecoder2.decode(new byte[]{}, 164));
    Intrinsics.checkNotNullParameter(defaultValue, StringDecoder.decode(new byte[]{}, 15));
    // value starts as defaultValue, so every failing path returns the default.
    String value = defaultValue;
    try {
      Class<?> mClass = Class.forName(className);
      Intrinsics.checkNotNullExpressionValue(mClass, StringDecoder2.decode(new byte[]{}, 152));
      Method get = mClass.getMethod(StringDecoder.decode(new byte[]{}, 36), String.class, String.class);
      Intrinsics.checkNotNullExpressionValue(get, StringDecoder2.decode(new byte[]{}, 178));
      Object result = get.invoke(mClass, key, defaultValue);
      if (result == null) {
        throw new NullPointerException(StringDecoder2.decode(new byte[]{}, 113));
      }
      value = (String) result;
      return value;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // The finally block returns value in every case. Any exception, including the
      // NullPointerException thrown above, is printed and then ends with defaultValue.
      return value;
    }
  }

}
