package com.lanvivan.feature.crmCommunication.domain.model.template

import app.crm.model.CrmCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentInfo
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.fullScreen.PaymentFullScreenCommunication
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CloseButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.PaymentButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.SystemCloseModel
import json.JsonName

/**
 * The JSON key backgroundImageURL fills imageUrl. The close button and both payment buttons may be
 * absent, but systemClose has a non-null type, so every parsed template carries a system close
 * model.
 */
data class PaymentFullScreenCommunicationTemplateModel(
    @JsonName("backgroundImageURL")
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val closeButton: CloseButtonModel?,
    val systemClose: SystemCloseModel,
    val primaryButton: PaymentButtonModel?,
    val secondaryButton: PaymentButtonModel?,
    val doNotUseSilentPayment: Boolean,
    val withPrice: Boolean,
    val legalsTariff: String,

    ) : CommunicationTemplate {

    /**
     * imageUrl has a non-null type, so this list always holds exactly one element.
     */
    override fun getImageUrlsToPreload(): List<String> =
        listOfNotNull(imageUrl)

    /**
     * Copies identity fields and the feedback token from the raw communication and maps each
     * nested model to its domain form. description is always null for this template, and absent
     * buttons stay null.
     */
    fun toDomain(rawCommunication: CrmCommunication.Content): PaymentFullScreenCommunication {
        // Showing the price needs the two-line button layout
        val mode =
            if (withPrice) PaymentInfo.PlusButtonTextMode.TWO_LINES else PaymentInfo.PlusButtonTextMode.ONE_LINE
        // Example: with withPrice true and secondaryButton null, the result gets TWO_LINES as
        // plusButtonTextMode, a null secondaryButton and a null description, with uuid, consumer,
        // templateId and feedbackToken copied from rawCommunication.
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
                plusButtonTextMode = mode,
                legalsTariff = legalsTariff,
            ),
            feedbackToken = rawCommunication.feedbackToken
        )
    }
}
