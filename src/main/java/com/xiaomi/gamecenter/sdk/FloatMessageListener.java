/*
 * Receives floating-window message callbacks and applies them to the float, marquee and menu
 * managers. handleMessage shows a marquee only while msgPaused is false, sets the point from the
 * entity and always passes the entity on to the menu manager. pause sets msgPaused and hides the
 * float window; resume clears the flag and resets the float manager. showTips logs and posts a
 * FloatMessageTask to MiCommplatform.MainHandler, and manager exceptions are logged rather than
 * rethrown.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiFloatMessageListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatUtils;

import app.core.AppInitializer.Encoded.Payload.StringDecoder;
import app.core.AppInitializer.Encoded.Payload.StringDecoder2;

public class FloatMessageListener implements MiFloatMessageListener {

    /**
     * Checked by PatchProxy at the start of each method; when the proxy reports the call as
     * supported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // While set, marquee messages are not shown
    private boolean msgPaused;

    public final MiCommplatform commplatform;

    /**
     * Read by FloatMessageTask through this listener to look up and show the toast text.
     */
    public final Context context;

    public FloatMessageListener(MiCommplatform commplatform, Context context) {
        this.commplatform = commplatform;
        this.context = context;
        msgPaused = false;
    }

    @Override
    public void showTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 235));
        // Posted rather than run here, so the toast is created on the thread that owns
        // MainHandler.
        MiCommplatform.MainHandler.post(new FloatMessageTask(this));
    }

    @Override
    public void handleMessage(MiMsgEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 184, new Class[]{MiMsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 1) + entity);
        if (entity == null) {
            return;
        }
        try {
            // A marquee first clears whatever the message manager holds; while paused the marquee
            // is dropped, not kept for later.
            if (entity.getMarqueeMsg() != null && !msgPaused) {
                MiMsgManager.getInstance().clear();
                MiMsgManager.getInstance().showMarquee(entity.getMarqueeMsg());
            }
            // The point follows each entity, so a message without the flag hides a point shown by
            // an earlier one.
            if (entity.isMifloatPoint()) {
                MiFloatManager.getInstance().showPoint();
            } else {
                MiFloatManager.getInstance().hidePoint();
            }
            // Runs even when no marquee was shown, so the menu sees every non-null entity.
            FloatMenuManager.getInstance().update(entity);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 151) + Logger.getStackTraceString(e));
        }
    }

    @Override
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder2.decode(new byte[]{}, 61));
        try {
            // Cleared before the manager calls, so marquees show again even if reset or release
            // throws.
            msgPaused = false;
            MiFloatManager.getInstance().reset();
            FloatUtils.release(MiCommplatform.sApplication);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }

    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, StringDecoder.decode(new byte[]{}, 107));
        try {
            // Set first, so later marquees stay suppressed even if pausing or hiding the float
            // window fails.
            msgPaused = true;
            MiFloatManager.getInstance().pauseMessages();
            MiFloatManager.getInstance().hide();
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
