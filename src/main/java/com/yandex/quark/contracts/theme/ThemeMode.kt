/*
 * Theme choice: fixed Light, fixed Dark, or AutoSwitch as a third mode.
 */
package com.yandex.quark.contracts.theme

enum class ThemeMode {
    Light,
    Dark,
    AutoSwitch,
}
