// Stand-in for AdColony's internal static entry: holds the application context and the one
// controller (Controller), registers message handlers with it, and configures it.
package com.adcolony.sdk;

import android.content.Context;

import app.bridge.MessageHandler;

public class SdkCore {
    public static Context a;
    /** True once configure has accepted an app id and zone ids. */
    public static boolean c;
    public static final Starter b = new Starter();
    public static Controller controller;

    public static Controller d() {
        if (controller == null) {
            controller = new Controller();
        }
        return controller;
    }

    /** True when the controller holds configured app options. */
    public static boolean f() {
        return controller != null && controller.o() != null;
    }

    /** Configures the SDK: keeps the context and hands the app options to the controller. */
    public static void b(Context context, AdColonyAppOptions options, boolean reconfigure) {
        a = context;
        d().options = options;
    }

    public static void a(String type, MessageHandler handler) {
        d().register(type, handler);
    }

    public static class Starter {
        public Object listener;

        /**
         * Keeps the application context for the SDK, and the listener given with it.
         */
        public void e(Context context, Object listener) {
            a = context;
            this.listener = listener;
        }
    }
}
