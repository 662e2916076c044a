package com.lanvivan.reader.book.search;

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

public abstract class SearchFragmentBase extends FragmentBase implements GeneratedComponentManagerHolder {

    // ContextWrapper for the component manager.
    private ContextWrapper contextWrapper;

    private boolean contextFixDisabled;

    // The lazily-created ComponentManager for this Fragment. 
    private volatile FragmentComponentManager componentManagerInstance;

    // Lock used to guard the ComponentManager. 
    private final Object componentManagerLock = new java.lang.Object();

    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      createContextWrapperIfNeeded();
      injectFragment();
    }

    /**
     * The Activity overload is also called by the framework, so injection must tolerate both entry
     * points.
     */
    @Override
    public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = contextWrapper;
      // A second attach to a different activity would leave the wrapper bound to the old one; only
      // a matching or first attach passes.
      Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

      createContextWrapperIfNeeded();
      injectFragment();
    }

    private void createContextWrapperIfNeeded() {
      if (contextWrapper == null) {
        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
    }

    /**
     * Returns the component manager for this fragment.
     */
    @Override
    public final FragmentComponentManager componentManager() {
      // Double-checked locking; the field is volatile so a thread outside the lock never sees a
      // half-built manager.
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
     * Creates the component manager. This method can be overridden if different behavior is needed, but
     * for most injection use cases {@link #componentManager()} should be used to retrieve the component manager.
     */
    protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
    }

    /**
     * Inject the Fragment if it has not already been injected. This method is a no-op if it is
     * called after the first time.
     */
    protected void injectFragment() {
      // The flag is set before injecting so a re-entrant call from the second onAttach overload
      // does nothing.
      if (!injected) {
        injected = true;
          ((SearchFragmentInjector) generatedComponent()).injectSearchFragment(UnsafeCasts.unsafeCast(this));
      }
    }

    @Override
    public final Object generatedComponent() {
      return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
      // After detach the base context is null; unless the fix is disabled, return null rather than
      // a stale wrapper.
      if (super.getContext() == null && !contextFixDisabled) {
        return null;
      }
      // The fix-disabled path still builds a wrapper, so callers may receive a context after
      // detach.
      createContextWrapperIfNeeded();
      return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(
          this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get a context wrapper tied to this fragment so views can reach
      // fragment-scoped bindings.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }
}
