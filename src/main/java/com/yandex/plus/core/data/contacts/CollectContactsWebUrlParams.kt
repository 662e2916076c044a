package com.yandex.plus.core.data.contacts

/**
 * @property theme - Theme supported by SDK web components.
 */

data class CollectContactsWebUrlParams(
    val theme: Theme
) {

    /**
     * rawName is the string passed to web components; constant names are not sent.
     */
    enum class Theme(val rawName: String) {
        LIGHT("light"),
        DARK("dark"),
    }
}
