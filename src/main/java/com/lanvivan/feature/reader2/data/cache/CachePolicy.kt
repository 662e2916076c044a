/*
 * Names the two places a cache can keep data: memory or disk.
 */
package com.lanvivan.feature.reader2.data.cache

internal enum class CachePolicy {
    MEMORY,
    DISK
}
