package com.deviceinfo;

import android.os.Process;

public class vgyduw {

    // The app's process id.
    public static String lsTgcMokGGGJtlRQfFsO() {
        return String.valueOf(Process.myPid());
    }
}
