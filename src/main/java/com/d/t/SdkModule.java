/*
 * Abstract base for modules attached to and initialized with an Application; isInitialized only
 * reads the public initialized flag, which nothing here sets.
 */
package com.d.t;

import android.app.Application;
import android.content.Context;

public abstract class SdkModule {
    public boolean initialized = false;

    public abstract void attachApplication(Application app);

    public abstract void initialize(Application app, Context context);

    public final boolean isInitialized() {
        return initialized;
    }

    public abstract int getSdkVersion();
}
