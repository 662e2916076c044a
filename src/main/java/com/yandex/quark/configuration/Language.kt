/*
 * Declares a fixed set of five language values with no codes attached.
 */
package com.yandex.quark.configuration

enum class Language {
    Russian, Arabic, Kazakh, Turkish, Uzbek
}
