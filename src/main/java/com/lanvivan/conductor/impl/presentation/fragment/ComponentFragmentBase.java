/*
 * Base fragment on ContainerFragment that connects ConductorContainerFragment to Hilt's fragment
 * component. Either onAttach overload builds a fragment-bound context wrapper once and injects
 * once, with a flag guarding repeat attaches. getContext and onGetLayoutInflater hand out wrapped
 * contexts so this fragment's views reach its component, and the component manager is created
 * lazily under a lock.
 */
package com.lanvivan.conductor.impl.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.fragment.ContainerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ComponentFragmentBase extends ContainerFragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Set before the cast in inject(), so the other onAttach overload or a later attach does not
   * inject again.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On a repeated attach the existing wrapper must resolve to the same activity; a different one
    // makes checkState fail with the message below, since the wrapper and injected fields would
    // still point at the old activity.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    // Built only once; disableGetContextFix is read only here, so it keeps the value seen at first
    // attach.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The component must implement LansaLixFragmentInjector and this instance must be a
      // ConductorContainerFragment, or the explicit casts throw ClassCastException.
      LansaLixFragmentInjector injector = (LansaLixFragmentInjector) generatedComponent();
      injector.injectFragment((ConductorContainerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context, for example after detach, this returns null unless the fix is
    // disabled, in which case the wrapper kept from the earlier attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflator = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapper tied to this fragment, so views inflated here resolve the
    // fragment's component rather than the bare host context.
    return inflator.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflator, this));
  }
}
