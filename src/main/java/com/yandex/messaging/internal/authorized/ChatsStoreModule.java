/*
 * Supplies ChatIdUtils by passing the current UserCredentials2 to
 * AuthorizedModule.ProvidersCompanion.provideCredentials.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.internal.ChatIdUtils;
import com.yandex.messaging.internal.UserCredentials2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatsStoreModule implements Factory {
    private final Provider userCredentialsProvider;

    private ChatsStoreModule(Provider provider) {
        this.userCredentialsProvider = provider;
    }

    public static ChatsStoreModule create(Provider provider) {
        return new ChatsStoreModule(provider);
    }

    public static ChatIdUtils newInstance(UserCredentials2 userCredentials2) {
        // checkNotNullFromProvides throws NullPointerException if the provides method returns
        // null. A missing value fails here rather than later at the point of use.
        return Preconditions.checkNotNullFromProvides(AuthorizedModule.ProvidersCompanion.provideCredentials(userCredentials2));
    }

    @Override
    public ChatIdUtils get() {
        return newInstance((UserCredentials2) this.userCredentialsProvider.get());
    }
}
