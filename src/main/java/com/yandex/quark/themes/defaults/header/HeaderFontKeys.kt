/*
 * Two enum constants, Title and Subtitle, with no data.
 */
package com.yandex.quark.themes.defaults.header

enum class HeaderFontKeys {
    Title, Subtitle
}
