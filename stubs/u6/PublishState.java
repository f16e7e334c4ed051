// Stand-in for OMSDK's publish state holder: keeps the last view state that was sent.
package u6;

import org.json.JSONObject;

import app.task.QueueTask;

public class PublishState implements QueueTask.State {
    public JSONObject lastState;
}
