/*
 * Dagger factory producing a LifecycleVisibilityTracker bound to the Lifecycle from its single
 * provider. create() captures the provider, and each get() builds a new tracker through
 * newInstance().
 */
package app.messaging.core;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LifecycleObserverFactory implements Factory<LifecycleVisibilityTracker> {
    private final Provider<Lifecycle> lifecycleProvider;

    private LifecycleObserverFactory(Provider<Lifecycle> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public static LifecycleObserverFactory create(Provider<Lifecycle> lifecycleProvider) {
        return new LifecycleObserverFactory(lifecycleProvider);
    }

    public static LifecycleVisibilityTracker newInstance(Lifecycle lifecycle) {
        return new LifecycleVisibilityTracker(lifecycle);
    }

    @Override
    public LifecycleVisibilityTracker get() {
        return newInstance(lifecycleProvider.get());
    }

}
