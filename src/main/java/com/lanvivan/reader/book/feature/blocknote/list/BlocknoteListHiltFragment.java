/*
 * Hilt base for a view-model fragment, generic over its view model, UI state and event types.
 * onAttach wraps the host context, then inject obtains the lazily built component and passes this
 * fragment, cast to BlocknoteListFragment, to BlocknoteListFragmentEntryPoint. The wrapper, the
 * manager and the injected flag are each set once and never reset.
 */
package com.lanvivan.reader.book.feature.blocknote.list;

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

public abstract class BlocknoteListHiltFragment<
    VM extends StateViewModel<?, ?>, VS extends StateViewModel.UiState, EV extends StateViewModel.UiEvent>
    extends ViewModelFragment<VM, VS, EV>
    implements GeneratedComponentManagerHolder {

  // Context wrapper handed out by getContext().
  private ContextWrapper contextWrapper;

  /**
   * Captured with the wrapper; true means getContext() returns the wrapper even once the host
   * context is null.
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
    super.onAttach(context);
    ensureContextWrapper();

    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    // super.onAttach runs first so the wrapper is built from a non-null host context; if both
    // overloads run for one attach, the second pass is a no-op.
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // Only a first attach, or a reattach to the same activity, passes; a retained instance moved
    // to a new activity fails here.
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
    // Double-checked locking on a volatile field: at most one manager is created even if two
    // threads arrive while it is null.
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
    if (!injected) {
      // Set before injecting, so a re-entrant or repeated call returns without injecting twice.
      injected = true;
      BlocknoteListFragmentEntryPoint injector =
          (BlocknoteListFragmentEntryPoint) generatedComponent();
      injector.injectFragment(UnsafeCasts.<BlocknoteListFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When detached with the fix enabled, this returns null instead of a wrapper around the old
    // context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds the view models it has registered and passes other classes to the
    // default factory.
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
