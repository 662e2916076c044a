/*
 * Decides which CRM communication, if any, a consumer should show. create first checks a feature
 * toggle, a releasing flag and the subscription state, and returns ClearEvent without fetching
 * when any of them blocks CRM. Otherwise it builds a CrmCommunicationFilter from the consumer
 * value, template ids and domain target, and fetches from the remote data source. Found content is
 * turned into a result by CommunicationFactory with image preload. The fetch and the build are
 * each wrapped in withRetry, and both run inside one timeout.
 */
package app.crm3

import app.crm.CrmCommunicationFilter
import app.crm.model.CrmCommunication
import app.subscription.access.SubscriptionManager
import app.features.GetFeatureToggleUsecase
import util.secondsToMillis
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommunicationConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget
import com.lanvivan.feature.flags.api.domain.FlagsManager
import network.withRetry
import communication.actions.CommunicationFactory
import com.lanvivan.feature.crmCommunication.api.domain.usecase.ConsumerFactory
import com.lanvivan.feature.crmCommunication.api.domain.model.ConsumerCondition
import communication.model.ClearEvent
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.CommunicationResult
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
     * The whole lookup runs under one time limit of consumerCondition.timeout seconds. Hitting it yields
     * NoCommunicationResult, which is distinct from ClearEvent, so callers can tell a timeout from
     * "nothing to show".
     */
    override suspend fun create(
        consumer: CommunicationConsumer,
        domainTarget: DomainTarget?,
        consumerCondition: ConsumerCondition,
    ): CommunicationResult = withTimeoutOrNull(consumerCondition.timeout.toLong().secondsToMillis()) {
        // CRM is hidden only for a renewable subscription while the PUSHKIN_SHOW_CRM flag is off;
        // a renewable subscription with the flag on still gets CRM.
        val isCrmHidden = subscriptionManager.isRenewable() && !flagsManager.isEnabled(FlagsManager.Flag.PUSHKIN_SHOW_CRM)

        if (getFeatureToggleUsecase.isToggleEnabled(FeaturesRepository.FeatureTogglesConfig.CRM_COMMUNICATION).not()
            || flagsManager.isEnabled(FlagsManager.Flag.RELEASING)
            || isCrmHidden
        )
            return@withTimeoutOrNull ClearEvent

        // Template ids come from both the consumer's own templates and the provider's ids for this
        // consumer, and duplicates are not removed.
        val templates = consumer.templates + divTemplatesProvider.getTemplateIds(consumer)
        val getCrmCommunicationsUseCase: CrmCommunicationFilter = CrmCommunicationFilter(
            consumer.value,
            templates.map { it.templateId },
            domainTarget
        )

        return@withTimeoutOrNull when (
            val crmCommunication: CrmCommunication = withRetry(consumerCondition.attemptsCount, 0L) {
                // The cast throws if syncBook returns anything other than a CrmCommunication, and
                // that throw happens inside the withRetry block.
                crmCommunicationRepository.syncBook(getCrmCommunicationsUseCase) as CrmCommunication
            }
        ) {
            is CrmCommunication.Content -> {
                logD { "CrmCommunication.Content = $crmCommunication" }
                // This step is retried on its own, so a failed build repeats only the build and
                // not the fetch above.
                withRetry(consumerCondition.attemptsCount, 0L) {
                    communicationFactory.createWithImagePreload(consumer, crmCommunication)
                }
            }
            // An empty fetch means nothing to show, which callers receive as ClearEvent.
            CrmCommunication.NoCommunication -> {
                logD { "CrmCommunication.Empty" }
                ClearEvent
            }
        }
    } ?: NoCommunicationResult

    // Builds the message only when debug logging is enabled
    private inline fun logD(message: () -> String) {
        val priority = Logger.Priority.DEBUG
        // Messages below Logger.minPriority are dropped before the message lambda runs.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, message(), null)
        }
    }
}
