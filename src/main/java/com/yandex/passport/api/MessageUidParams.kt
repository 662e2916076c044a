package com.yandex.passport.api

/**
 * @see LoginProperties2.messageParams
 */
interface MessageUidParams {
    /**
     * Both values optional: the properties built from it keep a missing uid as null.
     */
    val uid: PassportUid?

    val message: String?

    /**
     * Builder for [com.yandex.passport.api.MessageUidParams].
     */
    interface MessageUidParamsBuilder : MessageUidParams {
        override var uid: PassportUid?
    }
}
