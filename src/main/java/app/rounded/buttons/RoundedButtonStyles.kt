/*
 * Groups the text styles and dp sizes for a rounded button's height, icon, loader and paddings.
 * secondaryTextStyle falls back to textStyle.
 */
package app.rounded.buttons

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class RoundedButtonStyles(
    val textStyle: TextStyle,
    val secondaryTextStyle: TextStyle = textStyle,
    val minHeight: Dp,
    val loaderSize: Dp,
    val iconSize: Dp,
    val loaderThickness: Dp,
    val textHorizontalPadding: Dp,
    val iconHorizontalPadding: Dp,
    val iconToTextSpacing: Dp,
)
