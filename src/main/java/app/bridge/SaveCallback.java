/*
 * A single-method callback that ScheduledTask implements to cache OdtValue results.
 */
package app.bridge;

/**
 * Receives a value once it is ready.
 */
public interface SaveCallback {
    void onSave(Object value);
}
