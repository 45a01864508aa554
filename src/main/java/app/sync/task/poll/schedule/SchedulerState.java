/*
 * Fields shared by the polling timer: PollTask reads queue and timer under lock, then posts to
 * handler.
 */
package app.sync.task.poll.schedule;

import android.os.Handler;

import app.omid.result.WeakRefList;

import java.util.Timer;

/**
 * Shared state container.
 */
public class SchedulerState {
	public long intervalMillis;
	public Timer timer;
	public WeakRefList<Callback> queue;
	public Object lock;
	public Handler handler;
}
