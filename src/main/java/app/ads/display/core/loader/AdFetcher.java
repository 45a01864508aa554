/*
 * Fetches ad definitions from the ad server (source) on its worker thread and hands the result to
 * the callback of the controller that asked; clock times the loading.
 */
package app.ads.display.core.loader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.display.core.AdLoadConfig;
import app.ads.display.core.model.AdDefinition;

public class AdFetcher {
    public final Clock clock;
    public final Source source;
    public final Worker worker = new Worker();

    public AdFetcher(Clock clock, Source source) {
        this.clock = clock;
        this.source = source;
    }

    public interface Clock {
        long now();
    }

    public interface Callback {
        void onAdFetched(AdDefinition definition, boolean prefetched, long elapsedTime);

        void onAdFetchFailed(Exception e);
    }

    public interface Source {
        /** The ad for the slot; throws when the server has none or can't be reached. */
        AdDefinition fetch(String slotId) throws Exception;
    }

    public class Worker {
        private ExecutorService executor;

        public synchronized void start() {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
        }

        public synchronized void fetch(String slotId, AdLoadConfig config, long startTime, Callback ad) {
            executor.execute(() -> {
                try {
                    AdDefinition definition = source.fetch(slotId);
                    ad.onAdFetched(definition, config.prefetch, clock.now() - startTime);
                } catch (Exception e) {
                    ad.onAdFetchFailed(e);
                }
            });
        }
    }
}
