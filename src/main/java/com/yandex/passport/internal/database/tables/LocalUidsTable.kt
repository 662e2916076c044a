package com.yandex.passport.internal.database.tables

/**
 * Uids of accounts kept on this device only, with their environment's number.
 */
object LocalUidsTable {

    fun columns(): Array<String> = arrayOf("uid", "environment")
}
