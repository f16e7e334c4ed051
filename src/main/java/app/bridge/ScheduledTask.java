/*
 * Passes SaveCallback results into an OdtScheduler's cached field.
 */
package app.bridge;

import com.adcolony.sdk.OdtScheduler;

/**
 * Stores a delivered OdtValue in the scheduler's cache.
 */
public class ScheduledTask implements SaveCallback {
    public final OdtScheduler scheduler;

    public ScheduledTask(OdtScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onSave(Object value) {
        // Any other value, null included, is ignored and leaves the cache as it was.
        if (value instanceof OdtValue) {
            scheduler.cached = (OdtValue) value;
        }
    }
}
