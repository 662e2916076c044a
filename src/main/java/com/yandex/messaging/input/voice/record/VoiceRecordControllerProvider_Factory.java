/*
 * Dagger factory that builds a VoiceRecordControllerProvider from a
 * VoiceRecordPluginDependencies.Builder drawn from its provider. The scope metadata records
 * ViewScope for the binding.
 */
package com.yandex.messaging.input.voice.record;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata({"com.yandex.messaging.ViewScope"})
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VoiceRecordControllerProvider_Factory implements Factory<VoiceRecordControllerProvider> {
    private final Provider<VoiceRecordPluginDependencies.Builder> dependenciesProvider;

    private VoiceRecordControllerProvider_Factory(
            Provider<VoiceRecordPluginDependencies.Builder> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    // Each call pulls a builder from the provider and constructs a new
    // VoiceRecordControllerProvider. Any reuse is left to the component's scoping.
    @Override
    public VoiceRecordControllerProvider get() {
        return newInstance(dependenciesProvider.get());
    }

    public static VoiceRecordControllerProvider_Factory create(
            Provider<VoiceRecordPluginDependencies.Builder> dependenciesProvider) {
        return new VoiceRecordControllerProvider_Factory(dependenciesProvider);
    }

    // Builds the product directly from an already resolved builder, without going through a
    // provider.
    public static VoiceRecordControllerProvider newInstance(
            VoiceRecordPluginDependencies.Builder dependencies) {
        return new VoiceRecordControllerProvider(dependencies);
    }
}
