/*
 * Holds one full-screen communication read from JSON by Gson: a background image, a title, a
 * subtitle, a bottom description, two optional buttons, an optional close button and a required
 * system-close setting. The shared fields override CommunicationModel.
 */
package com.lanvivan.core.data.remote.model.crm

import androidx.annotation.Keep

import com.lanvivan.core.data.remote.model.crm.common.CloseButtonModel
import com.lanvivan.core.data.remote.model.crm.common.CommonButtonModel
import com.lanvivan.core.data.remote.model.crm.common.SystemCloseModel

import com.google.gson.annotations.SerializedName

@Keep
data class FullScreenCommunicationTemplateModel(
    @field:SerializedName("backgroundImageURL")
    override val imageUrl: String,
    override val title: String,
    override val subtitle: String,
    val bottomDescription: String,
    override val closeButton: CloseButtonModel?,
    override val systemClose: SystemCloseModel,
    override val primaryButton: CommonButtonModel?,
    val secondaryButton: CommonButtonModel?
) : CommunicationModel
