/*
 * Picks the personal or the public image loader; the public one is the default.
 */
@file:JvmName("ImageLoaderHelperKt")

package com.lanvivan.utils

import com.nostra13.universalimageloader.core.ImageLoader

fun imageLoader(isPersonal: Boolean = false): ImageLoader = when {
    isPersonal -> PersonalImageLoader
    else -> PublicImageLoader
}
