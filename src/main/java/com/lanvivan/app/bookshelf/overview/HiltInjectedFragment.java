/*
 * Binds a Hilt fragment component to the fragment and injects it once as a BookshelfFragment.
 * Either onAttach overload first builds a context wrapper, then injects through the component
 * manager. That manager is created lazily under a lock and shared by injection and
 * generatedComponent. getContext, the layout inflater and the default view model factory all route
 * through Hilt. Attaching again to a different activity fails a state check.
 */
package com.lanvivan.app.bookshelf.overview;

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

/**
 * Base fragment that holds the Hilt fragment component and injects {@link BookshelfFragment} on attach.
 */
public abstract class HiltInjectedFragment<VM extends StateViewModel<?, ?>, VS extends StateViewModel.UiState, EV extends StateViewModel.UiEvent> extends ViewModelFragment<VM, VS, EV> implements GeneratedComponentManagerHolder {
    /**
     * Read once, when the wrapper is built; it decides whether getContext returns null after the
     * fragment loses its host context.
     */
    private boolean contextFixDisabled;
    /**
     * Built on the first attach and kept from then on; it also records which activity the fragment
     * first attached to.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked read in componentManager sees only a fully built manager.
     */
    private volatile FragmentComponentManager cachedComponentManager = null;
    private final Object componentManagerLock = new Object();
    /**
     * Set before inject runs, so a later attach or the other onAttach overload skips injection.
     */
    private boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // super runs first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        // Stays true on the first attach or a re-attach to the same activity; with a wrapper tied
        // to activity A and a new activity B it becomes false, and checkState throws.
        boolean z = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    /**
     * Only the first call builds the wrapper, and it relies on super.onAttach having already run.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // Double-checked locking means createComponentManager runs at most once per fragment.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The component must implement BookshelfFragmentInjector and the instance must be a
     * BookshelfFragment, or the casts throw ClassCastException.
     */
    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((BookshelfFragmentInjector) generatedComponent()).inject((BookshelfFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // When detached with the fix on, this returns null; with the fix disabled, an existing
        // wrapper is returned even after detach.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the default factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapper gives inflated views the fragment's component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
