/*
 * Converts a promo banner communication into the showcase's RootShowcaseBanner. Every hex color
 * string goes through one shared parser. Each nested part is built on its own. Text parts and the
 * button become null when their text or title is missing. Colors that are missing or fail to parse
 * become Color.Unspecified, and fields that need no conversion pass straight through.
 */
package com.lanvivan.showcase.presentation.model

import androidx.compose.ui.graphics.Color
import app.ui.color.ColorParser
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoBannerV2Communication
import app.showcase3.RootShowcaseBanner

/**
 * A null string, or one the parser returns null for, gives Color.Unspecified, so a bad color never
 * drops the element that owns it.
 */
private fun String?.parseColor(): Color = this?.let {
    val parsedColor = ColorParser.parseHexColor(it)
    // The parsed value goes through toInt() into Compose's Color(Int), which reads it as a packed
    // ARGB integer.
    val color = parsedColor?.let { color -> Color(color.toInt()) }
    color
} ?: Color.Unspecified

internal fun PromoBannerV2Communication.toBanner(): RootShowcaseBanner {
    // The gradient is always built; missing parts fall back to empty colors and null points
    val gradient: BackgroundGradient = BackgroundGradient(
        colors = backgroundGradient?.colors?.map { colorWithId ->
            colorWithId.colorHEX.parseColor()
        } ?: emptyList(),
        startPoint = backgroundGradient?.startPoint?.let {
            BackgroundGradient.BackgroundGradientPoint(
                x = it.x,
                y = it.y
            )
        },
        endPoint = backgroundGradient?.endPoint?.let {
            BackgroundGradient.BackgroundGradientPoint(
                x = it.x,
                y = it.y
            )
        },
    )

    val titleWithColor: TextWithColor? = run {
        // A missing titleWithColor or missing text makes the whole field null, so a color given
        // without text is discarded.
        val text = this.titleWithColor?.text ?: return@run null
        TextWithColor(
            text = text,
            textColor = this.titleWithColor?.textColorHEX.parseColor(),
        )
    }

    val subtitle: TextWithColor? = run {
        val text = this.subtitle?.text ?: return@run null
        TextWithColor(
            text = text,
            textColor = this.subtitle?.textColorHEX.parseColor(),
        )
    }

    val ageRestriction: TextWithColor? = run {
        val text = this.ageRestriction?.text ?: return@run null
        TextWithColor(
            text = text,
            textColor = this.ageRestriction?.textColorHEX.parseColor(),
        )
    }

    val button: ButtonWithColors? = run {
        // Here return@run exits this outer run, so a missing button or a null title nulls the
        // whole button even when its colors and params are present.
        val button = this.button ?: return@run null
        ButtonWithColors(
            title = button.title ?: return@run null,
            foregroundColor = button.foregroundColorHEX.parseColor(),
            backgroundColor = button.backgroundColorHEX.parseColor(),
            params = run {
                // This return@run exits only the inner run, so missing params leave params null
                // but keep the button; a null url becomes an empty string.
                val params = button.params ?: return@run null
                Params(
                    url = params.url.orEmpty(),
                    external = params.external,
                    requestCookie = params.requestCookie,
                )
            },
        )
    }

    // Only a missing closeButton makes this null; its colors may each be Unspecified.
    val closeButton: CloseButtonWithColors? = run {
        val closeButton = this.closeButton ?: return@run null
        CloseButtonWithColors(
            id = closeButton.id,
            foregroundColor = closeButton.foregroundColorHEX.parseColor(),
            backgroundColor = closeButton.backgroundColorHEX.parseColor(),
        )
    }

    // The source uuid becomes the banner id, and title is passed alongside the separately styled
    // titleWithColor.
    return RootShowcaseBanner(
        id = uuid,
        imageUrl = imageUrl,
        title = title,
        backgroundGradient = gradient,
        titleWithColor = titleWithColor,
        subtitle = subtitle,
        ageRestriction = ageRestriction,
        htmlLegalText = htmlLegalText,
        button = button,
        closeButton = closeButton,
        feedbackToken = feedbackToken,
    )
}
