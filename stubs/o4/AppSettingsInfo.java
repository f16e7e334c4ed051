// Stand-in for the Google Mobile Ads SDK's internal app settings: a JSON string and its update time.
package o4;

public final class AppSettingsInfo {

    public final String json;
    public final long lastUpdateMs;

    public AppSettingsInfo(String json, long lastUpdateMs) {
        this.json = json;
        this.lastUpdateMs = lastUpdateMs;
    }
}
