// Stand-in for a Google Mobile Ads SDK internal host whose remote side may run posted callbacks.
package ads;

import android.os.RemoteException;

import wrapping.Wrapper;

public class RenderHost {

    public final Remote remote;

    public RenderHost(Remote remote) {
        this.remote = remote;
    }

    public interface Remote {
        boolean post(Wrapper<Runnable> callback) throws RemoteException;
    }
}
