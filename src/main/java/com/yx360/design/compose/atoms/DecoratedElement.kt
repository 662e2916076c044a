/*
 * Models an element drawn with an optional decoration and label, either an icon or an avatar, plus
 * optional primary and secondary click handlers and a secondary label. The decoration is one of
 * three kinds: none, a status marker, or a counter badge with a maximum and a badge variant. Each
 * subclass overrides the abstract decoration and label and also passes the same values to the base
 * constructor, which keeps them privately.
 */
package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.painter.Painter

sealed class DecoratedElement(
    // Kept as passed in; subclasses expose their own values through the abstract properties.
    private val initialDecoration: Decoration,
    private val initialLabel: String?,
    open val onClick: (() -> Unit)? = null,
    open val secondaryLabel: String? = null,
    open val onSecondaryClick: (() -> Unit)? = null,
) {
    abstract val decoration: Decoration

    abstract val label: String?

    sealed interface Decoration {
        data object NoDecoration : Decoration {
            override fun toString(): String = "None"
        }

        data object StatusDecoration : Decoration {
            override fun toString(): String = "Status"
        }

        // maxCounter defaults to 99 and variant to Brand; nothing in this class clamps counter
        // against maxCounter.
        data class CounterBadge(
            val counter: Int,
            val maxCounter: Int = 99,
            val variant: DsBadge.Variant = DsBadge.Variant.Brand
        ) : Decoration {
            override fun toString(): String =
                "Badge(counter=$counter, maxCounter=$maxCounter, variant=$variant)"
        }
    }

    /**
     * Passes only decoration and label up, so onClick, secondaryLabel and onSecondaryClick keep
     * their null base defaults.
     */
    data class IconElement(
        val painter: Painter,
        val contentDescription: String? = null,
        override val decoration: Decoration,
        override val label: String? = null
    ) : DecoratedElement(decoration, label) {
        override fun toString(): String =
            "Icon(painter=$painter, contentDescription=$contentDescription, decoration=$decoration, label=$label)"
    }

    /**
     * A plain class rather than a data class, so two avatar elements are equal only when they are
     * the same instance; it forwards all five base values.
     */
    class AvatarElement(
        val avatar: AvatarSpec,
        val statusBadge: ThemeColors? = null,
        override val decoration: Decoration,
        override val label: String? = null,
        override val onClick: (() -> Unit)? = null,
        override val secondaryLabel: String? = null,
        override val onSecondaryClick: (() -> Unit)? = null,
    ) : DecoratedElement(decoration, label, onClick, secondaryLabel, onSecondaryClick)
}
