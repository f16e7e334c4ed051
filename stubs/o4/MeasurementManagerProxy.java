// Stand-in for the Google Mobile Ads SDK's measurement manager proxy: calls go over the binder.
package o4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class MeasurementManagerProxy implements IMeasurementManager {

    private static final String DESCRIPTOR = "com.google.android.gms.ads.measurement.IMeasurementManager";

    private final IBinder remote;

    public MeasurementManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void d2(wrapping.ObjectWrapper context, MeasurementClientWrapper client) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Neither argument is written, so the remote side receives only the interface token,
            // whereas a binder proxy marshals its arguments.
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
