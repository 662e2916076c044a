/*
 * Holds a full-screen payment communication parsed by Gson from JSON and exposed through
 * CommunicationModel, adding secondary-button, payment-mode and legal-text fields beyond that
 * interface.
 */
package com.lanvivan.core.data.remote.model.crm

import androidx.annotation.Keep
import com.lanvivan.core.data.remote.model.crm.common.CloseButtonModel
import com.lanvivan.core.data.remote.model.crm.common.PaymentButtonModel
import com.lanvivan.core.data.remote.model.crm.common.SystemCloseModel
import com.google.gson.annotations.SerializedName

/**
 * Keeps names intact under shrinking, since Gson matches JSON keys to field names by reflection;
 * only imageUrl reads from a different key, backgroundImageURL.
 */
@Keep
data class PaymentFullScreenCommunicationTemplateModelV2(
    @SerializedName("backgroundImageURL")
    override val imageUrl: String,
    override val title: String,
    override val subtitle: String,
    override val closeButton: CloseButtonModel?,
    override val systemClose: SystemCloseModel,
    override val primaryButton: PaymentButtonModel?,
    val secondaryButton: PaymentButtonModel?,
    val doNotUseSilentPayment: Boolean,
    val plusButtonTextMode: String,
    val legalsComposite: String,
    val legalsTariff: String,
    val legalsOptionTrial: String,
    val legalsOptionTrialUntil: String,
    val legalsOptionWinBack: String,
    val legalsOptionFullPrice: String
) : CommunicationModel
