// Stand-in for AdColony's internal log: a message with its level and sink to Android's log.
package t1;

import android.util.Log;

public final class SdkLog {
    private SdkLog() {
    }

    /** Logs message at level (0 debug, 1 info, 2 warning, 3 error); toConsole is not used. */
    public static void log(int sink, int level, String message, boolean toConsole) {
        Log.println(level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : level == 1 ? Log.INFO : Log.DEBUG, "AdColony", message);
    }
}
