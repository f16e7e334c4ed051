/*
 * Abstract base that ActivityImpl extends. It combines the MainActivity ready callback with Hilt's
 * activity view-model factory and fragment-builder entry points.
 */
package app.ads;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ComponentBase implements MainActivityCallback, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, ActivityComponent {
}
