/*
 * The second kind of class AnalyticsSdk loads from its plugin list: it is only attached to the
 * application, when the application is created.
 */
package app.usage.tracker;

import android.app.Application;

public interface AttachPlugin {
    void attach(Application application);
}
