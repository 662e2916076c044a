package com.lanvivan.feature.crmCommunication.domain.model.template

import app.crm.model.CrmCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.noscreen.NoScreenDeeplinkCommunication

internal class NoScreenDeeplinkTemplateModel(
    val deeplinkUrl: String,
    val actionId: String
) : CommunicationTemplate {

    /**
     * previousScreenRoute is always empty here. This template has nothing to preload, because it
     * defines no images.
     */
    fun toDomain(content: CrmCommunication.Content): NoScreenDeeplinkCommunication =
        NoScreenDeeplinkCommunication(
            deeplinkUrl = deeplinkUrl,
            actionId = actionId,
            uuid = content.uuid,
            consumer = content.consumer,
            templateId = content.templateId,
            previousScreenRoute = "",
            feedbackToken = content.feedbackToken
        )
}
