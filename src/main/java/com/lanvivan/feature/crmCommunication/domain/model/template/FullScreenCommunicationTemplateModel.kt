/*
 * Holds the decoded content of a full-screen template and maps it into a
 * PaymentFullScreenCommunication. The identity fields and feedback token come from the raw
 * communication. The optional buttons are converted only when present. As a CommunicationTemplate,
 * it reports the single background image URL for preloading.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template

import app.crm.model.CrmCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.fullScreen.PaymentFullScreenCommunication
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CloseButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CommonButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.SystemCloseModel
import json.JsonName

/**
 * The background image URL is read from the JSON key backgroundImageURL. The close button and both
 * action buttons may be null, but systemClose is required and is always converted.
 */
internal data class FullScreenCommunicationTemplateModel(
    @JsonName("backgroundImageURL")
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val bottomDescription: String,
    val closeButton: CloseButtonModel?,
    val systemClose: SystemCloseModel,
    val primaryButton: CommonButtonModel?,
    val secondaryButton: CommonButtonModel?
) : CommunicationTemplate {

    /**
     * imageUrl is non-null, so listOfNotNull always returns a one-element list. A blank URL is not
     * filtered out here.
     */
    override fun getImageUrlsToPreload(): List<String> =
        listOfNotNull(imageUrl)

    /**
     * Identity fields and the feedback token come from the raw content and the display fields from
     * this template. paymentInfo is always null here. Blank strings pass through unchanged, unlike
     * in the mini banner.
     */
    fun toDomain(rawCommunication: CrmCommunication.Content): PaymentFullScreenCommunication =
        PaymentFullScreenCommunication(
            uuid = rawCommunication.uuid,
            consumer = rawCommunication.consumer,
            templateId = rawCommunication.templateId,
            imageUrl = imageUrl,
            title = title,
            subtitle = subtitle,
            description = bottomDescription,
            crmActionCloseButton = closeButton?.toDomain(),
            crmActionSystemClose = systemClose.toDomain(),
            primaryButton = primaryButton?.toDomain(),
            secondaryButton = secondaryButton?.toDomain(),
            paymentInfo = null,
            feedbackToken = rawCommunication.feedbackToken
        )
}
