package com.yandex.messaging.core.db.contacts

/**
 * uploaded defaults to false, so a newly built entity counts as not yet uploaded unless set
 * otherwise.
 */
data class LocalContactEntity(
    val uploadId: String,
    val systemId: Long,
    val uploaded: Boolean = false,
    val displayName: String?,
    val phone: String,
    val phoneId: String?,
    val lastTimeContacted: Long,
    val dirty: Boolean,
    val deleted: Boolean,
    val lookupId: String,
)
