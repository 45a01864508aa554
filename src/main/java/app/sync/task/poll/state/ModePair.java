/*
 * Two cache modes that CachePolicy resolves to one before combining with its other three.
 */
package app.sync.task.poll.state;

public class ModePair {
	public CacheMode primary;
	public CacheMode secondary;
}
