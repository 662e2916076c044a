/*
 * Carries a product bottom sheet's image, texts, buttons and system-close settings as parsed from
 * JSON, and exposes them through CommunicationModel.
 */
package com.lanvivan.core.data.remote.model.crm

import androidx.annotation.Keep
import com.lanvivan.core.data.remote.model.crm.common.CloseButtonModel
import com.lanvivan.core.data.remote.model.crm.common.CommonButtonModel
import com.lanvivan.core.data.remote.model.crm.common.SystemCloseModel
import com.google.gson.annotations.SerializedName

/**
 * Here primaryButton is narrowed to CommonButtonModel, a ButtonModel subtype, and like closeButton
 * it may be null.
 */
@Keep
data class BottomSheetProductCommunicationTemplateModel(
    @field:SerializedName("imageURL")
    override val imageUrl: String,
    override val title: String,
    override val subtitle: String,
    override val closeButton: CloseButtonModel?,
    override val systemClose: SystemCloseModel,
    override val primaryButton: CommonButtonModel?
) : CommunicationModel
