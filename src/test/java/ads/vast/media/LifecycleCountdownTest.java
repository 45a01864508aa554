package ads.vast.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The countdown ticks on Main while the lifecycle is started and holds while stopped. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleCountdownTest {
    private LifecycleRegistry registry;

    private long tick(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return 0;
    }

    @Test
    public void countsDownWhileStartedAndClampsAtZero() {
        LifecycleOwner owner = () -> registry;
        registry = new LifecycleRegistry(owner);
        registry.setCurrentState(Lifecycle.State.RESUMED);
        LifecycleCountdown countdown = new LifecycleCountdown(1000, 300, registry);
        // a lifecycle resume before start launches nothing
        tick(600);
        assertEquals(1000L, (long) countdown.getRemaining().getValue());

        countdown.start();
        tick(300);
        assertEquals(700L, (long) countdown.getRemaining().getValue());
        tick(600);
        assertEquals(100L, (long) countdown.getRemaining().getValue());

        registry.setCurrentState(Lifecycle.State.CREATED); // ON_STOP pauses
        tick(1000);
        assertEquals(100L, (long) countdown.getRemaining().getValue());

        registry.setCurrentState(Lifecycle.State.RESUMED); // ON_START resumes after a full interval
        tick(300);
        assertEquals(0L, (long) countdown.getRemaining().getValue());

        countdown.start(); // restarts from the full duration
        tick(300);
        assertEquals(700L, (long) countdown.getRemaining().getValue());
        countdown.start(); // a restart while ticking drops the running count
        tick(300);
        assertEquals(700L, (long) countdown.getRemaining().getValue());
        countdown.destroy();
        tick(1000);
        assertEquals(700L, (long) countdown.getRemaining().getValue());
        assertEquals(0, registry.getObserverCount());
    }
}
