package com.lanvivan.feature.crmCommunication.domain.model.template

import app.crm.model.CrmCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentInfo
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.fullScreen.PaymentFullScreenCommunication
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CloseButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.PaymentButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.SystemCloseModel
import json.JsonName

data class PaymentFullScreenCommunicationTemplateModelV2(
    @JsonName("backgroundImageURL")
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val closeButton: CloseButtonModel?,
    val systemClose: SystemCloseModel,
    val primaryButton: PaymentButtonModel?,
    val secondaryButton: PaymentButtonModel?,
    val doNotUseSilentPayment: Boolean,
    val plusButtonTextMode: String,
    val legalsTariff: String,

    ) : CommunicationTemplate {

    /**
     * imageUrl is non-nullable, so the returned list always has one element.
     */
    override fun getImageUrlsToPreload(): List<String> =
        listOfNotNull(imageUrl)

    /**
     * The raw plusButtonTextMode string is handed to PaymentInfo.PlusButtonTextMode.fromMode.
     * What an unknown string produces depends on that function. All other fields map the same way
     * as in the non-V2 template.
     */
    fun toDomain(rawCommunication: CrmCommunication.Content): PaymentFullScreenCommunication {
        // doNotUseSilentPayment and legalsTariff are copied into PaymentInfo unchanged, and only
        // the text mode goes through fromMode.
        return PaymentFullScreenCommunication(
            uuid = rawCommunication.uuid,
            consumer = rawCommunication.consumer,
            templateId = rawCommunication.templateId,
            imageUrl = imageUrl,
            title = title,
            subtitle = subtitle,
            description = null,
            crmActionCloseButton = closeButton?.toDomain(),
            crmActionSystemClose = systemClose.toDomain(),
            primaryButton = primaryButton?.toDomain(),
            secondaryButton = secondaryButton?.toDomain(),
            paymentInfo = PaymentInfo(
                doNotUseSilentPayment = doNotUseSilentPayment,
                plusButtonTextMode = PaymentInfo.PlusButtonTextMode.fromMode(plusButtonTextMode),
                legalsTariff = legalsTariff,
            ),
            feedbackToken = rawCommunication.feedbackToken
        )
    }
}
