/*
 * Base dialog fragment that attaches a Hilt fragment component and injects
 * BookContentDialogFragment on attach. Each onAttach overload builds a context wrapper once and
 * then injects once. componentManager creates the manager lazily under a lock. getContext, the
 * layout inflater and the default view-model factory all go through Hilt's fragment wrappers.
 */
package com.lanvivan.app;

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

public abstract class BaseSupportComponentFragment extends androidx.fragment.app.DialogFragment implements GeneratedComponentManagerHolder {
	private ContextWrapper contextWrapper;
	/**
	 * Taken from the host context together with the wrapper; when it is false, a detached fragment
	 * reports a null context.
	 */
	private boolean disableGetContextFix;
	/**
	 * Volatile because componentManager reads it outside the lock in its double-checked creation.
	 */
	private volatile FragmentComponentManager componentManagerInstance;
	private final Object lock = new Object();
	/**
	 * Prevents a second injection if onAttach runs again on the same instance.
	 */
	private boolean injected = false;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		injectFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper cw = contextWrapper;
		// Reattaching to a different activity fails with IllegalStateException, while the first
		// attach (null wrapper) always passes.
		Preconditions.checkState(
				cw == null || FragmentComponentManager.findActivity(cw) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained."
		);
		ensureContextWrapper();
		injectFragment();
	}

	/**
	 * The constructor is package-private, so only classes in this package can extend this base.
	 */
	BaseSupportComponentFragment() {}

	private void ensureContextWrapper() {
		if (contextWrapper == null) {
			// Calls super.getContext, since the overridden getContext would re-enter this method
			// before the wrapper exists.
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final FragmentComponentManager componentManager() {
		if (componentManagerInstance == null) {
			// Double-checked locking: at most one manager is created even if two threads call this
			// at the same time.
			synchronized (lock) {
				if (componentManagerInstance == null) {
					componentManagerInstance = createComponentManager();
				}
			}
		}
		return componentManagerInstance;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void injectFragment() {
		if (!injected) {
			injected = true;
			((InjectableFragmentEntryPoint) generatedComponent()).inject((BookContentDialogFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// A detached fragment has no context unless the get-context fix is disabled.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hands the platform default factory to Hilt, which returns the factory used for view
		// models requested without one.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Clones the inflater with a wrapper bound to this fragment so that inflated views can
		// find its component.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}
}
