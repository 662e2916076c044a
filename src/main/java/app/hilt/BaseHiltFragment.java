/*
 * Hooks a Compose fragment into Hilt. On attach, it wraps the host context once and then injects
 * the fragment once, through the component of a FragmentComponentManager that is created lazily.
 * getContext and onGetLayoutInflater both return wrapped contexts, so later lookups and inflated
 * views resolve against this fragment's component. ensureContextWrapper must run before
 * injectOnce. contextWrapper and contextFixDisabled are set during attach and read later by
 * getContext.
 */
package app.hilt;

import app.ui.fragment.BaseComposeFragment;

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

public abstract class BaseHiltFragment extends BaseComposeFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in componentManager sees a fully built manager that
     * another thread published.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object lock = new Object();
    /**
     * Both onAttach overloads can run for a single attach, so this flag stops a second injection.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check if this ContextWrapper is still valid once onAttach(Activity) is called
        boolean valid = contextWrapper == null ||
                FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(valid,
                "onAttach called multiple times with different Context! Hilt Fragments should not be" +
                        " retained.");
        ensureContextWrapper();
        injectOnce();
    }

    // Ensures that the fragment's context will never be null when generating the
    // ContextWrapper and dependency injection.
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built only while the field is null, so later calls reuse the wrapper around the
            // first attached context.
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: only the first caller pays for the lock, and
        // createComponentManager runs at most once.
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Creates the component manager. Override to return a custom {@link FragmentComponentManager}
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // Set before the call, so a repeated call skips injection even if it runs during
            // inject. The component must implement FragmentEntryPoint or the cast throws
            // ClassCastException.
            injected = true;
            ((FragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private ContextWrapper contextWrapper;
    private boolean contextFixDisabled;

    /**
     * The {@link Context} the fragment is associated with.
     */
    @Override
    public Context getContext() {
        // Returns null while detached. If the fix is disabled, execution falls through and a
        // wrapper built earlier is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper around the inflater itself, so views inflated for
        // this fragment see its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
