/*
 * Reports non-payment CRM communication events to EvgenAnalytics: errors with their messages, and
 * navigation parameters that carry a URL.
 */
package analytics.crm

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params
import communication.descriptionOrEmpty
import communication.presentationType
import communication.subtitleOrEmpty
import communication.titleOrEmpty
import javax.inject.Inject

class EvgenCrmNonPaymentAnalytics @Inject constructor(
    private val evgenAnalytics: EvgenAnalytics,
) : CommunicationErrorTracker {
    /**
     * Only the communication's consumer goes with the error, and a throwable without a message
     * yields an empty internalMessage.
     */
    override fun reportError(
        crmCommunication: Communication,
        error: Throwable,
        debugMessage: String
    ) {
        evgenAnalytics.trackInAppCommunicationError(
            consumer = crmCommunication.consumer,
            internalMessage = error.message.orEmpty(),
            debugMessage = debugMessage
        )
    }

    override fun trackParams(
        crmCommunication: Communication,
        params: Params,
        analyticsPlacement: String?
    ) {
        // A null or empty URL sends nothing. A url of "a" sends one navigated event with url "a",
        // with the external and cookie flags copied from params.
        params.url?.takeIf { it.isNotEmpty() }?.let {
            evgenAnalytics.sendInAppCommunicationScreenNavigated(
                consumer = crmCommunication.consumer,
                templateId = crmCommunication.templateId,
                communicationId = crmCommunication.uuid,
                title = crmCommunication.titleOrEmpty,
                subtitle = crmCommunication.subtitleOrEmpty,
                additionalText = crmCommunication.descriptionOrEmpty(analyticsPlacement),
                presentationType = crmCommunication.presentationType,
                url = it,
                isExternal = params.external,
                isRequestCookie = params.requestCookie,
            )
        }
    }
}
