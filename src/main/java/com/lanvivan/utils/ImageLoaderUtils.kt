/*
 * Builds Universal Image Loader display options for book covers, circles, rounded images and
 * trophies. The circle and rounded variants are memoized in two small LruCache maps, so repeated
 * calls with equal arguments return the same DisplayImageOptions instance. The book cover and
 * trophy variants are built fresh on every call. Every variant turns on both memory and disk
 * caching, except getRoundedImageOptions(RoundedOptions), which follows withCaching.
 */
package com.lanvivan.utils

import android.graphics.Bitmap
import android.util.LruCache

import androidx.annotation.DrawableRes
import com.lanvivan.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

/**
 * Holds at most 10 entries. The key pairs the radius with the placeholder, so one radius with and
 * without a placeholder yields two separate entries.
 */
private val cachedCircleOptions = LruCache<Pair<Int, Int?>, DisplayImageOptions>(10)

fun getBookCoverImageOptions(cornerRadius: Int): DisplayImageOptions =
    DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .considerExifParams(true)
        .displayer(RoundedBitmapFadeInDisplayer(cornerRadius, 500))
        .build()

/**
 * Looks the options up by (radius, placeholderId) and builds and stores them on a miss.
 * EXACTLY_STRETCHED lets the loader scale small images up as well as down.
 */
fun getCircleImageOptions(radius: Int, @DrawableRes placeholderId: Int? = null): DisplayImageOptions =
    cachedCircleOptions[radius to placeholderId]
        ?: DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .apply { placeholderId?.let { showImageOnLoading(it) } }
            .displayer(RoundedBitmapDisplayer(radius))
            .build()
            .also { cachedCircleOptions.put(radius to placeholderId, it) }

/**
 * Shared by both getRoundedImageOptions overloads. RoundedOptions is the key, so entries match by
 * its equality.
 */
private val cachedRoundedOptions = LruCache<RoundedOptions, DisplayImageOptions>(10)

fun getRoundedImageOptions(options: RoundedOptions): DisplayImageOptions =
    cachedRoundedOptions[options]
        ?: DisplayImageOptions.Builder()
            .cacheInMemory(options.withCaching)
            .cacheOnDisk(options.withCaching)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED) // resample
            .displayer(CustomRoundedBitmapDisplayer(options.cornerRadius, options.desiredSize))
            .build()
            .also { cachedRoundedOptions.put(options, it) }

fun getTrophyImageOptions(): DisplayImageOptions =
    DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY)
        .showImageOnLoading(R.drawable.ic_trophy_rect_placeholder)
        .considerExifParams(true)
        .displayer(FadeInBitmapDisplayer(250, true, true, false))
        .build()

fun getRoundedImageOptions(cornerRadius: Int): DisplayImageOptions {
    // This key sits in the same cache as the RoundedOptions overload, built from cornerRadius, 0
    // and true.
    val key = RoundedOptions(cornerRadius, 0, true)
    cachedRoundedOptions[key]?.let { return it }
    return DisplayImageOptions.Builder().apply {
        cacheInMemory(true)
        cacheOnDisk(true)
        imageScaleType(ImageScaleType.EXACTLY)
        displayer(RoundedBitmapDisplayer(cornerRadius))
    }
        .build()
        .also { options ->
            cachedRoundedOptions.put(key, options)
        }
}
