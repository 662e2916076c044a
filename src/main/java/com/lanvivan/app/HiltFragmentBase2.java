/*
 * Generic fragment base that gives a fragment its own Hilt component and injects it on attach.
 * Both onAttach overloads call super first, then build a component-aware context wrapper once and
 * run a one-shot inject that views the component as PushSettingsFragmentEntryPoint. getContext and
 * onGetLayoutInflater hand out that wrapper, so code using the fragment's context or its inflated
 * views can reach the fragment component. The component manager is created lazily under a private
 * lock.
 */
package com.lanvivan.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lanvivan.architecture.viewmodel.StateViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.di.ViewModelFragment;

public abstract class HiltFragmentBase2<
    VM extends StateViewModel<?, ?>,
    VS extends StateViewModel.UiState,
    EV extends StateViewModel.UiEvent>
    extends ViewModelFragment<VM, VS, EV> implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and then reused; onAttach(Activity) compares its activity with the
   * new host.
   */
  private ContextWrapper contextWrapper;

  /**
   * Cached from the first attach context; decides what getContext returns once the fragment's own
   * context is gone.
   */
  private boolean fragmentGetContextFixDisabled;

  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object lock = new Object();

  /**
   * Guards inject, since both onAttach callbacks may run for a single attach and must inject only
   * once.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects reattachment to another activity: a cached wrapper whose activity differs from the
    // new one fails this check with an IllegalStateException.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    // Only the first call builds the wrapper; callers run it after super.onAttach, so
    // super.getContext() is the host context here.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the unlocked read skips the lock once the manager exists, and the second
    // read stops two threads from both creating one.
    if (fragmentComponentManager == null) {
      synchronized (lock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  /**
   * Creates the component manager. This method can be overridden if a different {@link
   * GeneratedComponentManager} is needed.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The component must implement PushSettingsFragmentEntryPoint and the runtime instance must
      // be a PushSettingsFragment, otherwise a ClassCastException is thrown.
      PushSettingsFragmentEntryPoint entryPoint = ((PushSettingsFragmentEntryPoint) generatedComponent());
      entryPoint.injectPushSettingsFragment((PushSettingsFragment) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // After detach the host context is null and this returns null, unless the fix is disabled, in
    // which case the wrapper from an earlier attach is returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt's factory create the view models it knows and falls back to the superclass factory
    // for the rest.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a component-aware wrapper lets views inflated by this fragment
    // reach the fragment component through their context.
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }
}
