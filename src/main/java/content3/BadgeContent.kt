/*
 * Holds a badge's background color, its text and an optional text color holder.
 */
package content3

import com.yandex.plus.core.data.common.PlusColor
import ui.colors.PanelColor

public data class BadgeContent(
    val backgroundColor: PlusColor.Color,
    val text: String,
    val textDrawableHolder: PanelColor?,
)
