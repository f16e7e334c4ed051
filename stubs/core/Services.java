// Stand-in for the Google Mobile Ads SDK's service singleton: a work dispatcher and an error reporter.
package core;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Services {

    public static final Services INSTANCE = new Services();

    public final Dispatcher dispatcher = new Dispatcher();
    public final ErrorReporter errorReporter = new ErrorReporter();

    private Services() {
    }

    public static final class Dispatcher {
        // Each runInline call as {source, request, options}.
        public final List<Object[]> handled = new ArrayList<>();

        // Work must leave the main thread.
        public boolean needsBackground(Object source, Object request, Object options) {
            return Looper.myLooper() == Looper.getMainLooper();
        }

        public synchronized void runInline(Object source, Object request, Object options) {
            handled.add(new Object[]{source, request, options});
        }
    }

    public static final class ErrorReporter {
        public final List<Throwable> reported = new ArrayList<>();

        public synchronized void report(Throwable t, String where) {
            reported.add(t);
            Log.e("Ads", where, t);
        }
    }
}
