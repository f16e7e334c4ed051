/*
 * Context-available listener that injects MainActivity through the activity component. The
 * activity must be a MainActivity, or the cast fails.
 */
package app.ads;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.torberix.qib.MainActivity;

public class MainActivityInjector implements OnContextAvailableListener {
    public final MainActivityBase activity;

    public MainActivityInjector(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeated callback does not inject again.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((MainActivityCallback)this.activity.generatedComponent()).onMainActivityReady((MainActivity)this.activity);
        }

    }
}
