/*
 * Dagger factory that produces the ChatViewConfig by combining the IsolatedChatConfig bound into
 * the chat component with the SyriRaFeatures set; it reads both providers on every get().
 */
package com.yandex.messaging.isolated;

import com.yandex.messaging.internal.view.timeline.ChatViewConfig;

import app.messaging.core.SyriRaFeatures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatConfigFactory implements Factory<ChatViewConfig> {
    private final Provider<IsolatedChatConfig> configProvider;
    private final Provider<SyriRaFeatures> sessionProvider;

    private ChatConfigFactory(Provider<IsolatedChatConfig> configProvider, Provider<SyriRaFeatures> sessionProvider) {
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ChatConfigFactory create(Provider<IsolatedChatConfig> provider, Provider<SyriRaFeatures> provider2) {
        return new ChatConfigFactory(provider, provider2);
    }

    /**
     * A null from provideChatViewConfig is turned into a NullPointerException, so a call that
     * returns normally always yields a config.
     */
    public static ChatViewConfig provideChatConfig(IsolatedChatConfig config, SyriRaFeatures features) {
        return Preconditions.checkNotNullFromProvides(IsolatedModule2.INSTANCE.provideChatViewConfig(config, features));
    }

    @Override
    public ChatViewConfig get() {
        // Resolves the config before the features, in the parameter order of provideChatConfig.
        return provideChatConfig(this.configProvider.get(), this.sessionProvider.get());
    }
}
