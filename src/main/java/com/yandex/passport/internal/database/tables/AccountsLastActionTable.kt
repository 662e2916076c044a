package com.yandex.passport.internal.database.tables

/**
 * The last action taken on each account (serialized uid), with the server's and this device's time.
 */
object AccountsLastActionTable {

    fun columns(): Array<String> = arrayOf("uid", "timestamp", "last_action", "local_timestamp")
}
