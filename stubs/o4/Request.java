// Stand-in for Volley's Request inside the Google Mobile Ads SDK: records delivery and markers.
package o4;

import java.util.ArrayList;
import java.util.List;

public class Request {

    public final Object lock = new Object();
    public ErrorListener errorListener;
    public boolean delivered;
    public Object response;
    public boolean finished;
    public final List<String> markers = new ArrayList<>();

    public Request(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void markDelivered() {
        delivered = true;
    }

    public void deliverResponse(Object response) {
        this.response = response;
    }

    public void addMarker(String marker) {
        markers.add(marker);
    }

    /**
     * Unlike Volley, finish only records the tag as a marker; no request queue is notified.
     */
    public void finish(String tag) {
        markers.add(tag);
        finished = true;
    }
}
