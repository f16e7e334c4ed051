/*
 * Holds one EventSource, set once at construction, as a TaskListener.
 */
package app.tasks;

import events.EventSource;

public final class TaskHolder implements TaskListener {

    public final EventSource source;

    public TaskHolder(EventSource source) {
        this.source = source;
    }

}
