/*
 * Pairs a CharSequence text, spans included, with its text color holder.
 */
package content3

import ui.colors.PanelColor

public data class TextContent(
    val text: CharSequence,
    val textDrawableHolder: PanelColor,
)
