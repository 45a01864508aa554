/*
 * Stand-in for the Unity engine's player view. The engine itself can't run here: the view stays empty, and
 * each message the Java side sends to the game is printed on its own line (object, method, text).
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String text) {
        System.out.println("UnitySendMessage\t" + object + "\t" + method + "\t" + text);
    }

    public void destroy() {
        removeAllViews();
    }
}
