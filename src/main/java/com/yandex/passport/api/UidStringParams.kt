package com.yandex.passport.api

/**
 * Wrapper for the uid and data passed within some action.
 */
interface UidStringParams {
    val uid: PassportUid

    val service: String

    val brand: String

    /**
     * Builder for params.
     */
    interface UidStringParamsBuilder : UidStringParams {
        override var uid: PassportUid

        override var service: String

        override var brand: String
    }
}
