package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString

/**
 * Configuration for a button.
 *
 * @property title button label as styled text
 * @property variant visual style
 * @property onClick click handler
 * @property size button size (defaults to Lg)
 * @property leftIcon optional left-side icon
 * @property rightIcon optional right-side icon
 * @property description optional description
 * @property loadingIndicator whether a loading indicator is shown
 * @property loadingContentDescription optional description used while loading
 * @property enabled whether the button is interactive
 */
data class DsButtonConfig(
    val title: AnnotatedString,
    val variant: DsButton.Style,
    val onClick: () -> Unit,
    val size: DsButton.Size = DsButton.Size.Lg,
    val leftIcon: Painter? = null,
    val rightIcon: Painter? = null,
    val description: String? = null,
    val loadingIndicator: Boolean = false,
    val loadingContentDescription: String? = null,
    val enabled: Boolean = true,
) {
    /**
     * Every property appears here in declaration order; a new property must be added by hand,
     * since this override replaces the generated data class string. Painters and lambdas print
     * only their default object strings.
     */
    override fun toString(): String =
        "ButtonConfig(title=$title, variant=$variant, onClick=$onClick, size=$size, leftIcon=$leftIcon, " +
            "rightIcon=$rightIcon, description=$description, loadingIndicator=$loadingIndicator, " +
            "loadingContentDescription=$loadingContentDescription, enabled=$enabled)"
}
