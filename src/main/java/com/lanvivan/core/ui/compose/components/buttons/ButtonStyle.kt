package com.lanvivan.core.ui.compose.components.buttons

import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable

/**
 * Colors are composable lambdas because theme colors can only be read during composition; call
 * buttonColors() from inside a composable, not at enum creation.
 */
enum class ButtonStyle(val buttonColors: @Composable () -> ButtonColors) {
    /**
     * button with background "accent" color and text "onAccent" color
     */
    ACTION(buttonColors = ActionButtonColors),

    /**
     * button with background "secondary" color and text "onContrast" color
     */
    ON_CONTRAST_INFO(buttonColors = OnContrastInfoButtonColors),

    /**
     * button with background "background" color and text "accent" color
     */
    INFO(buttonColors = InfoButtonColors),

    /**
     * button with background "surfaceVariant" color and text "secondary" color
     */
    SKIP(buttonColors = SkipButtonColors),

    /**
     * button with text in "onAccent" color
     */
    PLUS(buttonColors = PlusButtonColors)
}
