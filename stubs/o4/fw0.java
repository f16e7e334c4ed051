// Stand-in for the Google Mobile Ads SDK's offline ping store.
package o4;

import android.database.sqlite.SQLiteDatabase;

public final class fw0 {

    private fw0() {
    }

    // Sends the buffered pings; there is no ad server here, so nothing leaves the device.
    public static void q(SQLiteDatabase database, t50 blob) {
    }
}
