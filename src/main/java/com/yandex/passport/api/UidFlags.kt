package com.yandex.passport.api

/**
 * An account as the SDK hands it to the host; uid is always present.
 */
interface UidFlags {
    val uid: PassportUid

    val isYandexoid: Boolean

    val isAuthorized: Boolean
}
