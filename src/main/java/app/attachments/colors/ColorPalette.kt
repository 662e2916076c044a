/*
 * Builds the ten text sticker swatches in a fixed order, resolving colors from resources at call
 * time and giving every swatch the same onClick. Red comes first and is the only swatch created
 * selected and with the non-transparent shadow; the others keep the transparent default. altColor
 * pairs each color with a second one, and white and black take each other.
 */
package app.attachments.colors

import android.content.Context
import androidx.core.content.ContextCompat
import com.yandex.attachments.imageviewer.R

/**
 * Returns the resolved ARGB color int for the resource in this context's theme.
 */
private fun Context.resolveColor(colorId: Int) = ContextCompat.getColor(this, colorId)

fun createPalette(context: Context, onClick: (ColorItem) -> Unit): List<ColorItem> =
    mutableListOf<ColorItem>().apply {
        // White and black are resolved once and reused as the alternate color for several
        // swatches.
        val colorWhite = context.resolveColor(R.color.attach_text_sticker_white)
        val colorBlack = context.resolveColor(R.color.attach_text_sticker_black)

        add(
            ColorItem.ColorSwatch(
                color = context.resolveColor(R.color.attach_text_sticker_red),
                altColor = colorWhite,
                colorClickedCallback = onClick,
                colorName = "red",
            ).apply {
                // default color needs to be red with shadow
                isSelected = true
                shadowColor = R.color.attach_text_sticker_shadow
            })

        add(
            ColorItem.ColorSwatch(
                color = context.resolveColor(R.color.attach_text_sticker_orange),
                altColor = context.resolveColor(R.color.attach_text_sticker_orange_alt),
                colorClickedCallback = onClick,
                colorName = "orange",
            )
        )

        add(
            ColorItem.ColorSwatch(
                color = context.resolveColor(R.color.attach_text_sticker_pink),
                altColor = context.resolveColor(R.color.attach_text_sticker_pink_alt),
                colorClickedCallback = onClick,
                colorName = "pink",
            )
        )

        add(
            ColorItem.ColorSwatch(
                color = context.resolveColor(R.color.attach_text_sticker_yellow),
                altColor = context.resolveColor(R.color.attach_text_sticker_yellow_alt),
                colorClickedCallback = onClick,
                colorName = "yellow",
            )
        )

        add(
            ColorItem.ColorSwatch(
                color = context.resolveColor(R.color.attach_text_sticker_green),
                altColor = colorWhite,
                colorClickedCallback = onClick,
                colorName = "green",
            )
        )

        add(
            ColorItem.ColorSwatch(
                color = context.resolveColor(R.color.attach_text_sticker_blue),
                altColor = colorWhite,
                colorClickedCallback = onClick,
                colorName = "blue",
            )
        )

        add(
            ColorItem.ColorSwatch(
                color = context.resolveColor(R.color.attach_text_sticker_purple),
                altColor = colorWhite,
                colorClickedCallback = onClick,
                colorName = "purple",
            )
        )

        add(
            ColorItem.ColorSwatch(
                color = context.resolveColor(R.color.attach_text_sticker_maroon),
                altColor = colorWhite,
                colorClickedCallback = onClick,
                colorName = "maroon",
            )
        )

        add(
            ColorItem.ColorSwatch(
                color = colorWhite,
                altColor = colorBlack,
                colorClickedCallback = onClick,
                colorName = "white",
            )
        )

        add(
            ColorItem.ColorSwatch(
                color = colorBlack,
                altColor = colorWhite,
                colorClickedCallback = onClick,
                colorName = "black",
            )
        )
    }
