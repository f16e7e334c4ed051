// Stand-in for the Google Mobile Ads SDK's internal app settings: a JSON string and its update time.
package o4;

public final class f50 {

    public final String e;
    public final long f;

    public f50(String json, long lastUpdateMs) {
        this.e = json;
        this.f = lastUpdateMs;
    }
}
