// Stand-in for OMSDK's publish-task base: holds the ad session ids, the view state JSON and the task's time.
package v6;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import app.task.QueueTask;

public abstract class PublishTask extends QueueTask {
    public final Set<String> adSessionIds;
    public final JSONObject viewState;
    public final long timestamp;

    public PublishTask(final QueueTask.State state, final HashSet<String> adSessionIds, final JSONObject viewState, final long timestamp) {
        super(state);
        this.adSessionIds = adSessionIds;
        this.viewState = viewState;
        this.timestamp = timestamp;
    }
}
