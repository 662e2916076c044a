/*
 * Represents one objects_to_share row; rowId and sortTime have defaults.
 */
package com.yandex.messaging.core.db.share

data class SharingEntity(

    val rowId: Int? = null,

    val chatId: String?,

    val userId: String?,

    val orgId: Long,

    val displayName: String?,

    val sortTime: Long = -1,
)
