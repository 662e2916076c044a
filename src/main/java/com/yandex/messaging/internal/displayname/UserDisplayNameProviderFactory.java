/*
 * Dagger factory for UserDisplayNameProvider. get() resolves the context, the avatar drawable
 * provider and the square avatar experiment right away. It wraps the user info, personal info and
 * name resolver providers in DoubleCheck.lazy, so those are fetched only when the provider first
 * uses them and then reused by it. Every get() call builds a separate provider with its own
 * controller caches.
 */
package com.yandex.messaging.internal.displayname;

import android.content.Context;


import com.yandex.messaging.internal.GetPersonalInfoUseCase;
import com.yandex.messaging.internal.UserInfoFlowUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.config.parsing.SquareAvatarsExperiment;

import app.di.factory.UserNameResolver;

public final class UserDisplayNameProviderFactory implements Factory<UserDisplayNameProvider> {
    private final Provider<Context> contextProvider;

    private final Provider<UserInfoFlowUseCase> chatsProvider;

    private final Provider<GetPersonalInfoUseCase> storageProvider;

    private final Provider<UserNameResolver> nameResolverProvider;

    private final Provider<app.di.avatar.AvatarDrawableProvider> imageLoaderProvider;

    private final Provider<SquareAvatarsExperiment> featureTogglesProvider;

    /**
     * Keeps all six providers unresolved until get().
     */
    private UserDisplayNameProviderFactory(Provider<Context> contextProvider,
            Provider<UserInfoFlowUseCase> chatsProvider,
            Provider<GetPersonalInfoUseCase> storageProvider,
            Provider<UserNameResolver> nameResolverProvider,
            Provider<app.di.avatar.AvatarDrawableProvider> imageLoaderProvider,
            Provider<SquareAvatarsExperiment> featureTogglesProvider) {
        this.contextProvider = contextProvider;
        this.chatsProvider = chatsProvider;
        this.storageProvider = storageProvider;
        this.nameResolverProvider = nameResolverProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.featureTogglesProvider = featureTogglesProvider;
    }

    @Override
    public UserDisplayNameProvider get() {
        // The provider's constructor runs ThreadUtils.requireMainThread, so get() is subject to
        // that same check.
        return newInstance(contextProvider.get(), DoubleCheck.lazy(chatsProvider), DoubleCheck.lazy(storageProvider), DoubleCheck.lazy(nameResolverProvider), imageLoaderProvider.get(), featureTogglesProvider.get());
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory.
     */
    public static UserDisplayNameProviderFactory create(Provider<Context> contextProvider,
            Provider<UserInfoFlowUseCase> chatsProvider,
            Provider<GetPersonalInfoUseCase> storageProvider,
            Provider<UserNameResolver> nameResolverProvider,
            Provider<app.di.avatar.AvatarDrawableProvider> imageLoaderProvider,
            Provider<SquareAvatarsExperiment> featureTogglesProvider) {
        return new UserDisplayNameProviderFactory(contextProvider, chatsProvider, storageProvider, nameResolverProvider, imageLoaderProvider, featureTogglesProvider);
    }

    /**
     * Takes ready Lazy values, which lets callers control when the three deferred dependencies are
     * created.
     */
    public static UserDisplayNameProvider newInstance(Context context,
            Lazy<UserInfoFlowUseCase> chatsLazy, Lazy<GetPersonalInfoUseCase> storageLazy,
            Lazy<UserNameResolver> nameResolverLazy,
            app.di.avatar.AvatarDrawableProvider imageLoader,
            SquareAvatarsExperiment squareAvatarsExperiment) {
        // No checks here; values pass through in constructor order.
        return new UserDisplayNameProvider(context, chatsLazy, storageLazy, nameResolverLazy, imageLoader, squareAvatarsExperiment);
    }
}
