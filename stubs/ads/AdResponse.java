// Stand-in for a Google Mobile Ads SDK internal ad response: prepared once, then hands out its handler.
package ads;

public class AdResponse {

    public final AdHandler handler;
    public boolean prepared;

    public AdResponse(AdHandler handler) {
        this.handler = handler;
    }

    public void prepare() {
        prepared = true;
    }

    public AdHandler getHandler() {
        return handler;
    }
}
