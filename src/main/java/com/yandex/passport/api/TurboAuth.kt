/*
 * Holds the optional contact data of a turbo sign-in; FACTORY exposes the single factory instance,
 * whose constructor is private, and create wraps the four values in TurboAuthParams.
 */
package com.yandex.passport.api

import com.yandex.passport.common.util.StringUtils
import com.yandex.passport.internal.entities.TurboAuthParams

interface TurboAuth {
    val firstName: String?

    val lastName: String?

    val phoneNumber: String?

    val email: String?

    /**
     * Helper factory used to create [com.yandex.passport.api.TurboAuth].
     */
    class TurboAuthFactory private constructor() {

        // Arguments come in phone, email, first name, last name order, unlike the order of the
        // properties above; each passes through StringUtils.nullIfEmpty first.
        fun create(phoneNumber: String?, email: String?, firstName: String?, lastName: String?): TurboAuth {
            return TurboAuthParams(
                StringUtils.nullIfEmpty(phoneNumber),
                StringUtils.nullIfEmpty(email),
                StringUtils.nullIfEmpty(firstName),
                StringUtils.nullIfEmpty(lastName),
            )
        }

        internal companion object {
            val INSTANCE = TurboAuthFactory()
        }
    }

    companion object {
        @JvmField
        val FACTORY: TurboAuthFactory = TurboAuthFactory.INSTANCE
    }
}
