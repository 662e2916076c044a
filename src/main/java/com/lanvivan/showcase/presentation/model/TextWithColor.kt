package com.lanvivan.showcase.presentation.model

import androidx.compose.ui.graphics.Color

/**
 * Текст со связанным цветом текста для баннера
 */
internal data class TextWithColor(
    val text: String,
    val textColor: Color,
)
