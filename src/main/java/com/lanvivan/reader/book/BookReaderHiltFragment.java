/*
 * Hilt base for a binding fragment: onAttach wraps the host context, then inject fetches the
 * lazily built component through componentManager and hands this fragment, cast to
 * BookReaderFragment, to ReaderFragmentInjector. The wrapper, the manager and the injected flag
 * are each set once and never reset.
 */
package com.lanvivan.reader.book;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.BindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BookReaderHiltFragment extends BindingFragment
    implements GeneratedComponentManagerHolder {

  // Context wrapper handed out by getContext().
  private ContextWrapper contextWrapper;

  /**
   * When true, getContext() keeps returning the wrapper after the host context is gone.
   */
  private boolean disableGetContextFix;

  // Manages the Hilt component of this Fragment.
  private volatile FragmentComponentManager fragmentComponentManager;

  // Guards the lazy creation of the component manager.
  private final Object componentManagerLock = new Object();

  // Whether the members of this Fragment have been injected.
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so super.getContext() is non-null when the wrapper is built; if
    // both onAttach overloads run for one attach, the second pass changes nothing.
    super.onAttach(context);
    ensureContextWrapper();

    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity; a fragment
    // reattached to a new activity, for example after a configuration change, fails here.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();

    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      disableGetContextFix =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check under the lock stops two threads from each creating one.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  /**
   * Creates the component manager. Subclasses may override this method.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the members of this Fragment; only the first call has an effect.
   */
  protected void inject() {
    // The flag is set before injecting, so a call that re-enters during injection, or a later
    // attach, does nothing.
    if (!injected) {
      injected = true;
      ReaderFragmentInjector injector = (ReaderFragmentInjector) generatedComponent();
      injector.injectReaderFragment(UnsafeCasts.<BookReaderFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach the host context is null, so unless the fix is disabled this returns null
    // rather than the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Views inflated by this Fragment get the Hilt context wrapper as their context.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }
}
