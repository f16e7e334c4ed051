// Stand-in for Play services' ObjectWrapper.wrap: wraps an object for a remote call.
package ads;

import content.ContentHandle;
import wrapping.ObjectWrapper;

public final class Wrappers {

    private Wrappers() {
    }

    public static Object wrap(ContentHandle content) {
        return new ObjectWrapper<>(content);
    }
}
