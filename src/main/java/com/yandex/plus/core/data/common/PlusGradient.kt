package com.yandex.plus.core.data.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * One gradient of a Plus color: its colors (ARGB ints) with their relative stop locations (0..1),
 * either along an angle (linear) or around a relative center (radial).
 */
sealed class PlusGradient : Parcelable {

    abstract val colors: List<Int>
    abstract val locations: List<Double>

    @Parcelize
    data class Linear(
        override val colors: List<Int>,
        override val locations: List<Double>,
        val angle: Double,
    ) : PlusGradient()

    @Parcelize
    @TypeParceler<Pair<Double, Double>, DoublePairParceler>
    data class Radial(
        override val colors: List<Int>,
        override val locations: List<Double>,
        val relativeRadius: Pair<Double, Double>,
        val relativeCenter: Pair<Double, Double>,
    ) : PlusGradient()
}

internal object DoublePairParceler : Parceler<Pair<Double, Double>> {
    override fun create(parcel: Parcel): Pair<Double, Double> = parcel.readDouble() to parcel.readDouble()

    override fun Pair<Double, Double>.write(parcel: Parcel, flags: Int) {
        parcel.writeDouble(first)
        parcel.writeDouble(second)
    }
}
