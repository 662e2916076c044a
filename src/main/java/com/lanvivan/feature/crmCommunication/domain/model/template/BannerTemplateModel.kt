/*
 * Holds the fields of a promo banner template and converts them, together with a raw CRM
 * communication, into a PromoBannerCommunication for the domain layer. The three annotated
 * properties are bound to the JSON names given in their JsonName annotations, so description is
 * read under htmlLegalText.
 */
package com.lanvivan.feature.crmCommunication.domain.model.template

import app.crm.model.CrmCommunication
import com.lanvivan.common.nullIfBlank
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoBannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.BackgroundStyle
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionBanner
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CloseButtonModel
import json.JsonName

data class BannerTemplateModel (
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val closeButton: CloseButtonModel?,
    val action: CrmActionBanner?,
    @JsonName("firstBackgroundColorHEX")
    val firstBackgroundColorHex: String,
    @JsonName("secondBackgroundColorHEX")
    val secondBackgroundColorHex: String?,
    val backgroundStyle: BackgroundStyle,
    @JsonName("htmlLegalText")
    val description: String?,
    val buttonTitle: String?,
    val ageRestriction: String?
) : CommunicationTemplate {
    /**
     * Yields a one-element list when imageUrl is set, for example listOf("a.png"), and an empty
     * list when it is null.
     */
    override fun getImageUrlsToPreload() = listOfNotNull(imageUrl)

    /**
     * Identity and tracking fields (uuid, consumer, templateId, feedbackToken) come from
     * rawCommunication and the rest from this template. Optional texts go through nullIfBlank,
     * while imageUrl, action and firstBackgroundColorHex pass unchanged, and closeButton is
     * converted only when present.
     */
    fun toDomain(rawCommunication: CrmCommunication.Content) = PromoBannerCommunication(
        uuid = rawCommunication.uuid,
        consumer = rawCommunication.consumer,
        templateId = rawCommunication.templateId,
        imageUrl = imageUrl,
        title = title.nullIfBlank(),
        subtitle = subtitle.nullIfBlank(),
        crmActionCloseButton = closeButton?.toDomain(),
        crmActionBanner = action,
        firstBackgroundColorHex = firstBackgroundColorHex,
        secondBackgroundColorHex = secondBackgroundColorHex.nullIfBlank(),
        backgroundStyle = backgroundStyle,
        description = description.nullIfBlank(),
        feedbackToken = rawCommunication.feedbackToken,
        buttonTitle = buttonTitle.nullIfBlank(),
        ageRestriction = ageRestriction.nullIfBlank(),
    )
}
