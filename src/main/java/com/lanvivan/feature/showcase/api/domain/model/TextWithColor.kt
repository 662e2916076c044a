/*
 * Pairs a non-null text with its colour, kept as an unparsed string.
 */
package com.lanvivan.feature.showcase.api.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextWithColor(
    val text: String,
    val textColorHEX: String,
) : Parcelable
