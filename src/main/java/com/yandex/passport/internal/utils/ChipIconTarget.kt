/*
 * Lets Coil load an image straight into a Chip's icon, reading and writing that icon through the
 * drawable property.
 */
package com.yandex.passport.internal.utils

import android.graphics.drawable.Drawable

import coil.target.GenericViewTarget

import com.google.android.material.chip.Chip

/**
 * Coil target that shows the loaded drawable as the icon of a Chip.
 */
class ChipIconTarget(
    private val chip: Chip
) : GenericViewTarget<Chip>() {

    override val view: Chip
        get() = chip

    override var drawable: Drawable?
        get() = chip.chipIcon
        set(value) {
            // Each drawable Coil delivers replaces the chip's icon.
            chip.chipIcon = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Targets that wrap the same Chip are equal, which matches hashCode below.
        return other is ChipIconTarget && chip == other.chip
    }

    override fun hashCode(): Int {
        return chip.hashCode()
    }
}
