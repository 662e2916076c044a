/*
 * Three choices for system UI theming: hidden, light theme or current theme.
 */
package com.lanvivan.reader.book.ui.bottomsheet.styleable

enum class SystemUiTheme {
    HIDE, LIGHT_THEME, CURRENT_THEME
}
