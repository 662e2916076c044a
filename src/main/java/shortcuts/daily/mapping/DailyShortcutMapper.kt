/*
 * Turns daily-content properties into view models for two shortcut layouts: mapShortcut builds a
 * DailyShortcut from bottom-part properties, and mapDailyShortcut builds a RalreRixContent from
 * top-part properties. Both follow the same path. They wrap the optional root click action with an
 * analytics call and flatten each text into a plain string for the accessibility hint. They then
 * build styled labels through the suspending BottomProgressPanelManager chain with the injected IO
 * dispatcher. Ripple drawables and image corners all take their radius from the one rippleRadius,
 * and getRippleColor is called again on every drawable build.
 */
package shortcuts.daily.mapping

import android.view.View
import app.dailycontent.DailyContent.BackgroundProperties
import app.dailycontent.DailyContent.BadgeProperties
import app.dailycontent.DailyContent.BottomPartProperties
import app.dailycontent.DailyContent.ButtonProperties
import app.dailycontent.DailyContent.GiftProgressProperties
import app.dailycontent.DailyContent.TextProperties
import app.dailycontent.DailyContent.TopPartProperties
import app.panel.shortcut.ShortcutAnalyticsSink
import app.support.createRipple
import app.support.createRippleWithCorners
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.home.feature.panel.internalapi.shortcuts.daily.progress.GiftProgressContent
import content3.BadgeContent
import content3.ButtonContent
import content3.ImageContent
import content3.TextContent
import ralrerix.RalreRixContent
import image.loader2.ImageLoader
import kotlinx.coroutines.CoroutineDispatcher
import shortcuts.daily.model.DailyShortcut
import ui.colors.PlusDrawables
import ui.colors.PlusDrawables.toGradientDrawable
import action.ActionModel

/**
 * rippleRadius is used both for background corners and for image corners, so overlaid images
 * follow the same rounded edges as the background they sit on.
 */
