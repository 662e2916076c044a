/*
 * Provides the singleton ChatFeatures as an anonymous object that evaluates each flag on every
 * call rather than caching it. Its call-related flags delegate to CallFeatureChecker, SdkFeatures
 * and the optional OptionalCallsFeature binding.
 */
package com.yandex.messaging.sdk

import app.auth3.OptionalCallsFeature
import com.yandex.messaging.calls.CallFeatureChecker
import com.yandex.messaging.internal.ChatFeatures
import dagger.Provides
import javax.inject.Singleton

internal object CallsAvailabilityModule {

    @Provides
    @Singleton
    fun provideCallsAvailability(
        callsAvailabilityController: CallFeatureChecker,
        sdkFeatures: SdkFeatures,
        optionalCalls: OptionalCallsFeature?
    ): ChatFeatures = object : ChatFeatures {
        // Sign-in and organizations are always reported available; only call features vary.
        override fun isAuthEnabled(): Boolean = true

        override fun isOrganizationsEnabled(): Boolean = true

        override fun isExtendedCallsEnabled(): Boolean = callsAvailabilityController.isCallFullyEnabled()

        // Needs both an injected OptionalCallsFeature and the SDK calls flag, so a null binding
        // forces false.
        override fun isCalvaVikEnabled(): Boolean = optionalCalls != null && sdkFeatures.isCallsEnabled()

        override fun isCallsEnabled(): Boolean = callsAvailabilityController.isIncomingCallAllowed()
    }
}
