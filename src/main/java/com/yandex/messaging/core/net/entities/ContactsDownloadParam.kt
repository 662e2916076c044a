package com.yandex.messaging.core.net.entities

/**
 * Asks list_contacts for the contacts changed since the last sync.
 */
class ContactsDownloadParam(
    @JvmField val lastSyncTimestamp: Long,
    @JvmField val cursorVersion: Long?,
    @JvmField val cursorUserId: String?,
    @JvmField val firstSync: Boolean,
)
