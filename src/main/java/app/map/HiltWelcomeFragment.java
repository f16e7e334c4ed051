package app.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import com.torberix.qib.fragment.WelcomeFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for the injected fragment: wraps the host context and injects the subclass once, on first
 * attach.
 */
public abstract class HiltWelcomeFragment extends Fragment implements GeneratedComponentManager<Object> {
  // The ContextWrapper handed out as this fragment's context.
  public ContextWrapper contextWrapper;
  // Lazily created manager for this fragment's component.
  public volatile FragmentComponentManager componentManager;
  // Lock for the component manager.
  public final Object componentLock = new Object();
  // Flag that indicates if we've injected the fragment yet.
  public boolean injected = false;

  public HiltWelcomeFragment() {
  }

  public HiltWelcomeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext() because getContext() is overridden to call this method.
      Context parentContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
    }
  }

  /** Refuses re-attachment to a different activity, then wraps the context and injects. */
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // Runs before ensureContextWrapper, so a wrapper kept from an earlier attach is compared with
    // the new activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  /** Wraps the context and injects the fragment. */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper();
    injectFragment();
  }

  /** Returns an inflater whose context is wrapped for this fragment. */
  @Override
  @CallSuper
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field lets the unlocked read skip the lock once set; the lock keeps two threads
    // from building two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null only while detached with no wrapper yet; once built, the wrapper is returned even after
    // detach.
    if (super.getContext() == null
        && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public void injectFragment() {
    if (!injected) {
      // Set first, so either onAttach overload and any later attach inject only once.
      injected = true;
      ((WelcomeFragmentInjector) generatedComponent()).inject((WelcomeFragment) this);
    }
  }
}
