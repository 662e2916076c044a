/*
 * Holds the payment version of the full-screen communication. It keeps the shared
 * CommunicationModel fields, but both buttons are PaymentButtonModel. It adds two payment flags
 * and six legal text strings, and has no bottom description.
 */
package com.lanvivan.core.data.remote.model.crm

import androidx.annotation.Keep

import com.lanvivan.core.data.remote.model.crm.common.CloseButtonModel
import com.lanvivan.core.data.remote.model.crm.common.PaymentButtonModel
import com.lanvivan.core.data.remote.model.crm.common.SystemCloseModel

import com.google.gson.annotations.SerializedName

@Keep
data class PaymentFullScreenCommunicationTemplateModel(
    @field:SerializedName("backgroundImageURL")
    override val imageUrl: String,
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
    val legalsOptionFullPrice: String
) : CommunicationModel
