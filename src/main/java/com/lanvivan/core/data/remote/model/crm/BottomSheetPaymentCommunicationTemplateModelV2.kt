package com.lanvivan.core.data.remote.model.crm

import androidx.annotation.Keep
import com.lanvivan.core.data.remote.model.crm.common.CloseButtonModel
import com.lanvivan.core.data.remote.model.crm.common.PaymentButtonModel
import com.lanvivan.core.data.remote.model.crm.common.SystemCloseModel
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so field names survive for mapping; the SerializedName names give the wire keys
 * where they differ from the Kotlin names, such as backgroundColorHEX and imageURL.
 */
@Keep
data class BottomSheetPaymentCommunicationTemplateModelV2(
    @field:SerializedName("backgroundColorHEX")
    val backgroundColorHex: String,
    @field:SerializedName("imageURL")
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
    val legalsOptionFullPrice: String,
) : CommunicationModel
