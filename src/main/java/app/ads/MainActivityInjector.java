package app.ads;

import android.content.Context;

import com.torberix.qib.MainActivity;

public class MainActivityInjector implements c.b_2 {
    public final MainActivityBase activity;

    public MainActivityInjector(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        // The injected flag keeps injection to once per activity, even if this listener fires
        // again.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((MainActivityCallback)this.activity.e()).onMainActivityReady((MainActivity)this.activity);
        }

    }
}
