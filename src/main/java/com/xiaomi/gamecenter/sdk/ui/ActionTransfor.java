package com.xiaomi.gamecenter.sdk.ui;

import android.os.Bundle;

/**
 * What goes to and comes back from one of the SDK's pages.
 */
public class ActionTransfor {

    public static class DataAction {
        public Bundle bundle = new Bundle();
        public int resultCode;
    }

    public interface Callback {
        void onActionResult(int resultCode, Bundle bundle);
    }
}
