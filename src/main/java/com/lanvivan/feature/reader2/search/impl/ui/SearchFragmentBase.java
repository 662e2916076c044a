/*
 * Gives the search fragment Hilt injection: each onAttach overload builds a context wrapper once
 * and then injects the fragment through SearchFragmentInjector. The injector is taken from a
 * FragmentComponentManager that is created lazily on first use. getContext and onGetLayoutInflater
 * then hand out contexts wrapped around this fragment, and the default view-model factory is
 * routed through Hilt's fragment factory. The injected flag and the null checks make repeated
 * attach calls do the work only once.
 */
package com.lanvivan.feature.reader2.search.impl.ui;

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
import ui.bottomsheet.FragmentBase;

/**
 * Base class that injects {@link SearchFragment} when it is attached.
 */
abstract public class SearchFragmentBase extends FragmentBase
    implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;
  /**
   * Captured together with the wrapper and read by getContext; it stays false until the first
   * createContextWrapper call.
   */
  private boolean getContextFixDisabled;
  /**
   * Volatile so that, under the double-checked lock below, another thread never sees a manager
   * reference before the manager is fully built.
   */
  private volatile FragmentComponentManager cachedComponentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    createContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // If an earlier attach left a wrapper whose activity differs from this one, the check fails
    // with the given message instead of reusing the old wrapper.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    createContextWrapper();
    inject();
  }


  private void createContextWrapper() {
    // Only the first call builds the wrapper; later attaches and getContext calls reuse it, so it
    // stays tied to the first host context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      // Double-checked locking: the unlocked read avoids the lock once the manager is set, and the
      // second check inside stops two racing threads from each creating one.
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component
   * manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // The flag is set before injection, so both onAttach overloads firing for one attach inject
    // only once.
    if (!injected) {
      injected = true;
      ((SearchFragmentInjector) this.generatedComponent()).inject((SearchFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns the Hilt context wrapper instead of the raw host context
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    createContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Super's factory is passed in as the fallback delegate for the Hilt fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapper tied to this fragment means views it inflates see a
    // context wrapped around this fragment rather than the bare host context.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

}
