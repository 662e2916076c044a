package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Start slot with two branches: an icon or nothing. Each branch converts to the matching
 * [StartSlot] through [toStartSlot].
 */
public sealed interface StartSlotSpec {

    public data object NoneSpec : StartSlotSpec {
        override fun toStartSlot(): StartSlot = ListItemStartMapper.toStartSlot(this)
        /**
         * Prints the same "None" as StartSlot.None, so the two cannot be told apart
         * in logs.
         */
        override fun toString(): String = "None"
    }

    public data class IconSpec(
        val painter: Painter,
        val contentDescription: String? = null,
        val tint: Color? = null,
    ) : StartSlotSpec {
        override fun toStartSlot(): StartSlot = ListItemStartMapper.toStartSlot(this)
        /**
         * Same text as StartSlot.Icon, which this maps to field for field.
         */
        override fun toString(): String =
            "Icon(painter=$painter, contentDescription=$contentDescription, tint=$tint)"
    }

    /**
     * Converts this slot into the corresponding [StartSlot].
     */
    public fun toStartSlot(): StartSlot

    /**
     * Maps a [StartSlotSpec] to its [StartSlot].
     */
    public object ListItemStartMapper {
        /**
         * Exhaustive over the sealed interface with no else branch, so adding a
         * StartSlotSpec subtype fails to compile until it is mapped here.
         */
        public fun toStartSlot(spec: StartSlotSpec): StartSlot = when (spec) {
            is StartSlotSpec.IconSpec -> StartSlot.Icon(
                painter = spec.painter,
                contentDescription = spec.contentDescription,
                tint = spec.tint,
            )
            StartSlotSpec.NoneSpec -> StartSlot.None
        }
    }
}
