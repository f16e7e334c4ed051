/*
 * Declares the single inject method through which an OfflineFragment receives its injected
 * members.
 */
package app.map;

import com.torberix.qib.fragment.OfflineFragment;

public interface OfflineFragmentInjector {
    void inject(OfflineFragment offlineFragment);
}
