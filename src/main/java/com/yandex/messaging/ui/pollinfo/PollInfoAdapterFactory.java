/*
 * Assembles a PollInfoAdapter from an avatar loader, a scope provider, a poll option router, the
 * poll arguments and a user name resolver. create only keeps the five Providers, and nothing is
 * resolved until get. get fetches each value and passes the values through newInstance to the
 * adapter constructor, so each call yields a new adapter.
 */
package com.yandex.messaging.ui.pollinfo;

import app.di.factory.UserNameResolver;
import app.factories.ScopeProvider;
import app.poll.PollOptionInfoRouter;

import com.yandex.messaging.internal.avatar.AvatarLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PollInfoAdapterFactory implements Factory<PollInfoAdapter> {
    private final Provider<ScopeProvider> scopeProviderProvider;
    private final Provider<AvatarLoader> avatarLoaderProvider;
    private final Provider<PollOptionInfoRouter> pollOptionInfoRouterProvider;
    /**
     * comicIdMapperProvider delivers PollInfoArguments, the type PollInfoComponent binds through
     * setPollInfoArgs. The router type likewise matches setPollInfoDependencies.
     */
    private final Provider<PollInfoArguments> comicIdMapperProvider;
    private final Provider<UserNameResolver> userNameResolverProvider;

    /**
     * The parameters arrive in a different order from the field declarations, but each one is
     * stored in the field of its own type. get follows the newInstance order, not the field order.
     */
    private PollInfoAdapterFactory(Provider<AvatarLoader> avatarLoader, Provider<ScopeProvider> scopeProvider, Provider<PollOptionInfoRouter> pollOptionInfoRouter, Provider<PollInfoArguments> comicIdMapper, Provider<UserNameResolver> userNameResolver) {
        this.avatarLoaderProvider = avatarLoader;
        this.scopeProviderProvider = scopeProvider;
        this.pollOptionInfoRouterProvider = pollOptionInfoRouter;
        this.comicIdMapperProvider = comicIdMapper;
        this.userNameResolverProvider = userNameResolver;
    }

    public static PollInfoAdapterFactory create(Provider<AvatarLoader> avatarLoader, Provider<ScopeProvider> scopeProvider, Provider<PollOptionInfoRouter> pollOptionInfoRouter, Provider<PollInfoArguments> comicIdMapper, Provider<UserNameResolver> userNameResolver) {
        return new PollInfoAdapterFactory(avatarLoader, scopeProvider, pollOptionInfoRouter, comicIdMapper, userNameResolver);
    }

    public static PollInfoAdapter newInstance(AvatarLoader avatarLoader, ScopeProvider scopeProvider, PollOptionInfoRouter pollOptionInfoRouter, PollInfoArguments comicIdMapper, UserNameResolver userNameResolver) {
        return new PollInfoAdapter(avatarLoader, scopeProvider, pollOptionInfoRouter, comicIdMapper, userNameResolver);
    }

    @Override // javax.inject.Provider
    public PollInfoAdapter get() {
        return newInstance(this.avatarLoaderProvider.get(), this.scopeProviderProvider.get(), this.pollOptionInfoRouterProvider.get(), this.comicIdMapperProvider.get(), this.userNameResolverProvider.get());
    }
}
