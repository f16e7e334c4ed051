/*
 * Declares the single inject method through which a UserFragment receives its injected members.
 */
package app.map;

import com.torberix.qib.fragment.UserFragment;

public interface UserFragmentInjector {
    void inject(UserFragment userFragment);
}
