package com.yandex.passport.internal.database.tables

/**
 * The push subscription of each account (serialized uid) with the hash of its push token.
 */
object GcmSubscriptionsTable {

    @JvmField
    val COLUMNS: Array<String> = arrayOf("uid", "gcm_token_hash")
}
