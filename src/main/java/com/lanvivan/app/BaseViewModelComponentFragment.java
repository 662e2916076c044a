/*
 * Base fragment that gives an analytics-aware state fragment a Hilt fragment component and injects
 * TitleListFragment when attached. Attachment builds the context wrapper once, checks that the
 * activity has not changed, and injects once. The component manager is created lazily under a
 * lock. Contexts, inflaters and the default view-model factory handed out afterwards are wrapped
 * so that lookups reach this fragment's component.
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

public abstract class BaseViewModelComponentFragment<VM extends StateViewModel<?, ?>, VS, EV extends StateViewModel.UiEvent > extends AnalyticsFragment<VM, VS,EV> implements GeneratedComponentManagerHolder {
	/**
	 * Created on the first attach and reused afterwards; getContext exposes it in place of the raw
	 * host context.
	 */
	private ContextWrapper contextWrapper;
	/**
	 * Set with the wrapper; when it is false, getContext returns null once the fragment is
	 * detached.
	 */
	private boolean disableGetContextFix;
	/**
	 * Volatile so that threads skipping the lock in componentManager see a fully constructed
	 * manager.
	 */
	private volatile FragmentComponentManager componentManagerInstance;
	private final Object lock = new Object();
	/**
	 * Makes injection idempotent across repeated onAttach calls on one instance.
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
		// Retained fragments are rejected: a second attach must come from the activity already
		// held by the wrapper, otherwise IllegalStateException is thrown.
		Preconditions.checkState(
				cw == null || FragmentComponentManager.findActivity(cw) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained."
		);
		ensureContextWrapper();
		injectFragment();
	}

	private void ensureContextWrapper() {
		// Uses super.getContext because this class's getContext calls this method and would
		// recurse.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final FragmentComponentManager componentManager() {
		if (componentManagerInstance == null) {
			// Second null check inside the lock, so that concurrent first calls create only one
			// manager.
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
			// The cast to TitleListFragment means the fragment must actually be a
			// TitleListFragment for its fields to be injected.
			injected = true;
			((TitleListFragmentEntryPoint) generatedComponent()).injectTitleListFragment((TitleListFragment) UnsafeCasts.unsafeCast(this));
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
		// Covers calls to getContext that arrive before onAttach has built the wrapper.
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
		// Inflated views receive a fragment-bound context, so view-level injection resolves
		// against this fragment.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}
}
