package app.ads;

import androidx.lifecycle.g0_2;

import java.util.Objects;

public abstract class MainActivityBase extends f.i_2 implements l8.b_2 {
    /**
     * volatile plus the lock and second null check give one manager even when first calls race.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public MainActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        // The injector is registered during construction, before any lifecycle callback can fire.
        this.n(new MainActivityInjector(this));
    }

    @Override
    public final Object e() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }

        return this.componentManager.e();
    }

    @Override
    public g0_2.b_2 p() {
        g0_2.b_2 defaultFactory = super.p();
        j8.b_2 factoryFactory = androidx.lifecycle.p_2.d(this, j8.a_2.class).a();
        Objects.requireNonNull(factoryFactory);
        // A null intent passes null extras instead of throwing.
        return factoryFactory.a(this, this.getIntent() != null ? this.getIntent().getExtras() : null, defaultFactory);
    }
}