class DailyShortcutMapper(
    private val rippleRadius: Float,
    private val getRippleColor: () -> Int,
    private val dailyViewStat: ShortcutAnalyticsSink,
    private val imageLoader: ImageLoader,
    private val ioDispatcher: CoroutineDispatcher,
) {

    // No listener at all when there is no action; otherwise analytics is reported before the action runs.
    private fun createClickListener(
        actionCallback: (() -> Unit)?,
        analyticsCallback: (ShortcutAnalyticsSink) -> Unit,
    ) = actionCallback?.let { callback ->
        View.OnClickListener {
            analyticsCallback(dailyViewStat)
            callback()
        }
    }

    /**
     * Copies the badge fields into BadgeContent one for one. It is used only for the top part's
     * badge.
     */
    private fun mapImage(badge: BadgeProperties) =
        BadgeContent(
            backgroundColor = badge.backgroundColor,
            text = badge.text,
            textDrawableHolder = badge.textDrawableHolder
        )

    /**
     * Bottom-part background: only the two bottom corners are rounded, and the same radii go to
     * both the fill and the ripple so their shapes agree.
     */
    private fun createIconDrawable(background: BackgroundProperties) = createRippleWithCorners(
        corners = PlusDrawables.createDrawableWithFallback(
            plusColor = background.plusColor,
            defaultColorInt = background.defaultColorInt,
            outBottomRightRadius = rippleRadius,
            outBottomLeftRadius = rippleRadius
        ),
        rippleColor = getRippleColor(),
        outBottomRightRadius = rippleRadius,
        outBottomLeftRadius = rippleRadius
    )

    /**
     * Image rounded only at the bottom-left corner. It is used for the bottom part's left
     * confetti.
     */
    private fun createTitleText(url: String) = ImageContent(
        url = url,
        bottomLeftCornerRadius = rippleRadius
    )

    /**
     * Image rounded only at the bottom-right corner. It is used for the bottom part's right
     * confetti.
     */
    private fun createSubtitleText(url: String) = ImageContent(
        url = url,
        bottomRightCornerRadius = rippleRadius
    )

    private fun mapBadge(badge: ButtonProperties) = ButtonContent(
        text = badge.text,
        textDrawableHolder = badge.textDrawableHolder,
        backgroundColor = badge.backgroundColor
    )

    /**
     * Takes one radius instead of per-corner radii. It is used for top parts that are not big.
     */
    private fun createPlainDrawable(background: BackgroundProperties) = createRipple(
        drawable = PlusDrawables.createUniformDrawableWithFallback(
            background.plusColor,
            rippleRadius,
            background.defaultColorInt
        ),
        rippleColor = getRippleColor(),
        radius = rippleRadius,
    )

    // Substitutes icon and styled-text placeholders, giving the plain text used for the hint.
    private fun applyReplacements(textProperties: TextProperties): String {
        // Icon replacements run before styled-text replacements, and String.replace swaps every
        // occurrence. For example, text "Earn {x} pts" with one icon replacement {x}→"50" gives
        // "Earn 50 pts". Empty replacement lists return the text unchanged.
        return textProperties
            .let { item ->
                item.shortcutTextsIcons.fold(item.text) { d, replacement ->
                    d.replace(replacement.findText, replacement.replaceText)
                }
            }
            .let { str ->
                textProperties.shortcutStyledTexts.fold(str) { d, replacement ->
                    d.replace(replacement.findText, replacement.replaceText)
                }
            }
    }

    /**
     * Because this when is an expression, it must cover every PlusColor case, so a new PlusColor
     * subtype fails to compile until it is mapped here. Gradients are turned into a
     * GradientDrawable at this point.
     */
    private fun mapColor(plusColor: PlusColor) = when (plusColor) {
        is PlusColor.Color -> GiftProgressContent.GiftColor.SolidColor(plusColor.color)
        is PlusColor.Gradient -> GiftProgressContent.GiftColor.GradientColor(
            gradientDrawable = plusColor.colors.toGradientDrawable()
        )
    }

    private suspend fun buildProgress(progress: GiftProgressProperties): GiftProgressContent {
        // Icons from scoreTextsIcons are loaded through imageLoader before the styled texts are
        // applied. build then yields the CharSequence shown as the score label.
        val labelContents: CharSequence = BottomProgressPanelManager(
            text = progress.scoreText,
            dispatcher = ioDispatcher,
        )
            .loadIcons(
                fixedIcons = progress.scoreTextsIcons,
                imageLoader = imageLoader
            )
            .withStyledTexts(progress.scoreStyledTexts)
            .build()

        // Each of the four colors is mapped separately, and progressPercent is passed through
        // unchanged.
        return GiftProgressContent(
            backgroundColor = mapColor(progress.backgroundColor),
            scoreTextContent = labelContents,
            scoreFilledTextColor = mapColor(progress.scoreFilledTextColor),
            scoreUnfilledTextColor = mapColor(progress.scoreUnfilledTextColor),
            progressFillColor = mapColor(progress.progressColor),
            progressPercent = progress.progressPercent
        )
    }

    private suspend fun buildLabel(textProperties: TextProperties): TextContent {
        // This reads the same replacement lists as applyReplacements but gives a rich label for
        // display, while applyReplacements gives the plain string used in the hint.
        val labelContents: CharSequence = BottomProgressPanelManager(
            text = textProperties.text,
            dispatcher = ioDispatcher
        )
            .loadIcons(
                fixedIcons = textProperties.shortcutTextsIcons,
                imageLoader = imageLoader
            )
            .withStyledTexts(styledTexts = textProperties.shortcutStyledTexts)
            .build()
        return TextContent(
            content = labelContents,
            textDrawableHolder = textProperties.textDrawableHolder
        )
    }

    private fun createDrawable(
        background: BackgroundProperties,
        isBig: Boolean
    ) = when {
        // Big cards round only the top two corners. Other cards use the single-radius drawable.
        isBig -> createRippleWithCorners(
            corners = PlusDrawables.createDrawableWithFallback(
                plusColor = background.plusColor,
                defaultColorInt = background.defaultColorInt,
                outTopLeftRadius = rippleRadius,
                outTopRightRadius = rippleRadius
            ),
            rippleColor = getRippleColor(),
            outTopLeftRadius = rippleRadius,
            outTopRightRadius = rippleRadius
        )
        else ->
            createPlainDrawable(background)
    }

    private fun createText(
        url: String,
        isBig: Boolean
    ) = when {
        // Big cards round only the top-right corner, and other cards also round the bottom-right.
        // The gift and both confetti layers share this shape.
        isBig -> ImageContent(
            url = url,
            topRightCornerRadius = rippleRadius
        )
        else -> ImageContent(
            url = url,
            topRightCornerRadius = rippleRadius,
            bottomRightCornerRadius = rippleRadius
        )
    }

    suspend fun mapShortcut(properties: BottomPartProperties, button: ActionModel): DailyShortcut {
        // The lambda's button resolves to the ActionModel parameter, because the local button is
        // declared further down.
        val createClickListener = createClickListener(properties.rootClickListener) { dailyViewStat ->
            dailyViewStat.trackAction(button.url, button.source, id = properties.id)
        }
        // Only the title is required here. Subtitle, description and button may be null and then
        // drop out of the hint.
        val title = applyReplacements(properties.title)
        val subTitle = properties.subtitle?.let { applyReplacements(it) }
        val description = properties.description?.let { applyReplacements(it) }
        val button = properties.button?.text
        // joinToString uses ", " by default. For example, title "Daily bonus", no subtitle,
        // description "Open today" and button "Go" give "Daily bonus, Open today, Go".
        val hint = listOfNotNull(title, subTitle, description, button).joinToString()
        // Each buildLabel call suspends in turn, so the labels are built one after another and not
        // in parallel.
        return DailyShortcut(
            background = createIconDrawable(properties.background),
            title = buildLabel(properties.title),
            subtitle = properties.subtitle?.let { buildLabel(it) },
            onClickListener = createClickListener,
            description = properties.description?.let { buildLabel(it) },
            serviceUrls = properties.serviceUrls,
            buttonContent = properties.button?.let { mapBadge(it) },
            hint = hint,
            leftConfettiUrl = properties.leftConfettiUrl?.let { createTitleText(it) },
            rightConfettiUrl = properties.rightConfettiUrl?.let { createSubtitleText(it) },
        )
    }

    suspend fun mapDailyShortcut(content: TopPartProperties, isBig: Boolean): RalreRixContent {
        // The tracked text is the badge text, or null when the card has no badge.
        val createClickListener = createClickListener(content.rootClickListener) { dailyViewStat ->
            dailyViewStat.trackShortcut(
                text = content.badgeContent?.text,
                params = content.analyticsParams,
                id = content.id
            )
        }

        // Unlike in mapShortcut, title, subtitle and description are all required here, so each
        // one is always in the hint and always gets a label.
        val title = applyReplacements(content.title)
        val subTitle = applyReplacements(content.subtitle)
        val description = applyReplacements(content.description)
        val button = content.button?.text
        val hint = listOfNotNull(title, subTitle, description, button).joinToString()
        return RalreRixContent(
            title = buildLabel(content.title),
            subtitle = buildLabel(content.subtitle),
            description = buildLabel(content.description),
            background = createDrawable(content.background, isBig),
            isBig = isBig,
            onClickListener = createClickListener,
            buttonContent = content.button?.let { mapBadge(it) },
            progressProperties = content.giftProgressProperties?.let { buildProgress(it) },
            badgeProperties = content.badgeContent?.let { mapImage(it) },
            giftUrl = content.giftUrl?.let { createText(it, isBig) },
            hint = hint,
            confettiFirstLayerUrl = content.confettiFirstLayerUrl?.let { createText(it, isBig) },
            confettiSecondLayerUrl = content.confettiSecondLayerUrl?.let { createText(it, isBig) },
            wideWidgetPosition = content.isBig,
        )
    }
}
