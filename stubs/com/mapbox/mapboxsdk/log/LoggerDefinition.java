// Stand-in for the Mapbox Maps SDK's LoggerDefinition: the sink that Logger forwards messages to.
package com.mapbox.mapboxsdk.log;

public interface LoggerDefinition {
    void v(String tag, String msg);

    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
