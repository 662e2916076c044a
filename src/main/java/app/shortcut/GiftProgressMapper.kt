/*
 * Builds a GiftProgress model from the JSON carried in a shortcut's additionData. The light
 * payload and the optional dark payload are decoded into ProgressData, and their colors are paired
 * per theme. A progress color is either a hex color with an alpha or a list of linear or radial
 * gradients, and every hex string is parsed into an ARGB int. Replacers from the light payload
 * become styled texts and text icons, and the dark payload supplies only the styled-text colors.
 * Parse failures are logged and reduce to null or an empty result; a missing or undecodable light
 * payload yields no GiftProgress at all.
 */
package app.shortcut

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import app.graphql.adapters2.DarkShortcutFragment
import app.graphql.adapters2.ShortcutFragment
import app.logging.Logger
import app.support.alphaToInt
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.core.data.common.PlusGradient
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.graphql.daily.progress.ProgressColor
import com.yandex.plus.core.graphql.daily.progress.ProgressData
import com.yandex.plus.core.graphql.daily.progress.ProgressGradient
import com.yandex.plus.core.graphql.daily.progress.ProgressReplacer
import com.yandex.plus.core.graphql.daily.progress.ProgressResponse
import com.yandex.plus.core.graphql.daily.progress.ThemeColor
import com.yandex.plus.home.repository.api.model.panel.GiftProgress
import com.yandex.plus.home.repository.api.model.panel.ShortcutStyledText
import com.yandex.plus.home.repository.api.model.panel.ShortcutTextIcon
import json2.Json
import json.JsonFormat
import webview.mapper.ThemedColorMapper

