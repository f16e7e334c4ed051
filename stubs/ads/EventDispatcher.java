// Stand-in for ExoPlayer's event dispatcher inside the ads video player: holds a listener and keeps
// the errors it is given.
package ads;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {

    public Object listener;
    public final List<Exception> errors = new ArrayList<>();

    public void onError(Exception e) {
        errors.add(e);
    }
}
