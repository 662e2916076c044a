package app.crm3

import app.crm.CrmCommunicationFilter
import app.crm.model.ConsumerParams
import app.crm.model.CrmCommunication
import app.subscription.access.SubscriptionManager
import app.usecase.GetFeatureToggleUsecase
import app.util6.intSecondsToMillis
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommunicationConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget
import com.lanvivan.feature.flags.api.domain.FlagsManager
import common.retry.retry
import communication.actions.CommunicationFactory
import communication.actions.ConsumerFactory
import communication.model.ClearEvent
import communication.model.Communication2
import communication.model.NoCommunicationResult
import crm.evsanix.DivTemplatesProvider
import data.source.RemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.withTimeoutOrNull

class ConsumerFactoryImpl @Inject constructor(
    private val crmCommunicationRepository: RemoteDataSource,
    private val getFeatureToggleUsecase: GetFeatureToggleUsecase,
    private val communicationFactory: CommunicationFactory,
    private val flagsManager: FlagsManager,
    private val subscriptionManager: SubscriptionManager,
    private val divTemplatesProvider: DivTemplatesProvider,
) : ConsumerFactory {

    companion object {
        private const val TAG = "ConsumerFactoryImpl"
    }

    /**
     * The whole lookup runs under one time limit of params.timeoutSeconds. Hitting it yields
     * NoCommunicationResult, which is distinct from ClearEvent, so callers can tell a timeout from
     * "nothing to show".
     */
    override suspend fun createConsumer(
        consumer: CommunicationConsumer,
        domainTarget: DomainTarget,
        params: ConsumerParams,
    ): Communication2 = withTimeoutOrNull(params.timeoutSeconds.intSecondsToMillis()) {
        // CRM stays hidden for renewable subscriptions unless the PUSHKIN_SHOW_CRM flag overrides
        // it.
        val isCrmHidden = subscriptionManager.isRenewable() && !flagsManager.isEnabled(FlagsManager.Flag.PUSHKIN_SHOW_CRM)

        // Any one of these conditions returns ClearEvent before the network is touched.
        if (getFeatureToggleUsecase.isEnabled(FeaturesRepository.FeatureTogglesConfig.CRM_COMMUNICATION).not()
            || flagsManager.isEnabled(FlagsManager.Flag.RELEASING)
            || isCrmHidden
        )
            return@withTimeoutOrNull ClearEvent

        // Provider templates are appended to the consumer's own, and all their ids go into the
        // filter.
        val templates = consumer.templates + divTemplatesProvider.getTemplates(consumer)
        val getCrmCommunicationsUseCase: CrmCommunicationFilter = CrmCommunicationFilter(
            consumer.value,
            templates.map { it.templateId },
            domainTarget
        )

        return@withTimeoutOrNull when (
            val crmCommunication: CrmCommunication = retry(count = params.retryCount, sleep = 0L) {
                crmCommunicationRepository.syncBook(getCrmCommunicationsUseCase)
            }
        ) {
            is CrmCommunication.Content -> {
                logD { "CrmCommunication.Content = $crmCommunication" }
                // Building the communication is retried separately, so a failure here does not
                // repeat the fetch.
                retry(count = params.retryCount, sleep = 0L) {
                    communicationFactory.createCommunicationSuspend(consumer, crmCommunication)
                }
            }
            CrmCommunication.NoCommunication -> {
                logD { "CrmCommunication.Empty" }
                ClearEvent
            }
        }
    } ?: NoCommunicationResult

    // Builds the message only when debug logging is enabled
    private inline fun logD(message: () -> String) {
        val priority = Logger.Priority.DEBUG
        // The message lambda only runs when debug priority passes the logger minimum.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, message(), null)
        }
    }
}
