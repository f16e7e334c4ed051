/*
 * Declares the single inject method through which a LayersFragment receives its injected members.
 */
package app.map;

import com.torberix.qib.fragment.LayersFragment;

public interface LayersFragmentInjector {
    void inject(LayersFragment layersFragment);
}
