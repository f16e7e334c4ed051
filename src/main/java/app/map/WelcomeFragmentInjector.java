/*
 * Declares the single inject method through which a WelcomeFragment receives its injected members.
 */
package app.map;

import com.torberix.qib.fragment.WelcomeFragment;

public interface WelcomeFragmentInjector {
    void inject(WelcomeFragment welcomeFragment);
}
