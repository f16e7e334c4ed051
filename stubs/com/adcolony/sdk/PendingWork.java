// Stand-in for AdColony's internal queue of work held back until configuration completes.
package com.adcolony.sdk;

import java.util.ArrayList;
import java.util.List;

public class PendingWork {
    public static final List<Runnable> pending = new ArrayList<>();

    public static boolean hasWork() {
        return !pending.isEmpty();
    }

    /**
     * Runs the held-back work and empties the queue.
     */
    public static void runAll() {
        List<Runnable> work = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : work) {
            r.run();
        }
    }
}
