/*
 * Describes a promo bottom-sheet template and maps it, together with the raw CRM envelope, to a
 * promo bottom-sheet communication. Image, texts, background colour and system close are required.
 * The close button and both action buttons may be absent, and then they stay null in the result.
 * The image URL is offered for preloading.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.PromoBottomSheetCommunication
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CloseButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CommonButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.SystemCloseModel
import app.crm.model.CrmCommunication
import json.JsonName

/**
 * JsonName maps the JSON keys backgroundColorHEX and imageURL onto these camel-case properties.
 */
internal data class BottomSheetCommunicationTemplateModel(
    @JsonName("backgroundColorHEX")
    val backgroundColorHex: String,
    @JsonName("imageURL")
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val closeButton: CloseButtonModel?,
    val systemClose: SystemCloseModel,
    val primaryButton: CommonButtonModel?,
    val secondaryButton: CommonButtonModel?,
    val bottomDescription: String,
) : CommunicationTemplate {
    override fun getImageUrlsToPreload(): List<String> {
        // imageUrl is non-null, so this list always holds exactly one URL.
        return listOfNotNull(imageUrl)
    }

    fun toDomain(rawCommunication: CrmCommunication.Content): PromoBottomSheetCommunication {
        // The trailing null is positional after named arguments. Kotlin allows that only while
        // every named argument sits in its declared position, so these arguments must not be
        // reordered.
        return PromoBottomSheetCommunication(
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
            feedbackToken = rawCommunication.feedbackToken,
            backgroundColorHex = backgroundColorHex,
            null,
        )
    }
}
