/*
 * Checks how CachePolicy folds three CacheMode values and a primary/secondary ModePair into one
 * cacheable answer.
 */
package app.sync.task.poll.state;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CachePolicyTest {
    private static ModePair pair(CacheMode primary, CacheMode secondary) {
        ModePair pair = new ModePair();
        pair.primary = primary;
        pair.secondary = secondary;
        return pair;
    }

    @Test
    public void modesAndThePairResolveToOneMode() {
        CacheMode u = CacheMode.UNSPECIFIED;
        // An ENABLED secondary alone is enough when all else is UNSPECIFIED; a DISABLED first mode
        // beats an ENABLED pair, FORCE_DISABLED in the pair beats an ENABLED first mode, and all
        // UNSPECIFIED is not cacheable.
        assertTrue(new CachePolicy(u, u, u, pair(u, CacheMode.ENABLED)).isCacheable());
        assertFalse(new CachePolicy(CacheMode.DISABLED, u, u, pair(CacheMode.ENABLED, u)).isCacheable());
        assertFalse(new CachePolicy(CacheMode.ENABLED, u, u, pair(u, CacheMode.FORCE_DISABLED)).isCacheable());
        assertFalse(new CachePolicy(u, u, u, pair(u, u)).isCacheable());
    }
}
