/*
 * Lists where cached content is held: in memory or on disk.
 */
package com.lanvivan.reader.book.data.cache

enum class CachePolicy {
    MEMORY,
    DISK,
}
