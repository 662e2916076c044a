/*
 * Session kind: TEXT or VOICE, with no unknown value.
 */
package com.yandex.quark.alice

enum class AliceSessionType {
    TEXT, VOICE
}
