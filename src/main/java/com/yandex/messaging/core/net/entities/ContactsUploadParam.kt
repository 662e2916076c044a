package com.yandex.messaging.core.net.entities

/**
 * Sends upload_contacts: the phone contacts to add or change and the ids of those to delete.
 */
class ContactsUploadParam(
    @JvmField val profileId: String,
    @JvmField val syncEnabled: Boolean,
    @JvmField val upload: Array<Record>,
    @JvmField val delete: Array<String>,
) {
    class Record(
        @JvmField val id: String,
        @JvmField val phone: String,
        @JvmField val contactName: String?,
    )
}
