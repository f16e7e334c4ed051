/*
 * Declares the single injection entry point that fills a MapFragment's dependencies.
 */
package app.map;

import com.torberix.qib.fragment.MapFragment;

/**
 * The fragment component must implement this; HiltMapFragment casts its component to it.
 */
public interface MapFragmentInjector {
    void inject(MapFragment mapFragment);
}
