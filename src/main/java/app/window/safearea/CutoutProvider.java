/*
 * Computes the screen cutout as a Rect of insets, placing the cutout size on one edge chosen by
 * the display rotation. getCutoutRect reads a pixel size from a resource looked up by name, type
 * and package, then hands it to getRotationInset, which subclasses reuse. hasCutoutFeature answers
 * false here, and subclasses override it with their own checks.
 */
package app.window.safearea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;

import app.core.text.codec.strings.StringDecoder;
import app.core.text.codec.strings.StringDecoder2;
import kotlin.jvm.internal.Intrinsics;

public class CutoutProvider {

  /**
   * 获取刘海屏宽高
   *
   * @param context 上下文
   * @return 返回尺寸
   */
  @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
  public Rect getCutoutRect(Context context) {

    Intrinsics.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, 34));

    // An identifier of 0 means the resource was not found. The size then falls back to 0, and
    // every branch of getRotationInset yields an all-zero Rect.
    int mResourceId = context.getResources().
            getIdentifier(
                    StringDecoder2.decode(new byte[]{}, 151),
                    StringDecoder.decode(new byte[]{}, 118),
                    StringDecoder.decode(new byte[]{}, 124));
    return getRotationInset(context, mResourceId > 0 ? context.getResources().getDimensionPixelOffset(mResourceId) : 0);
  }

  /**
   * This base answer is always false. Subclasses replace it with a real check.
   */
  public boolean hasCutoutFeature(Context context) throws IllegalAccessException, InvocationTargetException {
    Intrinsics.checkNotNullParameter(context, StringDecoder2.decode(new byte[]{}, 187));
    return false;
  }

  public final Rect getRotationInset(Context context, int cutout) {

    Intrinsics.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, 7));

    // A null window service throws NullPointerException instead of returning an empty Rect.
    Object mWindowsManager = context.getSystemService(StringDecoder2.decode(new byte[]{}, 31));
    if (mWindowsManager != null) {
      Display display = ((WindowManager) mWindowsManager).getDefaultDisplay();
      Intrinsics.checkNotNullExpressionValue(display, StringDecoder2.decode(new byte[]{}, 12));
      // 按屏幕方向把刘海尺寸放到对应的边
      switch (display.getRotation()) {
        // For example, cutout 80 at ROTATION_0 gives top = 80, at ROTATION_90 gives left = 80, and
        // at ROTATION_270 gives right = 80.
        case Surface.ROTATION_0:
          return new Rect(0, cutout, 0, 0);
        case Surface.ROTATION_90:
          return new Rect(cutout, 0, 0, 0);
        case Surface.ROTATION_270:
          return new Rect(0, 0, cutout, 0);
        // ROTATION_180 falls through to the empty Rect below.
        default:
          break;
      }
    } else throw new NullPointerException(StringDecoder.decode(new byte[]{}, 166));
    return new Rect(0, 0, 0, 0);
  }

}
