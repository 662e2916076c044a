/*
 * Maps the five quote marker colours to integer codes and to Compose colours. The composable
 * composeColor reads the current Theme.colors and passes them to getComposeColor, whose private
 * AppColors extensions ignore their receiver.
 */
package com.lanvivan.core.ui.compose.theme.quote

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LanvivanColors as AppColors
import app.theme.Theme

enum class QuoteColor {
    Yellow, Red, Blue, Green, Grey;

    /**
     * The code is the declaration position, so Yellow is 0 and Blue is 2; reordering or inserting
     * entries changes every later code.
     */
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

// The marker colours of the quotes (res/values marker_light_*), the same in every palette.
private val AppColors.yellow: Color get() = Color(0xFFFFF2A8)
private val AppColors.red: Color get() = Color(0xFFFFC4C4)
private val AppColors.blue: Color get() = Color(0xFFB3D9FF)
private val AppColors.green: Color get() = Color(0xFFC8F0C8)
private val AppColors.grey: Color get() = Color(0xFFDDDDDD)
