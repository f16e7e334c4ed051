// Stand-in for the Google Mobile Ads SDK's IMeasurementManager binder interface.
package o4;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMeasurementManager extends IInterface {
    void d2(wrapping.ObjectWrapper context, MeasurementClientWrapper client) throws RemoteException;
}
