package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;

/**
 * The float window's menu, opened beside the float when it is tapped.
 */
public class FloatMenuManager {

    private static final FloatMenuManager INSTANCE = new FloatMenuManager();

    private View menuView;
    private MiMsgEntity lastMessage;

    public static FloatMenuManager getInstance() {
        return INSTANCE;
    }

    /** The menu's view for this screen (made once per screen). */
    public View getMenuView(Context context) {
        if (menuView == null || menuView.getContext() != context) {
            menuView = new LinearLayout(context);
        }
        return menuView;
    }

    public int getMenuWidth() {
        return menuView == null ? 0 : menuView.getResources().getDisplayMetrics().widthPixels / 3;
    }

    public int getMenuHeight() {
        return menuView == null ? 0 : menuView.getResources().getDisplayMetrics().heightPixels / 3;
    }

    /** Takes the latest pushed message (its red dot and marquee belong to the menu's entries). */
    public void update(MiMsgEntity entity) {
        this.lastMessage = entity;
    }

    public void release() {
        menuView = null;
        lastMessage = null;
    }
}
