package com.lanvivan.feature.crmCommunication.domain.model.template

import app.crm.model.CrmCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.PromoBottomSheetCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentInfo
import com.lanvivan.feature.crmCommunication.domain.model.template.common.CloseButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.PaymentButtonModel
import com.lanvivan.feature.crmCommunication.domain.model.template.common.SystemCloseModel
import json.JsonName

data class BottomSheetPaymentCommunicationTemplateModelV2(
    @field:JsonName("backgroundColorHEX") val backgroundColorHex: String,
    @field:JsonName("imageURL") val imageUrl: String,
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
     * Because imageUrl is non-nullable, listOfNotNull always returns a list holding just this one
     * URL.
     */
    override fun getImageUrlsToPreload(): List<String> = listOfNotNull(imageUrl)

    /**
     * Ids and feedbackToken come from the raw communication, not the template; description is always
     * null for this template, and optional buttons stay null when absent.
     */
    fun toDomain(
        rawCommunication: CrmCommunication.Content
    ): PromoBottomSheetCommunication = PromoBottomSheetCommunication(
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
            plusButtonTextMode = PaymentInfo.PlusButtonTextMode.fromMode(plusButtonTextMode),
            legalsTariff = legalsTariff
        )
    )
}
