/*
 * Supplies the objects a CRM communication screen's ViewModel needs, each scoped to that
 * ViewModel. The Communication and CrmAnalyticsInfo are read from the SavedStateHandle.
 * provideAnalyticsHelper combines them with a reporter and a factory into a CrmPaymentPresenter,
 * exposed as CombinedTracker. Both click-handler providers pass that tracker into
 * CrmClickHandlerImpl, together with auth, routing, feedback, payment and sending dependencies.
 * Because every binding is ViewModelScoped, the handler and the CrmPaymentPresenter binding
 * receive the same tracker instance within one ViewModel.
 */
package crm.communication.di

import app.crm2.CommunicationSender
import app.crm3.CrmClickHandlerImpl
import analytics.crm.CombinedTracker
import analytics.crm.CrmAnalyticsFactory
import analytics.crm.CrmButtonTracker
import com.lanvivan.core.account.passport.PassportAuthorizer
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.domain.model.CrmAnalyticsInfo
import communication.actions.CommunicationActionHandler
import communication.actions.CommunicationFeedbackSink
import crm.reporting.CrmPaymentPresenter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import routing.Router
import androidx.lifecycle.SavedStateHandle
import payment.PaymentLauncher
import navigation.crm.CrmCommunicationNavigation

@Module
@InstallIn(ViewModelComponent::class)
class CrmCommunicationModule {

    /**
     * Reads the screen argument stored under "crm_communication". If it is absent, requireNotNull
     * throws IllegalArgumentException, so the ViewModel cannot be created without it.
     */
    @ViewModelScoped
    @Provides
    fun provideCommunication(
        savedStateHandle: SavedStateHandle,
    ) = requireNotNull(savedStateHandle.get<Communication>("crm_communication")) {
        "Communication is required"
    }

    // Exposes the analytics helper as its concrete implementation.
    @ViewModelScoped
    @Provides
    fun provideCrmCommunicationAnalytics(
        analyticsHelper: CombinedTracker
    ): CrmPaymentPresenter {
        // The cast succeeds because provideAnalyticsHelper constructs the CombinedTracker as a
        // CrmPaymentPresenter. If that provider returned another subtype, this line would throw
        // ClassCastException.
        return analyticsHelper as CrmPaymentPresenter
    }

    @ViewModelScoped
    @Provides
    fun provideCrmCommunicationHandler(
        analyticsHelper: CombinedTracker,
        passportWrapper: PassportAuthorizer,
        router: Router,
        destinations: CrmCommunicationNavigation,
        crmCommunicationFeedbackManager: CommunicationFeedbackSink,
        paymentLauncher: PaymentLauncher,
        crmOfferManager: CommunicationSender,
    ): CommunicationActionHandler {
        // The arguments are positional, so their order must match CrmClickHandlerImpl's
        // constructor parameters.
        return CrmClickHandlerImpl(
            analyticsHelper, passportWrapper, router, destinations, crmCommunicationFeedbackManager, paymentLauncher, crmOfferManager
        )
    }

    /**
     * Follows the same contract as provideCommunication but uses the key
     * "analytics_info_communication". A missing value makes construction fail.
     */
    @ViewModelScoped
    @Provides
    fun provideCrmAnalyticsInfo(
        savedStateHandle: SavedStateHandle
    ): CrmAnalyticsInfo = requireNotNull(savedStateHandle["analytics_info_communication"]) {
        "CrmAnalyticsInfo is required"
    }

    /**
     * Only domainTarget and consumer are taken from CrmAnalyticsInfo. The presenter is handed out
     * under its CombinedTracker type.
     */
    @ViewModelScoped
    @Provides
    fun provideAnalyticsHelper(
        crmCommunication: Communication,
        analyticsInfo: CrmAnalyticsInfo,
        factory: CrmAnalyticsFactory,
        crmMetricaReporter: CrmButtonTracker,
    ): CombinedTracker {
        return CrmPaymentPresenter(
            crmCommunication,
            crmMetricaReporter,
            analyticsInfo.domainTarget,
            analyticsInfo.consumer,
            factory,
        )
    }

    /**
     * Builds a CrmClickHandlerImpl from the same dependencies, in the same order, as
     * provideCrmCommunicationHandler.
     */
    @ViewModelScoped
    @Provides
    fun provideCrmCommunicationHandlerAlt(
        analyticsHelper: CombinedTracker,
        passportWrapper: PassportAuthorizer,
        router: Router,
        destinations: CrmCommunicationNavigation,
        crmCommunicationFeedbackManager: CommunicationFeedbackSink,
        paymentLauncher: PaymentLauncher,
        crmOfferManager: CommunicationSender,
    ): CommunicationActionHandler {
        return CrmClickHandlerImpl(
            analyticsHelper,
            passportWrapper,
            router,
            destinations,
            crmCommunicationFeedbackManager,
            paymentLauncher,
            crmOfferManager
        )
    }
}
