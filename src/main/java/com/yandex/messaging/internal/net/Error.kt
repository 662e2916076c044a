package com.yandex.messaging.internal.net

/**
 * Why a messenger request failed, as the screens tell it to the user.
 */
enum class Error {
    GENERIC,
    PRIVACY_RESTRICTIONS,
    HAS_NO_RIGHTS,
    INVITE_LINK_INVALID,
    ALIAS_INVALID,
}
