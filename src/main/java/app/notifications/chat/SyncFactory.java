/*
 * Builds a StateFlow for Dagger from a TimeProvider. Each get() resolves the provider and passes
 * it through provideSync to a new StateFlow, which StorageFactory in turn takes as an input.
 */
package app.notifications.chat;

import app.common.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncFactory implements Factory<StateFlow> {
    private final Provider<TimeProvider> timeProvider;

    private SyncFactory(Provider<TimeProvider> timeProvider) {
        this.timeProvider = timeProvider;
    }

    public static SyncFactory create(Provider<TimeProvider> timeProvider) {
        return new SyncFactory(timeProvider);
    }

    public static StateFlow provideSync(TimeProvider timeProvider) {
        return new StateFlow(timeProvider);
    }

    @Override
    public StateFlow get() {
        return provideSync(timeProvider.get());
    }
}
