/*
 * Dagger factory for ChatFeatures, derived from call-availability inputs. Each get() pulls a
 * CallFeatureChecker, the SdkFeatures and an OptionalCallsFeature from three providers, in that
 * order, and passes them to CallsAvailabilityModule.INSTANCE.provideCallsAvailability. The
 * providers are kept for the factory's whole life, so every get() asks them again.
 */
package com.yandex.messaging.sdk;

import app.auth3.OptionalCallsFeature;

import com.yandex.messaging.calls.CallFeatureChecker;
import com.yandex.messaging.internal.ChatFeatures;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CallsFactory implements Factory<ChatFeatures> {
    /**
     * Providers are only stored by the constructor and resolved inside get().
     */
    private final Provider<CallFeatureChecker> checkerProvider;
    private final Provider<SdkFeatures> featuresProvider;
    private final Provider<OptionalCallsFeature> callsFeatureProvider;

    private CallsFactory(Provider<CallFeatureChecker> provider, Provider<SdkFeatures> provider2, Provider<OptionalCallsFeature> provider3) {
        checkerProvider = provider;
        featuresProvider = provider2;
        callsFeatureProvider = provider3;
    }

    public static CallsFactory create(Provider<CallFeatureChecker> provider, Provider<SdkFeatures> provider2, Provider<OptionalCallsFeature> provider3) {
        return new CallsFactory(provider, provider2, provider3);
    }

    public static ChatFeatures provideCalls(CallFeatureChecker callFeatureChecker, SdkFeatures sdkFeatures, OptionalCallsFeature optionalCallsFeature) {
        // A null result from the module throws rather than being injected.
        return Preconditions.checkNotNullFromProvides(CallsAvailabilityModule.INSTANCE.provideCallsAvailability(callFeatureChecker, sdkFeatures, optionalCallsFeature));
    }

    @Override
    public ChatFeatures get() {
        return provideCalls(checkerProvider.get(), featuresProvider.get(), callsFeatureProvider.get());
    }
}
