// Stand-in for a Google Mobile Ads SDK internal controller that takes state events.
package ads;

public interface StateController {
    void onState(StateEvent event);
}
