// Stand-in for OMSDK's publish-task base: holds the ad session ids, the view state JSON and the task's time.
package v6;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import app.task.QueueTask;

public abstract class a_2 extends QueueTask {
    public final Set<String> c;
    public final JSONObject d;
    public final long e;

    public a_2(final QueueTask.State b, final HashSet<String> c, final JSONObject d, final long e) {
        super(b);
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
