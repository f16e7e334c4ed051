// Stand-in for AdColony's internal static entry: holds the application context and the one
// controller (Controller), registers message handlers with it, and configures it.
package com.adcolony.sdk;

import android.content.Context;

import app.bridge.MessageHandler;

public class SdkCore {
    public static Context context;
    /** True once configure has accepted an app id and zone ids. */
    public static boolean configured;
    public static final Starter starter = new Starter();
    public static Controller controller;

    public static Controller getController() {
        if (controller == null) {
            controller = new Controller();
        }
        return controller;
    }

    /** True when the controller holds configured app options. */
    public static boolean hasAppOptions() {
        return controller != null && controller.appOptions() != null;
    }

    /** Configures the SDK: keeps the context and hands the app options to the controller. */
    public static void configure(Context context, AdColonyAppOptions options, boolean reconfigure) {
        SdkCore.context = context;
        getController().options = options;
    }

    public static void addHandler(String type, MessageHandler handler) {
        getController().register(type, handler);
    }

    public static class Starter {
        public Object listener;

        /**
         * Keeps the application context for the SDK, and the listener given with it.
         */
        public void start(Context context, Object listener) {
            SdkCore.context = context;
            this.listener = listener;
        }
    }
}
