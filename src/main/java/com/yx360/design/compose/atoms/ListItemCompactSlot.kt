package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Start slot with two branches: an icon or nothing. Each branch converts to the matching
 * [ActionTypeFragment] through [toStartSlot].
 */
public sealed interface ListItemCompactSlot {

    public data object NoneStart : ListItemCompactSlot {
        override fun toStartSlot(): ActionTypeFragment = ListItemStartMapper.toStartSlot(this)
        /**
         * Prints the same "None" as ActionTypeFragment.NoneSlot, so the two cannot be told apart
         * in logs.
         */
        override fun toString(): String = "None"
    }

    public data class IconStart(
        val painter: Painter,
        val contentDescription: String? = null,
        val tint: Color? = null,
    ) : ListItemCompactSlot {
        override fun toStartSlot(): ActionTypeFragment = ListItemStartMapper.toStartSlot(this)
        /**
         * Same text as ActionTypeFragment.IconSlot, which this maps to field for field.
         */
        override fun toString(): String =
            "Icon(painter=$painter, contentDescription=$contentDescription, tint=$tint)"
    }

    /**
     * Converts this slot into the corresponding [ActionTypeFragment].
     */
    public fun toStartSlot(): ActionTypeFragment

    /**
     * Maps a [ListItemCompactSlot] to its [ActionTypeFragment].
     */
    public object ListItemStartMapper {
        /**
         * Exhaustive over the sealed interface with no else branch, so adding a
         * ListItemCompactSlot subtype fails to compile until it is mapped here.
         */
        public fun toStartSlot(spec: ListItemCompactSlot): ActionTypeFragment = when (spec) {
            is ListItemCompactSlot.IconStart -> ActionTypeFragment.IconSlot(
                painter = spec.painter,
                contentDescription = spec.contentDescription,
                tint = spec.tint,
            )
            ListItemCompactSlot.NoneStart -> ActionTypeFragment.NoneSlot
        }
    }
}
