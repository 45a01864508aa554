/*
 * Detects a cutout by asking the PackageManager whether the device declares one system feature. It
 * keeps the inherited resource-based getCutoutRect and getRotationInset.
 */
package app.window.safearea;

import android.content.Context;

import app.core.text.codec.strings.StringDecoder2;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureCutoutProvider extends CutoutProvider {

  @Override
  public boolean hasCutoutFeature(Context context) {
    Intrinsics.checkNotNullParameter(context, StringDecoder2.decode(new byte[]{}, 85));
    return context.getPackageManager().hasSystemFeature(StringDecoder2.decode(new byte[]{}, 18));
  }

}
