// Stand-in for AdColony's app options as the controller holds them: the options JSON, the zone
// ids and the app id.
package settings;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppSettings {
    public Object options = new JSONObject();
    public Object zoneIds = new JSONArray();
    private final String appId;

    public AppSettings(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
