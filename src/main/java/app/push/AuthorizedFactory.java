/*
 * Dagger factory that builds a new CloudMessageActionsHandler on every get() call. It passes the
 * handler the CloudNotificationsController resolved from its single provider.
 */
package app.push;

import com.yandex.messaging.internal.authorized.CloudNotificationsController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizedFactory implements Factory {
    private final Provider provider;

    private AuthorizedFactory(Provider provider) {
        this.provider = provider;
    }

    public static AuthorizedFactory create(Provider provider) {
        return new AuthorizedFactory(provider);
    }

    public static CloudMessageActionsHandler newInstance(CloudNotificationsController cloudNotificationsController) {
        return new CloudMessageActionsHandler(cloudNotificationsController);
    }

    @Override
    public CloudMessageActionsHandler get() {
        // The cast throws ClassCastException if the provider yields a different type.
        return newInstance((CloudNotificationsController) this.provider.get());
    }
}
