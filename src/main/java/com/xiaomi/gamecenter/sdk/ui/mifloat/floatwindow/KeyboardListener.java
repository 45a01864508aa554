/*
 * Relays soft-keyboard show and hide events from AndroidBug54971Workaround to the keyboard
 * listener stored on a MiFloatView. Both methods follow the same steps: a patch check, then a
 * debug log, then forwarding only when a listener is set.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * Activity软键盘状态监听
 */
public class KeyboardListener implements AndroidBug54971Workaround.KeyboardStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView view;

    public KeyboardListener(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void onKeyboardShow(int visibleDelta) {
        // The int is boxed into the argument array because the proxy takes Objects; a supported
        // result skips the relay.
        if (PatchProxy.proxy(new Object[]{new Integer(visibleDelta)}, this, changeQuickRedirect, false, 1303, new Class[]{int.class},
                void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), StringDecoder2.decode(new byte[]{}, 74) + visibleDelta);

        // With no listener registered, the event is only logged.
        if (MiFloatView.getKeyboardListener(view) != null) {
            MiFloatView.getKeyboardListener(view).onKeyboardShow(visibleDelta);
        }
    }

    @Override
    public void onKeyboardHide(int visibleDelta) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibleDelta)}, this, changeQuickRedirect, false, 1304, new Class[]{int.class},
                void.class).isSupported) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), StringDecoder2.decode(new byte[]{}, 76) + visibleDelta);

        if (MiFloatView.getKeyboardListener(view) != null) {
            MiFloatView.getKeyboardListener(view).onKeyboardHide(visibleDelta);
        }
    }
}
