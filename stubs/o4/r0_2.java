// Stand-in for Volley's Request inside the Google Mobile Ads SDK: records delivery and markers.
package o4;

import java.util.ArrayList;
import java.util.List;

public class r0_2 {

    public final Object p = new Object();
    public x3_2 q;
    public boolean delivered;
    public Object response;
    public boolean finished;
    public final List<String> markers = new ArrayList<>();

    public r0_2(x3_2 errorListener) {
        this.q = errorListener;
    }

    // markDelivered
    public void j() {
        delivered = true;
    }

    // deliverResponse
    public void q(Object response) {
        this.response = response;
    }

    // addMarker
    public void b(String marker) {
        markers.add(marker);
    }

    // finish
    public void e(String tag) {
        markers.add(tag);
        finished = true;
    }
}
