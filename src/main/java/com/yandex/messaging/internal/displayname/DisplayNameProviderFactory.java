/*
 * Dagger factory for DisplayNameProvider, which serves chat display names and avatars. get()
 * resolves the context, the chat updates use case, the avatar drawable provider and the square
 * avatar experiment on every call, then builds a new DisplayNameProvider. Each call therefore
 * yields a separate instance with its own controller caches. The constructor is private, so
 * create() is the only way to obtain the factory.
 */
package com.yandex.messaging.internal.displayname;

import android.content.Context;


import com.yandex.messaging.internal.ChatUpdatesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.config.parsing.SquareAvatarsExperiment;

public final class DisplayNameProviderFactory implements Factory<DisplayNameProvider> {
    private final Provider<Context> contextProvider;

    private final Provider<ChatUpdatesUseCase> chatRepositoryProvider;

    private final Provider<app.di.avatar.AvatarDrawableProvider> imageLoaderProvider;

    private final Provider<SquareAvatarsExperiment> featureTogglesProvider;

    private DisplayNameProviderFactory(Provider<Context> contextProvider,
            Provider<ChatUpdatesUseCase> chatRepositoryProvider,
            Provider<app.di.avatar.AvatarDrawableProvider> imageLoaderProvider,
            Provider<SquareAvatarsExperiment> featureTogglesProvider) {
        this.contextProvider = contextProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.featureTogglesProvider = featureTogglesProvider;
    }

    @Override
    public DisplayNameProvider get() {
        // Two separate instances do not share controllers, so a chat subscribed through both would
        // load its avatar twice.
        return newInstance(contextProvider.get(), chatRepositoryProvider.get(), imageLoaderProvider.get(), featureTogglesProvider.get());
    }

    public static DisplayNameProviderFactory create(Provider<Context> contextProvider,
            Provider<ChatUpdatesUseCase> chatRepositoryProvider,
            Provider<app.di.avatar.AvatarDrawableProvider> imageLoaderProvider,
            Provider<SquareAvatarsExperiment> featureTogglesProvider) {
        return new DisplayNameProviderFactory(contextProvider, chatRepositoryProvider, imageLoaderProvider, featureTogglesProvider);
    }

    /**
     * Direct construction path for callers that already hold resolved values.
     */
    public static DisplayNameProvider newInstance(Context context, ChatUpdatesUseCase chatRepository,
            app.di.avatar.AvatarDrawableProvider imageLoader, SquareAvatarsExperiment squareAvatarsExperiment) {
        return new DisplayNameProvider(context, chatRepository, imageLoader, squareAvatarsExperiment);
    }
}
