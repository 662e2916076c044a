/*
 * Routes CRM communication events for the splash consumer. A splash communication is saved through
 * CoroutineUtils.runOnIo, a clear event wipes the stored splash, and a no-communication result is
 * reported to analytics as a loading timeout.
 */
package com.lanvivan.feature.brandedsplash.impl

import app.platform.CoroutineUtils
import app.splash.SplashStorage
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.ClearEvent
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.NoCommunication as NoCommunicationResult
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.splash.SplashScreenCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import communication.actions.CommunicationHandler
import crmevents.CommunicationEvent
import javax.inject.Inject

class SplashCommunicationHandler @Inject constructor(
    private val splashScreenRepository: SplashStorage,
    private val evgenAnalytics: EvgenAnalytics,
) : CommunicationHandler {

    override suspend fun handle(event: CommunicationEvent) {
        // Branches are tried in order, so a SplashScreenCommunication hits the save branch first
        // even if it is also a Communication. Every other Communication is ignored.
        when (event) {
            is SplashScreenCommunication -> CoroutineUtils.runOnIo { splashScreenRepository.save(event) }
            is Communication -> return
            // Unlike save, the clear runs in the caller's coroutine context.
            ClearEvent -> splashScreenRepository.clear()
            // A missing communication is always reported with the Splash consumer type and the
            // Timeout reason.
            NoCommunicationResult -> evgenAnalytics.trackInAppLoadingCancelled(
                communicationType = CommonConsumer.Splash.value,
                reason = EvgenAnalytics.InAppCommunicationLoadingCancelledReason.Timeout,
            )
        }
    }
}
