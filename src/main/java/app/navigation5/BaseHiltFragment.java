/*
 * Adds Hilt field injection to a container fragment: attaching builds a wrapped context and
 * injects through the generated FragmentInjector entry point once per instance. The same wrapped
 * context backs getContext and the layout inflater, and the view-model factory is wrapped, so
 * views and view models get their dependencies from this fragment's single component.
 */
package app.navigation5;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.ui.fragment.ContainerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment extends ContainerFragment implements GeneratedComponentManagerHolder {

    /**
     * Guards the one-time creation in componentManager; the volatile field lets the unlocked first
     * check see a fully built manager.
     */
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager cachedComponentManager;
    /**
     * Read once, when the wrapper is built; decides whether getContext may keep returning the
     * wrapper after the base context is gone.
     */
    private boolean contextFixDisabled;

    private ContextWrapper contextWrapper;
    /**
     * Set before injecting, so repeated onAttach calls inject only the first time.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is set before the wrapper is built
        // from it.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper kept from an earlier attach must belong to this same activity; re-attaching to
        // another activity fails here instead of injecting stale dependencies.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContextWrapper();
        injectOnce();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager for this instance. It should be unique for each Fragment
     * instance.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            // The component is cast to the generated entry point and this instance is passed as
            // RootScreenFragment, so subclasses are expected to be that type.
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            fragmentInjector.inject(UnsafeCasts.<RootScreenFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Nullable
    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment reports no context, like the base class; with
        // it disabled, the earlier wrapper is still returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models are built from this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a Hilt context wrapper so that views inflated by this
        // fragment can be injected from its component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
