// Stand-in for a Google Mobile Ads SDK internal ad handler: keeps the event listener it is given.
package ads;

public class AdHandler {

    public AdEventListener eventListener;

    public void setEventListener(AdEventListener listener) {
        this.eventListener = listener;
    }
}
