/*
 * Pairs a color string with a float location; @Parcelize generates the Parcelable implementation.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.fields

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GradientColor(
    val colorHEX: String,
    val location: Float
) : Parcelable
