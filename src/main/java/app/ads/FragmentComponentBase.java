/*
 * Abstract base that FragmentImpl extends. It bundles one injector interface per fragment type, so
 * a single fragment component can inject any of the eight fragments through its overloaded inject
 * methods.
 */
package app.ads;

import app.map.AppFragmentInjector;
import app.map.FeedbackFragmentInjector;
import app.map.LayersFragmentInjector;
import app.map.MapFragmentInjector;
import app.map.OfflineFragmentInjector;
import app.map.ShopFragmentInjector;
import app.map.UserFragmentInjector;
import app.map.WelcomeFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase implements AppFragmentInjector, FeedbackFragmentInjector, LayersFragmentInjector, MapFragmentInjector, OfflineFragmentInjector, ShopFragmentInjector, UserFragmentInjector, WelcomeFragmentInjector, GeneratedComponent, FragmentComponent {
}
