/*
 * Application base that owns the app-wide Dagger component and injects the Lanvivan application
 * early in onCreate. A component manager wraps a supplier that builds the component with this
 * application as its context module. injectApplication reads the component through
 * generatedComponent and injects the application once.
 */
package com.lanvivan.app;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LanvivanApplicationBase extends BaseApplication implements GeneratedComponentManagerHolder {
	private boolean injected = false;

	/**
	 * The supplier only describes how to build the component; the manager calls it when the
	 * component is first requested.
	 */
	private final ApplicationComponentManager componentManagerHolder =
			new ApplicationComponentManager(new ComponentSupplier() {

				@Override
				public Object get() {
					return DaggerLanvivanComponent.builder().applicationContextModule(new ApplicationContextModule(LanvivanApplicationBase.this)).build();
				}
			});

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public void onCreate() {
		// Injection runs before super.onCreate so that BaseApplication.onCreate already sees the
		// injected fields.
		injectApplication();
		super.onCreate();
	}

	@Override
	public final ApplicationComponentManager componentManager() {
		return componentManagerHolder;
	}

	protected void injectApplication() {
		// The flag prevents double injection, and the unchecked cast requires the running
		// application to be Lanvivan.
		if (!injected) {
			injected = true;
			((LanvivanEntryPoint) generatedComponent()).inject((Lanvivan) UnsafeCasts.unsafeCast(this));
		}
	}
}
