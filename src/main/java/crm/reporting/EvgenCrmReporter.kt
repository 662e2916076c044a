/*
 * Implements CrmButtonTracker by turning each screen or button event into one EvgenAnalytics call.
 * Screen events carry the communication's consumer, template id, uuid, texts and presentation
 * type. Button events carry the same identifiers plus an action id, a title and a style. The
 * close-button and action-button methods all lead into the two generic button methods. Close
 * buttons send an empty title and style, while action buttons send text resolved through the
 * injected application context.
 */
package crm.reporting

import analytics.crm.CrmButtonTracker
import android.content.Context
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton
import communication.descriptionOrEmpty
import communication.presentationType
import communication.subtitleOrEmpty
import communication.titleOrEmpty
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

internal class EvgenCrmReporter @Inject constructor(
    private val analytics: EvgenAnalytics,
    @ApplicationContext private val context: Context
) : CrmButtonTracker {
    /**
     * Kotlin's lowercase is locale-independent, so the reported style does not vary with the
     * device language. For example, a value Primary is sent as primary.
     */
    private fun getButtonStyle(button: CrmActionButton) = button.style.value.lowercase()

    /**
     * Resolves the title and subtitle against the application context and joins them with one
     * space. A null subtitle is dropped, so title Buy with subtitle for 99 gives Buy for 99, and
     * with no subtitle the result is just Buy.
     */
    private fun getButtonTitle(button: CrmActionButton) =
        listOfNotNull(button.title.resolve(context), button.subtitle?.resolve(context))
            .joinToString(" ")

    /**
     * The opened and dismissed events send identical fields and differ only in the event: screen
     * showed versus system close.
     */
    override fun trackCommunicationOpened(
        communication: Communication
    ) {
        analytics.sendInAppCommunicationScreenShowed(
            consumer = communication.consumer,
            templateId = communication.templateId,
            communicationId = communication.uuid,
            title = communication.titleOrEmpty,
            subtitle = communication.subtitleOrEmpty,
            additionalText = communication.descriptionOrEmpty(),
            presentationType = communication.presentationType
        )
    }

    override fun trackCommunicationDismissed(communication: Communication) {
        analytics.sendInAppCommunicationScreenSystemClose(
            consumer = communication.consumer,
            templateId = communication.templateId,
            communicationId = communication.uuid,
            title = communication.titleOrEmpty,
            subtitle = communication.subtitleOrEmpty,
            additionalText = communication.descriptionOrEmpty(),
            presentationType = communication.presentationType
        )
    }

    /**
     * The shown and tapped events take identical named arguments. Keeping the two in step keeps
     * them comparable by action id and communication id.
     */
    override fun trackButtonShown(
        communication: Communication,
        actionId: String,
        title: String,
        style: String
    ) {
        analytics.sendInAppButtonShown(
            presentationType = communication.presentationType,
            actionId = actionId,
            consumer = communication.consumer,
            templateId = communication.templateId,
            communicationId = communication.uuid,
            title = title,
            style = style
        )
    }

    override fun trackButtonClick(
        communication: Communication,
        actionId: String,
        title: String,
        style: String
    ) {
        analytics.sendInAppButtonTapped(
            presentationType = communication.presentationType,
            actionId = actionId,
            consumer = communication.consumer,
            templateId = communication.templateId,
            communicationId = communication.uuid,
            title = title,
            style = style
        )
    }

    /**
     * Close buttons have no title or style here. Both are sent as empty strings, so only the
     * button id tells close buttons apart.
     */
    override fun trackCloseButtonShown(communication: Communication, button: CrmActionCloseButton) {
        trackButtonShown(communication, button.id, "", "")
    }

    override fun trackCloseButtonClick(communication: Communication, button: CrmActionCloseButton) {
        trackButtonClick(communication, button.id, "", "")
    }

    /**
     * Action buttons reuse the generic methods with the resolved title and the lowercased style.
     */
    override fun trackActionButtonShown(communication: Communication, button: CrmActionButton) {
        trackButtonShown(communication, button.id, getButtonTitle(button), getButtonStyle(button))
    }

    override fun trackActionButtonClick(communication: Communication, button: CrmActionButton) {
        trackButtonClick(communication, button.id, getButtonTitle(button), getButtonStyle(button))
    }
}
