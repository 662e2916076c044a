/*
 * Enumerates five dialog kinds, UNKNOWN among them, with no fields or methods.
 */
package com.yandex.quark.dialog

enum class DialogType {
    SKILL,
    DEDICATED,
    ENGLISH_TUTOR,
    CHERRY,
    UNKNOWN
}
