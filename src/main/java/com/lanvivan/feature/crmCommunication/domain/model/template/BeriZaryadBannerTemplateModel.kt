/*
 * Holds a parsed banner template and combines it with the raw CRM content envelope to build the
 * banner communication. If the template has an image URL, that URL is offered for preloading.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BeriZaryadBannerCommunication
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CloseButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CommonButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.SystemCloseModel
import app.crm.model.CrmCommunication

internal data class BeriZaryadBannerTemplateModel(
    val imageURL: String?,
    val title: String,
    val closeButton: CloseButtonModel,
    val systemClose: SystemCloseModel,
    val primaryButton: CommonButtonModel,
) : CommunicationTemplate {

    /**
     * Returns an empty list when no image URL is set, and otherwise that single URL.
     */
    override fun getImageUrlsToPreload(): List<String> {
        return listOfNotNull(imageURL)
    }

    fun toDomain(rawCommunication: CrmCommunication.Content): BeriZaryadBannerCommunication {
        // Arguments are passed by position, so their order must match the communication's
        // constructor. Identity and feedback fields come from the envelope; everything else comes
        // from the template.
        return BeriZaryadBannerCommunication(
            rawCommunication.uuid,
            rawCommunication.consumer,
            rawCommunication.templateId,
            rawCommunication.feedbackToken,
            imageURL,
            title,
            primaryButton.toDomain(),
            closeButton.toDomain(),
            systemClose.toDomain(),
        )
    }
}
