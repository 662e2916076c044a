/*
 * Three named options, HIDE, LIGHT_THEME and CURRENT_THEME, with no behavior of their own.
 */
package com.lanvivan.core.ui.dialogs

enum class SystemUiTheme {
    HIDE,

    LIGHT_THEME,

    CURRENT_THEME
}
