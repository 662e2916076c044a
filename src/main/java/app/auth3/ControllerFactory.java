/*
 * Dagger factory that builds a MessengerAwaiter around a UserComponentScheduler. get pulls the
 * scheduler from the stored provider on each call and hands it to newInstance, so every call
 * yields a new MessengerAwaiter. newInstance can be used directly when a scheduler is already at
 * hand.
 */
package app.auth3;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ControllerFactory implements Factory<MessengerAwaiter> {
    private final Provider<UserComponentScheduler> provider;

    private ControllerFactory(Provider<UserComponentScheduler> provider) {
        this.provider = provider;
    }

    public static ControllerFactory create(Provider<UserComponentScheduler> provider) {
        return new ControllerFactory(provider);
    }

    public static MessengerAwaiter newInstance(UserComponentScheduler delegate) {
        return new MessengerAwaiter(delegate);
    }

    @Override
    public MessengerAwaiter get() {
        return ControllerFactory.newInstance(this.provider.get());
    }
}
