// Stand-in for a Google Mobile Ads SDK internal remote (binder) callback that receives loaded content.
package ads;

import android.os.RemoteException;

public interface RemoteContentCallback {
    void onContentLoaded(Object wrappedContent) throws RemoteException;
}
