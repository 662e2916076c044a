package com.yandex.messaging.core.net.entities

/**
 * The user's restrictions as the server syncs them (the "restrictions" bucket): its version and
 * the users the user blocked. JSON names are the field names.
 */
class RestrictionsBucket(
    @JvmField val version: Long,
    @JvmField val value: Value,
) : Bucket() {
    class Value(
        /** Ids of the blocked users; null when none are stored on the server. */
        @JvmField val blacklist: Array<String>?,
    )
}
