/*
 * Declares the one injection entry point that fills an AppFragment's dependencies.
 */
package app.map;

import com.torberix.qib.fragment.AppFragment;

/**
 * The fragment component must implement this; BaseFragment casts its component to it.
 */
public interface AppFragmentInjector {
    void inject(AppFragment appFragment);
}
