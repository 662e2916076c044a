/*
 * Immutable model for a two-part content panel: a required top part and an optional bottom part,
 * each assembled from shared nested types for text, buttons, backgrounds, badges and gift
 * progress. No logic lives here; as data classes they get value equality and copy, and any lambda
 * field such as rootClickListener is compared by reference, so parts with different lambda
 * instances are unequal.
 */
package app.dailycontent

import com.yandex.plus.core.data.common.PlusColor
import ui.colors.PanelColor

internal data class DailyContent(
    val topPart: TopPartProperties,
    val bottomPart: BottomPartProperties?,
) {
    /**
     * Only id, title, subtitle, description, background and isBig must be given; every other field
     * defaults to null.
     */
    data class TopPartProperties(
        val id: String,
        val title: TextProperties,
        val subtitle: TextProperties,
        val description: TextProperties,
        val background: BackgroundProperties,
        val rootClickListener: (() -> Unit)? = null,
        val button: ButtonProperties? = null,
        val giftProgressProperties: GiftProgressProperties? = null,
        val badgeContent: BadgeProperties? = null,
        val giftUrl: String? = null,
        val confettiFirstLayerUrl: String? = null,
        val confettiSecondLayerUrl: String? = null,
        val analyticsParams: Map<*, *>? = null,
        val isBig: Boolean
    )

    /**
     * Unlike the top part, no field has a default, so every argument must be passed explicitly,
     * even when it is null.
     */
    data class BottomPartProperties(
        val id: String,
        val background: BackgroundProperties,
        val title: TextProperties,
        val subtitle: TextProperties?,
        val rootClickListener: (() -> Unit)?,
        val description: TextProperties?,
        val serviceUrls: List<*>?,
        val button: ButtonProperties?,
        val leftConfettiUrl: String?,
        val rightConfettiUrl: String?
    )

    data class TextProperties(
        val text: String,
        val textDrawableHolder: PanelColor,
        val shortcutTextsIcons: List<*>,
        val shortcutStyledTexts: List<*>
    )

    data class ButtonProperties(
        val text: String,
        val textDrawableHolder: PanelColor,
        val backgroundColor: PlusColor,
    )

    /**
     * progressPercent is stored as given, with no range check in this model.
     */
    data class GiftProgressProperties(
        val backgroundColor: PlusColor,
        val scoreText: String,
        val scoreTextsIcons: List<*>,
        val scoreStyledTexts: List<*>,
        val scoreFilledTextColor: PlusColor,
        val scoreUnfilledTextColor: PlusColor,
        val progressColor: PlusColor,
        val progressPercent: Float
    )

    data class BadgeProperties(
        val backgroundColor: PlusColor.Color,
        val text: String,
        val textDrawableHolder: PanelColor?
    )

    data class BackgroundProperties(
        val plusColor: PlusColor?,
        val defaultColorInt: Int
    )
}
