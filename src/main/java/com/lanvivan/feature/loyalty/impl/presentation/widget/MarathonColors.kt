/*
 * Resolves the marathon widget's colours during composition. Each themed value checks the onyx
 * flag first, then dark, then falls back to light. So an onyx theme gets its onyx value even when
 * the dark flag is also set, and a missing onyx value reuses the light one.
 */
package com.lanvivan.feature.loyalty.impl.presentation.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalettes
import app.theme.Theme

/**
 * Marathon block colors; the composable getters pick between a light, a dark and an onyx value.
 */
internal object MarathonColors {

    /**
     * This value is read once from the light palette when the object is created, so it stays the
     * same under every theme.
     */
    val chanceIconColor: Color = ColorPalettes.getLightPalette().accent

    /** The card's two-colour gradient. */
    @Composable
    @ReadOnlyComposable
    fun backgroundBrush(): Brush = Brush.linearGradient(
        listOf(
            themed(light = Color(0xFFFFDAB7), dark = Color(0xFF622232), onyx = Color.White),
            themed(light = Color(0xFFFFB1AE), dark = Color(0xFF72462A), onyx = Color.White),
        )
    )

    /** On the gradient ([onGradient]) the translucent 60% colour, otherwise the theme's secondary text. */
    @Composable
    @ReadOnlyComposable
    fun getTextSecondary(onGradient: Boolean): Color =
        if (onGradient) elements60() else Theme.colors.textSecondary

    @Composable
    @ReadOnlyComposable
    fun itemTitleColor(): Color = elements60()

    /**
     * 0x33 is an alpha of 51/255, about 20%. Onyx uses the light value here.
     */
    @Composable
    @ReadOnlyComposable
    fun progressBackground(): Color =
        themed(light = Color(0x33000000), dark = Color(0x33FFFFFF))

    /**
     * 0x99 is an alpha of 153/255, 60% black or white. Onyx instead takes the light palette's
     * secondary text colour.
     */
    @Composable
    @ReadOnlyComposable
    private fun elements60(): Color =
        themed(light = Color(0x99000000), dark = Color(0x99FFFFFF), onyx = ColorPalettes.getLightPalette().textSecondary)

    @Composable
    @ReadOnlyComposable
    private fun themed(light: Color, dark: Color, onyx: Color = light): Color = when {
        // Onyx is checked before dark, so it wins when both flags are true.
        Theme.isOnyx -> onyx
        Theme.isDark -> dark
        else -> light
    }
}
