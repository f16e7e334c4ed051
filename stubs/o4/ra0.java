// Stand-in for the Google Mobile Ads SDK's IMeasurementManager binder interface.
package o4;

import android.os.IInterface;
import android.os.RemoteException;

public interface ra0 extends IInterface {
    void d2(m4.ObjectWrapper context, yx client) throws RemoteException;
}
