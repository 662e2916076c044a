package com.yandex.messaging.core.db.bucket

/**
 * Stored version of each synced bucket, one row per bucket name in `bucket_version`.
 */
interface BucketVersionDao {
    /** The stored version, or 0 for a bucket never stored. */
    fun getVersion(bucketName: String): Long

    /** Inserts or replaces the bucket's version; returns the row id. */
    fun insertVersion(bucketName: String, version: Long): Long

    fun setVersion(bucketName: String, version: Long) {
        insertVersion(bucketName, version)
    }
}
