/*
 * Cache modes, each carrying an enabled flag; only ENABLED reports true.
 */
package app.sync.task.poll.state;

public enum CacheMode {
	UNSPECIFIED(0, false), ENABLED(1, true), DISABLED(2, false), FORCE_DISABLED(3, false);

	public final boolean enabled;
	CacheMode(int i, boolean enabled) {
		this.enabled = enabled;
	}
}
