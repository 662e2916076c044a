package com.yandex.passport.api

import com.yandex.passport.internal.ThemedProperties

/**
 * Redeclares theme from the parent.
 */
interface MessageProperties : ThemedProperties {
    /** The login flow this message leads to; the properties built from it need one. */
    val loginProperties: LoginProperties2

    val message: String?

    val uid: PassportUid

    override val theme: PassportTheme
}
