/*
 * Application base that owns the app's AppComponent through Hilt's ApplicationComponentManager and
 * injects App when the process starts. generatedComponent and onCreate both go through the same
 * manager, so they see one component.
 */
package app.ads;

import android.app.Application;

import app.di.AppModule;

import com.torberix.qib.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AppBaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(AppBaseApplication.this), new AppModule());
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    /**
     * Creates the component if needed and injects App before Application.onCreate runs. The cast
     * fails if the subclass is not App.
     */
    @Override
    public void onCreate() {
        ((AppInjector)this.componentManager.generatedComponent()).inject((App) this);
        super.onCreate();
    }
}
