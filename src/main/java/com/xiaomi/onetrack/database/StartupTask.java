/*
 * Starts the scheduler held by a SchedulerReceiver, then, if the network is connected, queues
 * upload messages for codes 0, 1 and 2. Each message uses that code's configured interval.
 */
package com.xiaomi.onetrack.database;

import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class StartupTask implements Runnable {
    public final SchedulerReceiver scheduler;
    public StartupTask(SchedulerReceiver scheduler) {
        this.scheduler = scheduler;
    }

        @Override
        public void run() {
            this.scheduler.retryScheduler.start();
            try {
                boolean networkReady = NetworkUtils.isNetworkConnected();
                Logger2.log(StringDecoder.decode(new byte[]{115, 77, 67, 115, 119, 54, 76, 71, 107, 118, 117, 87, 56, 52, 69, 61, 10}, 229), StringDecoder.decode(new byte[]{}, 93) + networkReady);
                if (networkReady) {
                    // These are sent straight to the handler, not through scheduleMessage, so they
                    // are queued even while a retry is pending. Codes that already have a pending
                    // message are skipped.
                    int[] intervals = {0, 1, 2};
                    for (int interval : intervals) {
                        int uploadInterval = TrackConfig.getUploadInterval(interval);
                        if (!this.scheduler.retryScheduler.hasMessages(interval)) {
                            this.scheduler.retryScheduler.sendEmptyMessageDelayed(interval, uploadInterval);
                        }
                    }
                }
            }
            catch (Exception e) {
                // Any exception is logged and the remaining codes are not scheduled.
                Logger2.log(StringDecoder2.decode(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 8) + e);
            }
        }
    }
