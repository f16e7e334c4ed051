/*
 * Stores diagnostic values by string key in a HashMap, which does no locking of its own.
 */
package app.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Diagnostics entries of the controller's session. Callers lock on the instance while writing.
 */
public class DiagnosticsContext {
    public final Map<String, Object> entries = new HashMap<>();
}
