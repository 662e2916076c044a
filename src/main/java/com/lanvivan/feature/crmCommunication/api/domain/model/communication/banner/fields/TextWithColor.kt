/*
 * Pairs a text string with its color string, made Parcelable through @Parcelize.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextWithColor(
    val text: String,
    val textColorHEX: String
) : Parcelable
