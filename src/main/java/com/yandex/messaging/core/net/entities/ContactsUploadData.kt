package com.yandex.messaging.core.net.entities

/**
 * The answer to upload_contacts: one record per uploaded contact.
 */
class ContactsUploadData {
    class Record(
        @JvmField val id: String,
        @JvmField val userId: String?,
        @JvmField val phoneId: String? = null,
    )
}
