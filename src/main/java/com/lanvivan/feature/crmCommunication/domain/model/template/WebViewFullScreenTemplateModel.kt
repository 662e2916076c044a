/*
 * Maps a full-screen web view template onto a WebViewCommunication, merging its URL, close
 * behaviour, optional success and reject actions and close strings with the identity fields and
 * feedback token of a raw CRM content record.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template

import app.crm.model.CrmCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.webvew.WebViewCommunication
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CloseButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.SystemCloseModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.WebViewCrmActionModel

internal data class WebViewFullScreenTemplateModel(
    val url: String,
    val closeButton: CloseButtonModel,
    val systemClose: SystemCloseModel,
    val rejectAction: WebViewCrmActionModel?,
    val successAction: WebViewCrmActionModel?,
    val successCloseString: String?,
    val rejectCloseString: String?,
) : CommunicationTemplate {

    /**
     * The close button and system close are always converted, while the success and reject actions
     * stay null when absent. The close strings pass through unchanged, so a missing action in the
     * template yields no action in the result.
     */
    fun toDomain(rawCommunication: CrmCommunication.Content): WebViewCommunication {
        return WebViewCommunication(
            uuid = rawCommunication.uuid,
            consumer = rawCommunication.consumer,
            templateId = rawCommunication.templateId,
            url = url,
            crmActionCloseButton = closeButton.toDomain(),
            crmActionSystemClose = systemClose.toDomain(),
            feedbackToken = rawCommunication.feedbackToken,
            successAction = successAction?.toDomain(),
            rejectAction = rejectAction?.toDomain(),
            successCloseString = successCloseString,
            rejectCloseString = rejectCloseString,
        )
    }
}
