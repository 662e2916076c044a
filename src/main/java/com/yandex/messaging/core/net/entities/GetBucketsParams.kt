package com.yandex.messaging.core.net.entities

/**
 * Asks get_buckets for the buckets newer than the versions the client holds (bucket name to
 * version).
 */
class GetBucketsParams(
    @JvmField val versions: Map<*, *>,
)
