package com.lanvivan.feature.crmCommunication.domain.model.template

import app.crm.model.CrmCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.noscreen.NoScreenDeeplinkCommunication

internal class NoScreenDeeplinkTemplateModel(
    val deeplinkUrl: String,
    val actionId: String
) : CommunicationTemplate {

    /**
     * The title is always empty here. This template has nothing to preload, because it
     * defines no images.
     */
    fun toDomain(content: CrmCommunication.Content): NoScreenDeeplinkCommunication =
        NoScreenDeeplinkCommunication(
            deeplinkUrl = deeplinkUrl,
            actionId = actionId,
            uuid = content.uuid,
            consumer = content.consumer,
            templateId = content.templateId,
            title = "",
            feedbackToken = content.feedbackToken
        )
}
