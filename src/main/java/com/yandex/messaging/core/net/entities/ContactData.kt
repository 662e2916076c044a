package com.yandex.messaging.core.net.entities

/**
 * One of the user's contacts as list_contacts answers it.
 */
class ContactData(
    @JvmField val userId: String,
    @JvmField val contactName: String?,
    @JvmField val version: Long,
    @JvmField val deleted: Boolean = false,
    @JvmField val phoneId: String? = null,
)
