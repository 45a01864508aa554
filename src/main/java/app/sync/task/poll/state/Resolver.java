/*
 * Single-method hook that receives a CachePolicy; TaskSource keeps a list of them.
 */
package app.sync.task.poll.state;

public interface Resolver {
    void resolve(CachePolicy policy);
}
