/*
 * Holds one merged contact row: phone id, optional user id and shown name.
 */
package com.yandex.messaging.core.db.contacts

import androidx.room.ColumnInfo

data class PhoneContactEntity(
    @ColumnInfo(name = "phoneId") val phoneId: String,
    val userId: String?,
    val shownName: String
)
