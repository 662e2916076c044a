/*
 * Holds what GiftProgressView draws: score text, four colours and the progress fraction. Each
 * colour is either a plain colour int or a PlusDrawable, and the view's gradient code reads only
 * IntColor values.
 */
package com.yandex.plus.home.feature.panel.internalapi.shortcuts.daily.progress

import androidx.annotation.ColorInt
import com.yandex.plus.core.gradient.api.PlusDrawable

internal data class GiftProgressContent(
    val backgroundColor: GiftColor,
    val scoreText: CharSequence,
    val scoreFilledTextColor: GiftColor,
    val scoreUnfilledTextColor: GiftColor,
    val progressColor: GiftColor,
    val progressPercent: Float,
) {
    interface GiftColor {
        data class IntColor(
            @ColorInt val color: Int,
        ) : GiftColor

        data class GradientDrawable(
            val drawable: PlusDrawable,
        ) : GiftColor
    }
}
