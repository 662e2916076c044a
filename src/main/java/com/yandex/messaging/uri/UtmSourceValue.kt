package com.yandex.messaging.uri

/**
 * Values of a link's utm_source query parameter that the messenger acts on. A personal invite
 * link carries utm_source=invite (LinksPatternProvider.personalInfoPattern).
 */
enum class UtmSourceValue(val from: String) {
    Invite("invite")
}
