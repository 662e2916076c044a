/*
 * Hilt base for SearchContainerFragment: it lazily creates a single component manager, replaces
 * the fragment's context and inflater context with a wrapper bound to it, and injects fields once
 * through DialogEntryPoint. Attach creates the wrapper first, then injects, which is where the
 * generated component is first requested; the wrapper is reused for the fragment's lifetime.
 */
package search.ui.fragment;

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

public abstract class BaseScreenFragment extends ContainerFragment implements GeneratedComponentManagerHolder {

    /**
     * Volatile so a manager published under the lock in componentManager is seen fully built by
     * unlocked readers.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    /**
     * Guards inject so attach paths that run more than once do not inject fields twice.
     */
    private boolean injected = false;

    private ContextWrapper contextWrapper;
    private boolean getContextFixDisabled;

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach since no wrapper exists yet; re-attaching to a different activity
        // than the wrapper's fails the check.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called "
                + "multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    /**
     * Only the first call builds the wrapper and reads the fix flag; both come from the base
     * context at that moment.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The unchecked cast assumes this instance is a SearchContainerFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            DialogEntryPoint orgChecksO = ((DialogEntryPoint) generatedComponent());
            DialogEntryPoint dialogEntryPoint = (orgChecksO);
            dialogEntryPoint.inject((SearchContainerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach the base context is null; returns null unless the fix is disabled, in which
        // case the kept wrapper is returned.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models with Hilt-provided dependencies can be built
        // for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
