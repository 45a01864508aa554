/*
 * Groups a Resolver list, a lock object and a CachePolicy in one holder.
 */
package app.sync.task.poll.state;

import app.omid.result.WeakRefList;

public class TaskSource {
	public WeakRefList<Resolver> state;
	public Object lock;
	public CachePolicy policy;

	public CachePolicy getPolicy() {
		return policy;
	}
}
