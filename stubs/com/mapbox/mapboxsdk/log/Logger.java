// Stand-in for the Mapbox Maps SDK's Logger: messages at or above the verbosity (android.util.Log
// levels; NONE silences all) go to the current LoggerDefinition, android.util.Log by default.
package com.mapbox.mapboxsdk.log;

import android.util.Log;

public final class Logger {
    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    public static final int NONE = 99;

    private static final LoggerDefinition DEFAULT = new AndroidLoggerDefinition();

    private static volatile LoggerDefinition definition = DEFAULT;
    private static volatile int verbosity = INFO;

    private Logger() {
    }

    public static void setVerbosity(int level) {
        verbosity = level;
    }

    public static void setLoggerDefinition(LoggerDefinition loggerDefinition) {
        definition = loggerDefinition;
    }

    public static void v(String tag, String msg) {
        if (verbosity <= VERBOSE) {
            definition.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (verbosity <= VERBOSE) {
            definition.v(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (verbosity <= DEBUG) {
            definition.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (verbosity <= DEBUG) {
            definition.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (verbosity <= INFO) {
            definition.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (verbosity <= INFO) {
            definition.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (verbosity <= WARN) {
            definition.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (verbosity <= WARN) {
            definition.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (verbosity <= ERROR) {
            definition.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (verbosity <= ERROR) {
            definition.e(tag, msg, tr);
        }
    }

    private static final class AndroidLoggerDefinition implements LoggerDefinition {
        @Override
        public void v(String tag, String msg) {
            Log.v(tag, msg);
        }

        @Override
        public void v(String tag, String msg, Throwable tr) {
            Log.v(tag, msg, tr);
        }

        @Override
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void d(String tag, String msg, Throwable tr) {
            Log.d(tag, msg, tr);
        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void i(String tag, String msg, Throwable tr) {
            Log.i(tag, msg, tr);
        }

        @Override
        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public void w(String tag, String msg, Throwable tr) {
            Log.w(tag, msg, tr);
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public void e(String tag, String msg, Throwable tr) {
            Log.e(tag, msg, tr);
        }
    }
}
