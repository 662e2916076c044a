/*
 * Base fragment that connects an analytics-aware state fragment to a Hilt fragment component and
 * injects AudiobookListFragment on attach. Both onAttach overloads first build a context wrapper
 * tied to this fragment and then inject once. componentManager creates the
 * FragmentComponentManager lazily, and generatedComponent reads from it. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups made through them reach this
 * fragment's component.
 */
package com.lanvivan.app;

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

import app.di.AnalyticsFragment;

public abstract class BaseComponentFragment<VM extends StateViewModel<?, ?>, VS, EV extends StateViewModel.UiEvent> extends AnalyticsFragment<VM,VS,EV> implements GeneratedComponentManagerHolder {
	/**
	 * Built on the first attach and kept afterwards; getContext returns this wrapper in place of
	 * the host context.
	 */
	private ContextWrapper contextWrapper;
	/**
	 * Read from the host context when the wrapper is built; while it is false, getContext returns
	 * null after detach.
	 */
	private boolean disableGetContextFix;
	/**
	 * Volatile so that the double-checked creation in componentManager publishes a fully built
	 * manager to other threads.
	 */
	private volatile FragmentComponentManager componentManagerInstance;
	private final Object lock = new Object();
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
		// If a wrapper already exists, its activity must be the one now attaching, otherwise
		// checkState throws IllegalStateException.
		Preconditions.checkState(
				cw == null || FragmentComponentManager.findActivity(cw) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained."
		);
		ensureContextWrapper();
		injectFragment();
	}

	private void ensureContextWrapper() {
		// Only the first call builds the wrapper. It uses super.getContext because the overridden
		// getContext calls back into this method.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final FragmentComponentManager componentManager() {
		// The outer check skips locking once the manager exists. The inner check stops two racing
		// threads from each creating one.
		if (componentManagerInstance == null) {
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
		// The unchecked cast means the runtime instance must be an AudiobookListFragment for
		// injection to reach its fields.
		if (!injected) {
			injected = true;
			((AudiobookListFragmentEntryPoint) generatedComponent()).injectAudiobookListFragment((AudiobookListFragment) UnsafeCasts.unsafeCast(this));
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
		// Builds the wrapper here if getContext is reached before either onAttach has done so.
		ensureContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// The inflater is cloned with a fragment-bound wrapper so that views inflated here can
		// reach this fragment's component.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}
}
