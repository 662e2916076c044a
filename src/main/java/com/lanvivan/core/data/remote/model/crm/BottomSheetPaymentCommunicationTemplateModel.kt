/*
 * Holds the decoded data for a bottom sheet whose action buttons are payment buttons, implementing
 * CommunicationModel and adding payment flags and legal texts to the shared image, title, subtitle
 * and close settings.
 */
package com.lanvivan.core.data.remote.model.crm

import androidx.annotation.Keep

import com.lanvivan.core.data.remote.model.crm.common.CloseButtonModel
import com.lanvivan.core.data.remote.model.crm.common.PaymentButtonModel
import com.lanvivan.core.data.remote.model.crm.common.SystemCloseModel

import com.google.gson.annotations.SerializedName

/**
 * Only the color and image fields carry SerializedName, so the keys for the two Boolean flags and
 * six legal strings must match their property names exactly.
 */
@Keep
data class BottomSheetPaymentCommunicationTemplateModel(
    @field:SerializedName("backgroundColorHEX") val backgroundColorHex: String,
    @field:SerializedName("imageURL") override val imageUrl: String,
    override val title: String,
    override val subtitle: String,
    override val closeButton: CloseButtonModel?,
    override val systemClose: SystemCloseModel,
    override val primaryButton: PaymentButtonModel?,
    val secondaryButton: PaymentButtonModel?,

    val doNotUseSilentPayment: Boolean,
    val withPrice: Boolean,

    val legalsComposite: String,
    val legalsTariff: String,
    val legalsOptionTrial: String,
    val legalsOptionTrialUntil: String,
    val legalsOptionWinBack: String,
    val legalsOptionFullPrice: String,
) : CommunicationModel
