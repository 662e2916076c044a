/*
 * Hilt base for PersonListFragment. On attach it builds one context wrapper and injects the
 * fragment once, through its component cast to PersonListFragmentEntryPoint. getContext and the
 * layout inflater hand out wrappers tied to this fragment. The default view-model factory is
 * wrapped by Hilt's fragment factory. The component manager is made lazily and cached.
 */
package person.list;

import app.ui.fragment.BaseComposeFragment;
import personlist.PersonListFragmentEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base fragment: wraps the context and injects {@link PersonListFragment} when attached.
 */
public abstract class PersonListHiltFragmentBase extends BaseComposeFragment implements GeneratedComponentManagerHolder {

  /**
   * Made on the first attach and kept afterwards; null until then.
   */
  private ContextWrapper contextWrapper;

  /**
   * When false, getContext returns null once the base context is gone.
   */
  private boolean contextFixDisabled;

  /* Holds a reference to the component manager. */
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * Guards only the first creation; later reads use the volatile field without locking.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so that the second onAttach overload does not inject again.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // Runs first so that super.getContext() is set before the wrapper is built from it.
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A later attach to a different activity fails here, since the wrapper and the injected
    // members belong to the first one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    injectOnce();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the outer check skips the lock once the manager is built; the inner check
    // keeps two racing threads from each creating one.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }

    return componentManagerInstance;
  }

  /**
   * Creates a new component manager that is cached. Override this if the component manager should
   * be created differently.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the fragment's members, only on the first call.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((PersonListFragmentEntryPoint) generatedComponent()).injectPersonListFragment((PersonListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Generated component methods

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null, so with the fix enabled this returns null
    // instead of the old wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves this fragment's Hilt view models and falls back to the factory passed
    // in.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone inflates views with a context that can reach this fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

}
