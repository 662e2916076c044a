/*
 * Turns loading milestones for the data a communication needs into progress analytics events. Each
 * public method fixes one of two data types, image or offer, and one of three states. The private
 * helpers then take the consumer and template id from the communication and pass everything to one
 * EvgenAnalytics call. No state is kept, so the methods may be called in any order and each one
 * sends a single event.
 */
package crm.reporting

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics.InAppCommunicationTemplateRequiredDataLoadingProgressDataType
import com.lanvivan.analytics.evgen.EvgenAnalytics.InAppCommunicationTemplateRequiredDataLoadingProgressState
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import javax.inject.Inject

class CommunicationLoadingAnalytics @Inject constructor(
    private val evgenAnalytics: EvgenAnalytics
) {
    /**
     * Every public method ends here. A change to the argument order or to the error text therefore
     * affects all six events.
     */
    private fun reportLoadingProgress(
        consumer: String,
        templateId: String,
        state: InAppCommunicationTemplateRequiredDataLoadingProgressState,
        dataType: InAppCommunicationTemplateRequiredDataLoadingProgressDataType
    ) {
        evgenAnalytics.sendInAppCommunicationTemplateRequiredDataLoadingProgress(
            consumer,
            templateId,
            state,
            dataType,
            // No error text is known here, so the event's error message is empty.
            "",
        )
    }

    /**
     * The image and offer helpers differ only in the data type they pass. The state always comes
     * from the caller.
     */
    private fun reportImageLoading(
        communication: Communication,
        state: InAppCommunicationTemplateRequiredDataLoadingProgressState
    ) {
        reportLoadingProgress(
            communication.consumer,
            communication.templateId,
            state,
            InAppCommunicationTemplateRequiredDataLoadingProgressDataType.Image
        )
    }

    private fun reportOfferLoading(
        communication: Communication,
        state: InAppCommunicationTemplateRequiredDataLoadingProgressState
    ) {
        reportLoadingProgress(
            communication.consumer,
            communication.templateId,
            state,
            InAppCommunicationTemplateRequiredDataLoadingProgressDataType.Offer
        )
    }

    /**
     * Nothing here pairs a start with its outcome. A Failed or Successed event can be sent without
     * an earlier Started event for the same communication.
     */
    fun imageLoadingStarted(communication: Communication) {
        reportImageLoading(communication, InAppCommunicationTemplateRequiredDataLoadingProgressState.Started)
    }

    fun imageLoadingSucceeded(communication: Communication) {
        reportImageLoading(communication, InAppCommunicationTemplateRequiredDataLoadingProgressState.Successed)
    }

    fun imageLoadingFailed(communication: Communication) {
        reportImageLoading(communication, InAppCommunicationTemplateRequiredDataLoadingProgressState.Failed)
    }

    fun offerLoadingStarted(communication: Communication) {
        reportOfferLoading(communication, InAppCommunicationTemplateRequiredDataLoadingProgressState.Started)
    }

    fun offerLoadingSucceeded(communication: Communication) {
        reportOfferLoading(communication, InAppCommunicationTemplateRequiredDataLoadingProgressState.Successed)
    }

    fun offerLoadingFailed(communication: Communication) {
        reportOfferLoading(communication, InAppCommunicationTemplateRequiredDataLoadingProgressState.Failed)
    }
}
