/*
 * Declares one callback through which an implementer receives a MainActivity instance.
 */
package app.ads;

import com.torberix.qib.MainActivity;

public interface MainActivityCallback
{
    public abstract void onMainActivityReady(final MainActivity mainActivity);
}
