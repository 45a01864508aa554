/*
 * The constructor only rejects a null type and stores neither argument.
 */
package ads.vast.media;

import kotlin.jvm.internal.Intrinsics;

public final class TypeConfig {
    public TypeConfig(boolean debug, ConnectionType type) {
        Intrinsics.checkNotNullParameter(type, "type");
    }
}
