/*
 * Holds a product bottom-sheet template as it is read from JSON and maps it, together with the raw
 * CRM content, into a ProductBottomSheetCommunication. It has no background color, description or
 * payment settings.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template

import app.crm.model.CrmCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.ProductBottomSheetCommunication
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CloseButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CommonButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.SystemCloseModel
import json.JsonName

/**
 * Only imageUrl is renamed, from the JSON key imageURL; closeButton and primaryButton may be
 * absent, systemClose may not.
 */
data class BottomSheetProductCommunicationTemplateModel(
    @field:JsonName("imageURL") val imageUrl: String,
    val title: String,
    val subtitle: String,
    val closeButton: CloseButtonModel?,
    val systemClose: SystemCloseModel,
    val primaryButton: CommonButtonModel?
) : CommunicationTemplate {
    /**
     * imageUrl is non-nullable, so the preload list always holds exactly this one URL.
     */
    override fun getImageUrlsToPreload(): List<String> = listOfNotNull(imageUrl)

    /**
     * The identity fields and feedbackToken come from rawCommunication, and a missing button maps
     * to null.
     */
    fun toDomain(rawCommunication: CrmCommunication.Content): ProductBottomSheetCommunication {
        return ProductBottomSheetCommunication(
            uuid = rawCommunication.uuid,
            consumer = rawCommunication.consumer,
            templateId = rawCommunication.templateId,
            imageUrl = imageUrl,
            title = title,
            subtitle = subtitle,
            crmActionCloseButton = closeButton?.toDomain(),
            crmActionSystemClose = systemClose.toDomain(),
            primaryButton = primaryButton?.toDomain(),
            feedbackToken = rawCommunication.feedbackToken
        )
    }
}
