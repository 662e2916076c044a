/*
 * Connects an AnalyticsFragment to Hilt's fragment component. On attach it wraps the host context
 * once and then injects once through the component. componentManager() creates that component
 * lazily and caches it. getContext() and onGetLayoutInflater() hand out wrapped contexts, so
 * lookups and inflated views reach the same component. getDefaultViewModelProviderFactory() sends
 * ViewModel creation through Hilt's fragment factory. Injection casts this to
 * ComicbookListFragment, so the concrete fragment must be of that type.
 */
package com.lanvivan.app;

import app.di.AnalyticsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanvivan.architecture.viewmodel.StateViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment<VM extends StateViewModel<?, ?>, VS, EV extends StateViewModel.UiEvent> extends AnalyticsFragment<VM, VS, EV> implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  /**
   * Read from the host context when the wrapper is first built. When true, getContext() keeps
   * returning the cached wrapper even after the fragment has lost its host context.
   */
  private boolean getContextFixDisabled;
  /**
   * Volatile, so a thread that sees a non-null value at the unlocked check also sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManagerField;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The wrapper is kept from the first attach. If the fragment is reattached to a different
    // activity, it would still point at the old one, so this throws IllegalStateException instead.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    // Builds the wrapper only once, so every later attach and getContext() call reuses the first
    // wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked test skips the lock after the first call. The second
    // test inside the lock stops two threads that both saw null from each creating a manager.
    if (componentManagerField == null) {
      synchronized (componentManagerLock) {
        if (componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }

  /**
   * Creates a new component manager that is cached in {@link #componentManager()}.
   *
   * <p>Override this method to return a custom component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Inject the Fragment when traditional Fragment's attaching has completed
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set first, so the two onAttach overloads, which both call this, inject only
      // once.
      injected = true;
      ((FragmentInjectorEntryPoint) generatedComponent()).inject(((ComicbookListFragment) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach or after detach, this returns null as a plain fragment would, unless the fix
    // is disabled.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory takes the superclass factory as its fallback for ViewModels it does not
    // create itself.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @SuppressWarnings("deprecation")
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext makes views inflated by this fragment carry a context wrapper tied to this
    // fragment, not only to the activity.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
