/*
 * Builds a paywall card from two payment buttons. The first supplies the id, title, enabled state,
 * rich-text badge and subtitle, and the light and dark icons. The second supplies the light and
 * dark text and background colors, and each color string is parsed through the serializer.
 */
package app.conversion

import colordto.RichTextMapper
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage
import pay.content.PaywallContent

internal class ItemModel(
    button: PaymentButtonDto,
    colorButton: PaymentButtonDto,
    serializer: BelveRenCheckoutContentSerializer
) : PaywallContent.PaywallCard {

    /**
     * The card is enabled exactly when the button's isBound flag is true.
     */
    override val isEnabled = button.isBound
    override val id: String = button.id
    override val text: String = button.title
    /**
     * This and additionalText are null when the button has no asset or the asset lacks that text.
     */
    override val description = button.asset?.badgeText?.let { RichTextMapper.toBelveRenRichText(it) }
    override val additionalText = button.asset?.subtitleText?.let { RichTextMapper.toBelveRenRichText(it) }
    override val icon = PlusThemedImage(
        button.lightTheme.icon,
        button.darkTheme.icon
    )

    // The colors come from the second button, not from the one supplying the content.
    override val textColor = PlusThemedColor(
        colorButton.lightTheme.textColor?.let { PlusColor.Color(serializer.parseColor(it)) },
        colorButton.darkTheme.textColor?.let { PlusColor.Color(serializer.parseColor(it)) },
    )
    /**
     * A missing color string for a theme leaves that theme's entry null and is never passed to
     * parseColor.
     */
    override val backgroundColor = PlusThemedColor(
        colorButton.lightTheme.backgroundColor?.let { PlusColor.Color(serializer.parseColor(it)) },
        colorButton.darkTheme.backgroundColor?.let { PlusColor.Color(serializer.parseColor(it)) },
    )
}
