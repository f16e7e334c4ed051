/*
 * Declares the single inject method through which a ShopFragment receives its injected members.
 */
package app.map;

import com.torberix.qib.fragment.ShopFragment;

public interface ShopFragmentInjector {
    void inject(ShopFragment shopFragment);
}
