package com.lanvivan.core.data.remote.model.crm

import androidx.annotation.Keep

import com.lanvivan.core.data.remote.model.crm.common.CloseButtonModel
import com.lanvivan.core.data.remote.model.crm.common.CommonButtonModel
import com.lanvivan.core.data.remote.model.crm.common.SystemCloseModel

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from stripping or renaming this model, whose fields are filled by name.
 * SerializedName maps serialized keys such as "backgroundColorHEX" and "imageURL" to these properties.
 * The close button and both action buttons may be absent.
 */
@Keep
data class BottomSheetCommunicationTemplateModel(
    @field:SerializedName("backgroundColorHEX") val backgroundColorHex: String,
    @field:SerializedName("imageURL") override val imageUrl: String,
    override val title: String,
    override val subtitle: String,
    override val closeButton: CloseButtonModel?,
    override val systemClose: SystemCloseModel,
    override val primaryButton: CommonButtonModel?,
    val secondaryButton: CommonButtonModel?,
    val bottomDescription: String,
) : CommunicationModel
