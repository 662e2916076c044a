/*
 * Attaches a Hilt fragment component to BookUsersFragment and injects it on attach. Both onAttach
 * overloads first wrap the host context, then call inject(), which lazily builds the
 * FragmentComponentManager and asks its component, through FragmentEntryPoint, to set the
 * fragment's fields. getContext() and onGetLayoutInflater() hand out contexts wrapped with this
 * fragment, so lookups made from them reach the same component, and the default view model factory
 * is replaced with Hilt's fragment factory.
 */
package com.lanvivan.app.users;

import app.di.ViewModelFragment;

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

public abstract class HiltFragmentBase<VM extends StateViewModel<?, ?>, VS extends StateViewModel.UiState, EV extends StateViewModel.UiEvent> extends ViewModelFragment<VM, VS, EV> implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Read once with the wrapper; when true, getContext() keeps returning the wrapper even while
   * super.getContext() is null.
   */
  private boolean contextFixDisabled;

  /**
   * Volatile so the unlocked null check in componentManager() sees a fully built manager created
   * by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    createContextWrapperIfNeeded();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment reattached to a different activity would keep a wrapper around the old
    // one, so such an attach fails here.
    Preconditions.checkState(
        contextWrapper == null ||
            FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    createContextWrapperIfNeeded();
    inject();
  }

  private void createContextWrapperIfNeeded() {
    // Only the first call builds the wrapper and reads the flag; later attaches reuse both.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (injected) {
      return;
    }
    // Set before the call, so the fragment is injected at most once even though both onAttach
    // overloads call this.
    injected = true;
    ((FragmentEntryPoint) generatedComponent()).injectFragment(
        (BookUsersFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached, super.getContext() is null; unless the fix is disabled, null is returned
    // rather than a wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    createContextWrapperIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapped context, so views inflated by this fragment can
    // reach its component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
