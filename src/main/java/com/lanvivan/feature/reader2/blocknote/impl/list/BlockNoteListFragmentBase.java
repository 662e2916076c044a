/*
 * Adds Dagger Hilt injection to a ViewModelFragment. When the fragment attaches, it wraps the host
 * context and then injects the fragment's members once through the fragment component. The
 * component manager is built lazily under a lock and shared by generatedComponent() and
 * injectMembers(). getContext() and onGetLayoutInflater() hand out contexts wrapped with this
 * fragment, so lookups and inflated views resolve through its component. The default ViewModel
 * factory is routed through Hilt's fragment factory.
 */
package com.lanvivan.feature.reader2.blocknote.impl.list;

import app.di.ViewModelFragment;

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

abstract class BlockNoteListFragmentBase extends ViewModelFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once, by the first onAttach or getContext call, and reused after that.
     */
    private ContextWrapper contextWrapper;

    /**
     * Captured together with the wrapper. When it is false, getContext returns null once the
     * framework context is gone.
     */
    private boolean fragmentGetContextFixDisabled;

    /**
     * Both onAttach overloads can run for one attach, so this flag keeps injection to a single
     * pass.
     */
    private boolean injected = false;

    /**
     * Volatile so the unlocked first check in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager cachedComponentManager;

    private final Object componentLock = new Object();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before injection, so getContext already returns it while members
        // are injected.
        ensureContextWrapper();
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a re-attach whose activity differs from the one already held in the wrapper,
        // because the wrapper is never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectMembers();
    }

    /**
     * Does nothing after its first successful run, so a later host context is never picked up.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: only the first caller builds the manager, and later callers skip
        // the lock.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Overridable hook that componentManager calls at most once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before the injector runs, so a nested call cannot inject a second time. The
     * cast assumes this object is a BlocknoteListFragment.
     */
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            ((BlockNoteListFragmentInjector) generatedComponent()).injectFragment(
                    UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Once the framework context is null, returns null unless the fix flag is disabled. In
        // that case the old wrapper is still returned.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models that Hilt knows about are built by Hilt, and
        // the rest fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this,
              super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a fragment-bound wrapper, so views inflated from it see this
        // fragment's context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
