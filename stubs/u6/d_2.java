// Stand-in for OMSDK's publish state holder: keeps the last view state that was sent.
package u6;

import org.json.JSONObject;

import app.task.b_2;

public class d_2 implements b_2.b_3 {
    public JSONObject a;
}
