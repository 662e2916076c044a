package com.yandex.plus.core.data.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A color of the Plus design: one solid ARGB color, or gradients drawn one over another. */
sealed class PlusColor : Parcelable {

    @Parcelize
    data class Color(val color: Int) : PlusColor()

    @Parcelize
    data class Gradient(val gradients: List<PlusGradient>) : PlusColor()
}
