/*
 * Runs each posted task on the shared pool from ThreadUtils, through one lazily created instance
 * that getInstance hands out.
 */
package app.config.task;

import app.bootstrap.ThreadUtils;

public class Executor {
    public static Executor instance;

    public static Executor getInstance() {
        if (instance == null) {
            instance = new Executor();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        ThreadUtils.getPool().execute(runnable);
    }
}
