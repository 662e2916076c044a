/*
 * Gives the media session service a dependency component that is created lazily and only once, and
 * injects the service's fields in onCreate. The path runs from generatedComponent to
 * componentManager, which builds a ServiceComponentManager on first use. Then inject asks that
 * component to fill the fields of SynthesisService.
 */
package com.lanvivan.feature.reader2.synthesis.impl.service;

import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SynthesisServiceBase extends MediaSessionService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the fields are already set when the base
        // service starts up.
        inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // This is double-checked locking. The volatile field lets the unlocked read see a fully
        // built manager, and the second null check under the lock stops two threads from each
        // creating one.
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    /**
     * The flag makes repeated calls to inject do nothing. It is set before injecting, so an
     * injection that fails is not attempted again.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SynthesisServiceInjector) generatedComponent()).inject((SynthesisService) UnsafeCasts.unsafeCast(this));
        }
    }
}
