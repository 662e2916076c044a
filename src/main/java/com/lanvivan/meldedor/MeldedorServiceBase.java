/*
 * Gives MeldedorService its Hilt injection. The component manager is built on first use, and only
 * once. onCreate injects the service's fields through MeldedorServiceEntryPoint before the
 * superclass onCreate runs, so the fields are set by the time a subclass's super.onCreate call
 * returns.
 */
package com.lanvivan.meldedor;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base service that holds a Hilt component manager and injects {@link MeldedorService} on create.
 */
public abstract class MeldedorServiceBase extends Service implements GeneratedComponentManagerHolder {

    private volatile ServiceComponentManager serviceComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void onCreate() {
        this.injectIfNecessary();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field and componentLock let concurrent first
        // callers build only one manager.
        if (serviceComponentManager == null) {
            synchronized (componentLock) {
                if (serviceComponentManager == null) {
                    serviceComponentManager = this.createComponentManager();
                }
            }
        }
        return serviceComponentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectIfNecessary() {
        // The flag turns later calls into no-ops, so a repeat call does not inject again.
        if (!this.injected) {
            this.injected = true;
            ((MeldedorServiceEntryPoint) generatedComponent()).injectMeldedorService(
                    (MeldedorService) UnsafeCasts.unsafeCast(this)
            );
        }
    }
}
