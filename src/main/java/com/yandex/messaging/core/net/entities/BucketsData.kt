package com.yandex.messaging.core.net.entities

/**
 * The buckets the server answers get_bucket, set_bucket and get_buckets with.
 */
class BucketsData(
    @JvmField val buckets: Array<Bucket>,
) {
    /** The bucket of [clazz] among them, or null. */
    fun <T : Bucket> findBucket(clazz: Class<T>): T? =
        buckets.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }

    fun <T : Bucket> getBucket(clazz: Class<T>): T? = findBucket(clazz)
}
