package com.lanvivan.feature.crmCommunication.domain.model.template

import androidx.annotation.Keep
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerButtonCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params
import app.crm.model.CrmCommunication
import json.JsonName

@Keep
data class BannerButtonTemplateModel(
    val id: String,
    val title: String?,
    @field:JsonName("lightBackgroundColorHEX") val lightBackgroundColorHex: String?,
    @field:JsonName("darkBackgroundColorHEX") val darkBackgroundColorHex: String?,
    @field:JsonName("lightTitleColorHEX") val lightTitleColorHex: String?,
    @field:JsonName("darkTitleColorHEX") val darkTitleColorHex: String?,
    val params: Params?
) : CommunicationTemplate {

    /**
     * Arguments are passed by position, so their order must match the BannerButtonCommunication
     * constructor; nullable title, params and colour values are passed on unchanged.
     */
    fun toDomain(rawCommunication: CrmCommunication.Content): BannerButtonCommunication {
        return BannerButtonCommunication(
            id,
            title,
            rawCommunication.uuid,
            rawCommunication.templateId,
            rawCommunication.feedbackToken,
            rawCommunication.consumer,
            params,
            lightBackgroundColorHex,
            darkBackgroundColorHex,
            lightTitleColorHex,
            darkTitleColorHex
        )
    }
}
