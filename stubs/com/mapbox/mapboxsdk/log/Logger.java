// Stand-in for the Mapbox Maps SDK's Logger: error messages, while the verbosity (android.util.Log
// levels) lets them through, go to the current LoggerDefinition, or to android.util.Log when none
// is set.
package com.mapbox.mapboxsdk.log;

import android.util.Log;

public final class Logger {
    private static volatile LoggerDefinition definition;
    private static volatile int verbosity = Log.INFO;

    private Logger() {
    }

    public static void setVerbosity(int level) {
        verbosity = level;
    }

    public static void setLoggerDefinition(LoggerDefinition loggerDefinition) {
        definition = loggerDefinition;
    }

    public static void e(String tag, String msg) {
        if (verbosity <= Log.ERROR) {
            if (definition != null) {
                definition.e(tag, msg);
            } else {
                Log.e(tag, msg);
            }
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (verbosity <= Log.ERROR) {
            if (definition != null) {
                definition.e(tag, msg, tr);
            } else {
                Log.e(tag, msg, tr);
            }
        }
    }
}
