// Stand-in for a Google Mobile Ads SDK internal host whose remote side may run posted callbacks.
package ads;

import android.os.RemoteException;

import wrapping.ObjectWrapper;

public class RenderHost {

    public final Remote remote;

    public RenderHost(Remote remote) {
        this.remote = remote;
    }

    public interface Remote {
        boolean post(ObjectWrapper<Runnable> callback) throws RemoteException;
    }
}
