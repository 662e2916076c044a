/*
 * Holds a button's text, its text color holder and its background color.
 */
package content3

import com.yandex.plus.core.data.common.PlusColor
import ui.colors.PanelColor

public data class ButtonContent(
    val text: String,
    val textDrawableHolder: PanelColor,
    val backgroundColor: PlusColor,
)
