package app.bridge;

import com.adcolony.sdk.s_2;

/**
 * Stores a delivered OdtValue in the scheduler's cache.
 */
public class ScheduledTask implements SaveCallback {
    public final s_2 scheduler;

    public ScheduledTask(s_2 scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onSave(Object value) {
        if (value instanceof OdtValue) {
            scheduler.c = (OdtValue) value;
        }
    }
}
