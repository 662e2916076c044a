/*
 * Two fixed color schemes, light or dark, with no automatic choice.
 */
package com.yandex.quark.contracts.theme

enum class ColorScheme {
    Light,
    Dark,
}
