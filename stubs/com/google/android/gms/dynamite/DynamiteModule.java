// Stand-in for Play services' DynamiteModule: with no Play services app, modules load from the
// app's own class loader; instantiate creates an instance of a class of the module as a binder.
package com.google.android.gms.dynamite;

import android.content.Context;
import android.os.IBinder;

public final class DynamiteModule {

    // The version policy that prefers a module inside the app.
    public static final Object PREFER_LOCAL = new Object();

    private final Context context;

    private DynamiteModule(Context context) {
        this.context = context;
    }

    /**
     * Ignores versionPolicy and moduleId and never fails, whereas Play services' load throws
     * LoadingException when no suitable module is found.
     */
    public static DynamiteModule load(Context context, Object versionPolicy, String moduleId) {
        return new DynamiteModule(context);
    }

    public IBinder instantiate(String className) throws LoadingException {
        try {
            return (IBinder) context.getClassLoader().loadClass(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new LoadingException("Failed to instantiate module class: " + className, e);
        }
    }

    public static final class LoadingException extends Exception {
        public LoadingException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
