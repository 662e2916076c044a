package com.lanvivan.feature.crmCommunication.domain.model.template

import app.crm.model.CrmCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.PromoBottomSheetCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentInfo
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CloseButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.PaymentButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.SystemCloseModel
import json.JsonName

/**
 * The JsonName annotations map the JSON keys backgroundColorHEX and imageURL onto these
 * differently cased properties.
 */
data class BottomSheetPaymentCommunicationTemplateModel(
    @field:JsonName("backgroundColorHEX") val backgroundColorHex: String,
    @field:JsonName("imageURL") val imageUrl: String,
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
     * imageUrl is non-null, so this list always holds exactly one URL.
     */
    override fun getImageUrlsToPreload(): List<String> = listOfNotNull(imageUrl)

    /**
     * The system close action is required and always converted. The close and payment buttons are
     * converted only when present.
     */
    fun toDomain(rawCommunication: CrmCommunication.Content): PromoBottomSheetCommunication {
        // A template with withPrice = true gets TWO_LINES. A template with withPrice = false gets
        // ONE_LINE.
        val plusButtonTextMode = if (withPrice) {
            PaymentInfo.PlusButtonTextMode.TWO_LINES
        } else {
            PaymentInfo.PlusButtonTextMode.ONE_LINE
        }

        // No description is mapped here, so it is always null. Absent close or payment
        // buttons stay null rather than getting defaults.
        return PromoBottomSheetCommunication(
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
            feedbackToken = rawCommunication.feedbackToken,
            backgroundColorHex = backgroundColorHex,
            paymentInfo = PaymentInfo(
                doNotUseSilentPayment = doNotUseSilentPayment,
                plusButtonTextMode = plusButtonTextMode,
                legalsTariff = legalsTariff
            )
        )
    }
}
