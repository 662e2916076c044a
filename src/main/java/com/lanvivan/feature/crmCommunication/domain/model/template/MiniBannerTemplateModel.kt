/*
 * Holds a decoded mini banner template and turns it into a PromoMiniBannerCommunication, using the
 * identity fields and feedback token of the raw communication. Some text fields are passed through
 * nullIfBlank on the way. The template reports its single image URL for preloading.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template

import app.crm.model.CrmCommunication
import com.lanvivan.common.nullIfBlank
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoMiniBannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.BackgroundStyle
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionBanner
import json.JsonName

/**
 * Both background colors are read from JSON keys ending in HEX. Only the second color may be null.
 */
internal data class MiniBannerTemplateModel(
    val imageUrl: String,
    val title: String,
    @JsonName("firstBackgroundColorHEX")
    val firstBackgroundColorHex: String,
    @JsonName("secondBackgroundColorHEX")
    val secondBackgroundColorHex: String?,
    val action: CrmActionBanner?,
    val backgroundStyle: BackgroundStyle,
    val showDisclosureIndicator: Boolean
) : CommunicationTemplate {

    override fun getImageUrlsToPreload(): List<String> =
        listOfNotNull(imageUrl)

    /**
     * imageUrl, title and secondBackgroundColorHex go through nullIfBlank.
     * firstBackgroundColorHex, action, backgroundStyle and showDisclosureIndicator are copied as
     * they are.
     */
    fun toDomain(rawCommunication: CrmCommunication.Content): PromoMiniBannerCommunication =
        PromoMiniBannerCommunication(
            uuid = rawCommunication.uuid,
            consumer = rawCommunication.consumer,
            templateId = rawCommunication.templateId,
            imageUrl = imageUrl.nullIfBlank(),
            title = title.nullIfBlank(),
            crmActionBanner = action,
            firstBackgroundColorHex = firstBackgroundColorHex,
            secondBackgroundColorHex = secondBackgroundColorHex.nullIfBlank(),
            backgroundStyle = backgroundStyle,
            feedbackToken = rawCommunication.feedbackToken,
            showDisclosureIndicator = showDisclosureIndicator
        )
}
