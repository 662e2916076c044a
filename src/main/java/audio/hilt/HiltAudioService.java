/*
 * Base media browser service that lazily builds a Hilt service component manager and uses its
 * component to inject members into the Audio2Service instance. onCreate injects before calling the
 * superclass, so the injected fields are ready for the rest of startup.
 */
package audio.hilt;

import androidx.media.MediaBrowserServiceCompat;

import com.lanvivan.app.audio2.service.Audio2Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 *  Base service that holds a Hilt component manager and injects {@link Audio2Service} on create
 */
public abstract class HiltAudioService  extends MediaBrowserServiceCompat implements GeneratedComponentManagerHolder {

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
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the second check inside the lock stops two threads from each creating a
        // manager.
        if (serviceComponentManager == null) {

            // lock the object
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
        // The flag is set before injecting, so later calls skip injection. The cast requires this
        // instance to actually be an Audio2Service.
        if (!this.injected) {
            this.injected = true;
            ((AudioServiceEntryPoint) generatedComponent()).inject(
                    (Audio2Service) UnsafeCasts.unsafeCast(this)
            );
        }

    }


}
