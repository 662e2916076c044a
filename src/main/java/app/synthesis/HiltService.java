/*
 * Base service that creates its Hilt component manager lazily and injects dependencies into itself
 * during onCreate. The first call to componentManager builds the manager, and later calls reuse
 * it. injectOnce asks the generated component for the ServiceInjector entry point and passes the
 * service to inject.
 */
package app.synthesis;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.session.Y4_2;

import com.lanvivan.reader.book.feature.synthesis.service.SynthesisService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltService extends Y4_2 implements GeneratedComponentManagerHolder {
    /**
     * Private monitor used only to guard creation of the manager.
     */
    private final Object lock = new Object();
    /**
     * Volatile so that a thread skipping the lock still sees a fully assigned manager.
     */
    @Nullable
    private volatile ServiceComponentManager manager;
    /**
     * Guards against injecting twice if onCreate or injectOnce runs again.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @NonNull
    public final ServiceComponentManager componentManager() {
        // Double-checked locking: only the first caller pays for synchronization, and the second
        // null check stops two threads from each creating a manager.
        if (this.manager == null) {
            synchronized (this.lock) {
                if (this.manager == null) {
                    this.manager = createComponentManager();
                }
            }
        }
        return this.manager;
    }

    /**
     * Overridable hook for supplying a different manager; componentManager calls it at most once.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    // Injects the service's members the first time only.
    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((ServiceInjector) generatedComponent()).inject((SynthesisService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        injectOnce();
        super.onCreate();
    }
}
