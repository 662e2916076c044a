/*
 * Dagger factory that builds an IsolatedRouter with its constructor rather than through a module
 * method, so the result gets no not-null check. It holds five providers (share-target filter,
 * fragment, navigation delegate, external URI handler and SDK features) and resolves all of them
 * on every get().
 */
package com.yandex.messaging.isolated;

import androidx.fragment.app.Fragment;

import com.yandex.messaging.sdk.SdkFeatures;
import com.yandex.messaging.sdk.ShareTargetFilter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSessionCreator implements Factory<IsolatedRouter> {
    private final Provider<IsolatedRouter.NavigationDelegate> builderProvider;
    private final Provider<ExternalUriHandler> dependenciesProvider;
    private final Provider<Fragment> fragmentProvider;
    private final Provider<SdkFeatures> settingsProvider;
    private final Provider<ShareTargetFilter> sdkProvider;

    /**
     * The fields are declared in a different order, but create(), this constructor and
     * provideChatSessionCreator all take the same argument order: filter, fragment, delegate, URI
     * handler, features.
     */
    private ChatSessionCreator(Provider<ShareTargetFilter> sdkProvider, Provider<Fragment> fragmentProvider, Provider<IsolatedRouter.NavigationDelegate> builderProvider, Provider<ExternalUriHandler> dependenciesProvider, Provider<SdkFeatures> settingsProvider) {
        this.sdkProvider = sdkProvider;
        this.fragmentProvider = fragmentProvider;
        this.builderProvider = builderProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ChatSessionCreator create(Provider<ShareTargetFilter> provider, Provider<Fragment> provider2, Provider<IsolatedRouter.NavigationDelegate> provider3, Provider<ExternalUriHandler> provider4, Provider<SdkFeatures> provider5) {
        return new ChatSessionCreator(provider, provider2, provider3, provider4, provider5);
    }

    public static IsolatedRouter provideChatSessionCreator(ShareTargetFilter sdkFlag, Fragment fragment, IsolatedRouter.NavigationDelegate builder, ExternalUriHandler dependencies, SdkFeatures settings) {
        // Each call constructs a separate IsolatedRouter, so two get() calls yield two distinct
        // routers.
        return new IsolatedRouter(sdkFlag, fragment, builder, dependencies, settings);
    }

    @Override
    public IsolatedRouter get() {
        return provideChatSessionCreator(this.sdkProvider.get(), this.fragmentProvider.get(), this.builderProvider.get(), this.dependenciesProvider.get(), this.settingsProvider.get());
    }
}
