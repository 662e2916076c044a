package com.yandex.passport.internal.storage

import kotlinx.serialization.Serializable

/**
 * One entry of the cool-down set that DataStoreModule keeps in coolDownUid.json (written with
 * [UidWithTtlSetSerializer]): an account's uid and the time, in milliseconds, until which it stays
 * in the set.
 */
@Serializable
data class UidWithTtl(
    val uid: Long,
    val ttl: Long,
)
