/*
 * Preloads a CRM communication in two steps: the div JSON is resolved into div data, and then that
 * data is handed to the preloader together with the template id, with loading analytics around the
 * second step. Both steps report failure as a Result instead of throwing.
 */
package crm.evsanix

import app.div.ActionHandler
import app.div.StringResolver
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix.EvsanixCommunication
import crm.reporting.CommunicationLoadingAnalytics
import javax.inject.Inject

class EvsanixCommunicationHandler @Inject constructor(
    private val divDataPreloader: ActionHandler,
    private val divDataFactory: StringResolver,
    private val crmDataLoadingAnalytics: CommunicationLoadingAnalytics,
) : CrmEvsanixHandler {

    override suspend fun preload(evsanixCommunication: EvsanixCommunication): Result<Unit> {
        val parseResult = divDataFactory.resolve(evsanixCommunication.divJson.json).onFailure {
            Logger.log(Logger.Priority.ERROR, "error/crm/div/parseDivFailed", null, it)
        }
        if (parseResult.isFailure) {
            // map { } keeps the parse exception and only changes the value type to Unit.
            return parseResult.map { }
        }
        val divData = parseResult.getOrThrow()

        // Anything thrown here becomes a failure Result, including the getOrThrow rethrow after a
        // failed preload. The failure analytics event is sent before that rethrow.
        return runCatching {
            crmDataLoadingAnalytics.imageLoadingStarted(evsanixCommunication)
            divDataPreloader.handleAction(
                evsanixCommunication.templateId,
                divData,
            ).onFailure {
                crmDataLoadingAnalytics.imageLoadingFailed(evsanixCommunication)
            }.onSuccess {
                crmDataLoadingAnalytics.imageLoadingSucceeded(evsanixCommunication)
            }.getOrThrow()
        }
    }
}
