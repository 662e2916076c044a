/*
 * Supplies NetworkRequestConfig instances for dependency injection. The five providers given at
 * construction are read on each get(), cast to the constructor's parameter types and handed to
 * newInstance, which calls the NetworkRequestConfig constructor. Nothing is cached here, so every
 * get() builds a new config and asks each provider again.
 */
package com.yandex.passport.internal.network;

import com.yandex.passport.common.resources.ResourceProvider2;
import com.yandex.passport.internal.config.ClientConfig;
import com.yandex.passport.internal.config.template.ConfigTemplate;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.properties.PropertiesStateHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationFactory implements Factory {
    /**
     * The providers are untyped, so the casts in get() are the only type check; a provider that
     * returns another type fails there with ClassCastException.
     */
    private final Provider propertiesProvider;
    private final Provider configProvider;
    private final Provider flagsProvider;
    private final Provider resourcesProvider;
    private final Provider templateProvider;

    /**
     * Providers are matched by position to the properties, client config, flag resolver, resources
     * and template slots, the same order newInstance expects.
     */
    public ConfigurationFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.propertiesProvider = provider;
        this.configProvider = provider2;
        this.flagsProvider = provider3;
        this.resourcesProvider = provider4;
        this.templateProvider = provider5;
    }

    public static ConfigurationFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new ConfigurationFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static NetworkRequestConfig newInstance(PropertiesStateHolder propertiesStateHolder, ClientConfig clientConfig, ExperimentAwareFlagResolver experimentAwareFlagResolver, ResourceProvider2 resourceProvider2, ConfigTemplate configTemplate) {
        return new NetworkRequestConfig(propertiesStateHolder, clientConfig, experimentAwareFlagResolver, resourceProvider2, configTemplate);
    }

    @Override
    public NetworkRequestConfig get() {
        return newInstance((PropertiesStateHolder) propertiesProvider.get(), (ClientConfig) configProvider.get(), (ExperimentAwareFlagResolver) flagsProvider.get(), (ResourceProvider2) resourcesProvider.get(), (ConfigTemplate) templateProvider.get());
    }
}
