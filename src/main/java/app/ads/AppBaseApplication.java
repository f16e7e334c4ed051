package app.ads;

import android.app.Application;

import com.torberix.qib.App;

public abstract class AppBaseApplication extends Application implements l8.b_2 {
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
    });

    @Override
    public final Object e() {
        return this.componentManager.e();
    }

    /**
     * Injection happens before super.onCreate(), so App's fields are set before the base startup
     * continues.
     */
    @Override
    public void onCreate() {
        ((AppInjector)this.componentManager.e()).inject((App) this);
        super.onCreate();
    }
}
