/*
 * Wraps the Compose RoundedButton in a classic View, so that layouts and Java callers can set its
 * text, icons, state, colors, style and click action as properties. Each property is Compose
 * state, so an assignment recomposes Content with the new value. Colors and styles are sealed
 * wrappers around @Composable factories, because those values can only be produced during
 * composition.
 */
package com.lanvivan.core.ui.view.button

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.RoundedButtonColors
import app.rounded.buttons.RoundedButtonStyles
import app.rounded.buttons.largeButtonStyles
import app.rounded.buttons.primaryButtonColors
import app.rounded.buttons.secondaryButtonColors
import app.theme.LanvivanTheme

class RoundedButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Layout previews show "Button", while the text is empty at runtime.
     */
    var mainText by mutableStateOf(if (isInEditMode) "Button" else "")
    var secondaryText by mutableStateOf<String?>(null)
    var iconStart by mutableStateOf<Int?>(null)
    var iconEnd by mutableStateOf<Int?>(null)
    var isLoading by mutableStateOf(false)
    /**
     * The Java accessors become getIsEnabledCompose and setIsEnabledCompose. This flag is separate
     * from View's own enabled state, which the button does not read.
     */
    @get:JvmName("getIsEnabledCompose")
    @set:JvmName("setIsEnabledCompose")
    var isEnabledCompose by mutableStateOf(true)
    /**
     * The flag is inverted when passed on: true gives iconsSpread = false.
     */
    var snapIconsToText by mutableStateOf(true)
    var colors by mutableStateOf<ColorsWrapper>(ColorsWrapper.Primary)
    var styles by mutableStateOf<StyleWrapper>(StyleWrapper.Large)
    /**
     * This no-op default means RoundedButton always receives a click lambda.
     */
    var onClick: () -> Unit by mutableStateOf(::defaultOnClick)

    private fun defaultOnClick() {
        // do nothing
    }

    @Composable
    override fun Content() {
        LanvivanTheme {
            // Both factories run inside LanvivanTheme, so they can read its theme values.
            val buttonColors = colors()
            val buttonStyles = styles()
            RoundedButton(
                text = mainText,
                onClick = onClick,
                secondaryText = secondaryText,
                leftIconRes = iconStart,
                rightIconRes = iconEnd,
                colors = buttonColors,
                styles = buttonStyles,
                isLoading = isLoading,
                isEnabled = isEnabledCompose,
                iconsSpread = !snapIconsToText,
            )
        }
    }

    /**
     * Adding a color variant means adding another data object with its own composable factory.
     */
    sealed class ColorsWrapper(private val factory: @Composable () -> RoundedButtonColors) {
        @Composable
        operator fun invoke() = factory()

        data object Primary : ColorsWrapper({ primaryButtonColors() })

        data object Secondary : ColorsWrapper({ secondaryButtonColors() })
    }

    sealed class StyleWrapper(private val factory: @Composable () -> RoundedButtonStyles) {
        @Composable
        operator fun invoke() = factory()

        data object Large : StyleWrapper({ largeButtonStyles() })
    }
}
