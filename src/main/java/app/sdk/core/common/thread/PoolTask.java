/*
 * A unit of work for the background pool (app.bootstrap.ThreadUtils.getPool()).
 */
package app.sdk.core.common.thread;

public abstract class PoolTask implements Runnable {
}
