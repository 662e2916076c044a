package com.lanvivan.core.ui.compose.theme.quote

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppColors
import app.theme.Theme

enum class QuoteColor {
    Yellow, Red, Blue, Green, Grey;

    val colorCode: Int
        get() {
            return ordinal
        }

    val composeColor: Color
        @Composable
        @JvmName("getComposeColor")
        get() = getComposeColor(Theme.colors)

    fun getComposeColor(colors: AppColors): Color {
        return when (this) {
            Yellow -> colors.yellow
            Red -> colors.red
            Blue -> colors.blue
            Green -> colors.green
            Grey -> colors.grey
        }
    }
}
