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

object RoundedImageOptions {
    fun getOptions(
        radiusPixels: Int,
        size: Int? = null,
    ): DisplayImageOptions {
        val roundingRadius = radiusPixels
        val cacheResult = optionsCache[roundingRadius to size]
        if (cacheResult != null) return cacheResult
        val defaultBuilder = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .displayer(RoundedBitmapDisplayer(roundingRadius))
        // With no size the builder is built as it stands; otherwise the bitmap is also scaled to the
        // size, so the pairs (8, null) and (8, 120) get separate cache entries.
        val imageOptions = when (size) {
            null -> {
                defaultBuilder.build()
            }
            else -> {
                defaultBuilder.displayer(CustomRoundedBitmapDisplayer(roundingRadius, size)).build()
            }
        }
        optionsCache.put(roundingRadius to size, imageOptions)
        return imageOptions
    }
}
