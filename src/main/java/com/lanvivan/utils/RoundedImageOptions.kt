package com.lanvivan.utils

import android.util.LruCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

/**
 * Keyed by radius and optional size; at most 10 option sets are kept, and the least recently used
 * one is evicted first.
 */
private val optionsCache = LruCache<Pair<Int, Int?>, DisplayImageOptions>(10)
/**
 * sizeCache is never read or written in this file.
 */
private val sizeCache = LruCache<Pair<Int, Int?>, DisplayImageOptions>(10)

fun getOptions(
    roundingRadius: Int,
    size: Int? = null,
): DisplayImageOptions {
    val cacheResult = optionsCache[roundingRadius to size]
    if (cacheResult != null) return cacheResult
    val defaultBuilder = DisplayImageOptions.Builder()
        .v(true)
        .w(true)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .displayer(RoundedBitmapDisplayer(roundingRadius))
    // With no size the builder is built as it stands; otherwise B(size) is applied first, so the
    // pairs (8, null) and (8, 120) get separate cache entries.
    val imageOptions = when (size) {
        null -> {
            defaultBuilder.u()
        }
        else -> {
            defaultBuilder.B(size).u()
        }
    }
    optionsCache.put(roundingRadius to size, imageOptions)
    return imageOptions
}