internal class GiftProgressMapper(
    private val colorCompatMapper: ThemedColorMapper,

    private val json: JsonFormat = Json {
        /**
         * Lets payloads carry fields that ProgressResponse does not declare without failing the
         * decode.
         */
        ignoreUnknownKeys = true
    },
) {

    // The alpha that alphaToInt derives from the float replaces the parsed color's own alpha. Any
    // exception, such as from a color string Color.parseColor does not recognise, is logged and
    // gives null.
    private fun parseHexColor(hex: String, alpha: Float): Int? {
        return runCatching {
            ColorUtils.setAlphaComponent(Color.parseColor(hex), alphaToInt(alpha))
        }.onFailure { exception ->
            Logger.error(PlusLogTag.SDK, "DailyProgressMapper parse hex color error=${exception.message}")
        }.getOrNull()
    }

    // All or nothing: one stop with an unparsable hex drops the whole gradient. This keeps colors
    // and locations the same length and index-aligned.
    private fun toGradient(gradientColor: ProgressColor.GradientColor): PlusGradient? {
        val colors = mutableListOf<Int>()
        val locations = mutableListOf<Double>()

        for (colorStop in gradientColor.gradient.colors) {
            val colorInt = parseHexColor(colorStop.hexColor.hex, colorStop.hexColor.alpha)
                ?: return null
            colors.add(colorInt)
            locations.add(colorStop.location)
        }

        // The gradient kind only chooses which model receives the collected stops.
        return when (val gradient = gradientColor.gradient) {
            is ProgressGradient.Linear -> toLinearGradient(gradient, colors, locations)
            is ProgressGradient.Radial -> toRadialGradient(gradient, colors, locations)
        }
    }

    // Only STYLED_TEXT_PROPERTIES replacers that have an id are kept. The dark list contributes
    // just a text color, so dark replacers with no light counterpart are ignored, and if dark ids
    // repeat, associateBy keeps the last one. Bold and italic count only when explicitly true, and
    // a null light list gives an empty list.
    private fun toStyledTextList(
        lightReplacers: List<ProgressReplacer>?,
        darkReplacers: List<ProgressReplacer>?,
    ): List<ShortcutStyledText> {
        // dark replacers are matched to the light ones by id
        val darkReplacersMap = darkReplacers?.associateBy { it.id }
        return lightReplacers?.mapNotNull { replacer ->
            if (replacer.type != ProgressReplacer.Type.STYLED_TEXT_PROPERTIES) {
                return@mapNotNull null
            }
            val id = replacer.id ?: return@mapNotNull null
            ShortcutStyledText(
                id,
                replacer.text.orEmpty(),
                colorCompatMapper.colorFromHexPair(
                    replacer.textColor,
                    darkReplacersMap?.get(id)?.textColor,
                ),
                replacer.isBold == true,
                replacer.isItalic == true,
            )
        }.orEmpty()
    }

    // Applies the same filtering for TEXT_ICON_PROPERTIES with a non-null id. A missing url or
    // fallback text becomes an empty string.
    private fun toTextIconList(
        lightReplacers: List<ProgressReplacer>?,
    ): List<ShortcutTextIcon> {
        return lightReplacers?.mapNotNull { replacer ->
            if (replacer.type != ProgressReplacer.Type.TEXT_ICON_PROPERTIES) {
                return@mapNotNull null
            }
            ShortcutTextIcon(
                replacer.id ?: return@mapNotNull null,
                replacer.url.orEmpty(),
                replacer.fallbackText.orEmpty(),
            )
        }.orEmpty()
    }

    // Only the first entry picks the branch. If it is a hex color, the rest of the list is
    // ignored, and a bad hex makes the whole color null. Otherwise every GradientColor entry
    // becomes a gradient layer, hex entries and unparsable gradients are skipped, and an empty
    // input list gives a Gradient with no layers rather than null.
    private fun toColor(colors: List<ProgressColor>): PlusColor? {
        return when (val color = colors.firstOrNull()) {
            is ProgressColor.HexColor -> PlusColor.Color(parseHexColor(color.hex, color.alpha) ?: return null)

            else -> {
                val gradient = colors.mapNotNull { (it as? ProgressColor.GradientColor)?.let(::toGradient) }
                PlusColor.Gradient(gradient)
            }
        }
    }

    private fun toLinearGradient(
        linear: ProgressGradient.Linear,
        colors: List<Int>,
        locations: List<Double>,
    ): PlusGradient.Linear {
        // The angle is passed through unchanged, paired with the already-aligned stop colors and
        // locations.
        return PlusGradient.Linear(
            colors,
            locations,
            linear.angle,
        )
    }

    private fun toRadialGradient(
        radial: ProgressGradient.Radial,
        colors: List<Int>,
        locations: List<Double>,
    ): PlusGradient.Radial {
        // The relative radius and center are each turned into an x-to-y pair.
        return PlusGradient.Radial(
            colors,
            locations,
            radial.relativeRadius.x to radial.relativeRadius.y,
            radial.relativeCenter.x to radial.relativeCenter.y,
        )
    }

    // Any decoding failure is logged and gives null; the decoded response's progress is returned
    // as it stands.
    private fun parseRawProgressData(rawProgressData: String): ProgressData? {
        return runCatching {
            val response = json.decodeFromString(
                ProgressResponse.serializer(),
                rawProgressData,
            )
            response.progress
        }.onFailure { exception ->
            Logger.error(PlusLogTag.SDK, "DailyProgressMapper toRawProgressData() error=${exception.message}")
        }.getOrNull()
    }

    // The light data is mandatory and the dark data is optional. A missing or undecodable dark
    // payload passes null as every dark input, so dark colors depend only on how the mappers treat
    // null.
    fun toGiftProgress(
        lightShortcut: ShortcutFragment,
        darkShortcut: DarkShortcutFragment?,
    ): GiftProgress? {
        // Returns null both when additionData is absent and when it fails to decode.
        val lightAdditionData = parseRawProgressData(lightShortcut.additionData ?: return null) ?: return null
        val darkAdditionData = darkShortcut?.additionData?.let(::parseRawProgressData)
        return GiftProgress(
            lightAdditionData.title.orEmpty(),
            toThemedColor(lightAdditionData.titleColor, darkAdditionData?.titleColor),
            toThemedColor(lightAdditionData.subtitleColor, darkAdditionData?.subtitleColor),
            toStyledTextList(lightAdditionData.replacers, darkAdditionData?.replacers),
            toTextIconList(lightAdditionData.replacers),
            toThemedColor(lightAdditionData.backgroundColor, darkAdditionData?.backgroundColor),
            lightAdditionData.progress,
            toThemedColor(lightAdditionData.progressColor, darkAdditionData?.progressColor),
        )
    }

    // The light side is always converted, while the dark side is null when no dark ThemeColor
    // exists. Either side can still be null when toColor rejects a hex color.
    private fun toThemedColor(light: ThemeColor, dark: ThemeColor?): PlusThemedColor<PlusColor> {
        return PlusThemedColor(
            toColor(light.colors),
            dark?.colors?.let { toColor(it) },
        )
    }
}
